/*
 * Shows the student's memory-trace words as coloured, tappable labels and starts a review screen
 * for them. initData creates the sound player and posts the program name and device type. The
 * response's arrayList fills wordList with one map per word and wordsWrapView with one TextView
 * per word, in the same order, so a tapped position indexes wordList directly. wordCount gates the
 * review button, and when the review screen returns RESULT_OK the words are fetched again;
 * onDestroy stops the player.
 */
package com.pridalia.app.ui.student.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.WordWrapView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记忆轨迹界面
 */
public class ActivityWordTrace extends BaseActivityWithTitle {
    /**
     * Request code sent with every review launch; onActivityResult never checks it and acts on the
     * result code alone.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.wordsWrapView)
    WordWrapView wordsWrapView;
    /**
     * One map per word, in the order the labels were added; each map holds only the "soundFile"
     * value.
     */
    private List<Map<String, Object>> wordList;
    private Mp3Player soundPlayer;
    /**
     * Size of wordList after the last parse that found an array; it stays 0 before any load and
     * after an empty array.
     */
    private int wordCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_trace;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Created once per activity; every tap reuses it, and onDestroy stops it.
        soundPlayer = new Mp3Player(this);
        loadTraceWords();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Reuses the shared params map, so it is cleared first to keep values from an earlier request
     * out of this one. Called from initData and again after a review returns RESULT_OK.
     */
    private void loadTraceWords() {
        params.clear();
        params.put("programName", app.programName);
        params.put("deviceType", String.valueOf(app.moduleType));
        HttpClient.post("http://service.example/app/student/getMemoryTrace", params, new StringCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                parseResponse(response);
            }

            @Override
            public void onFailure(IOException e) {
                // Only the exception message is shown; the current list and labels stay as they
                // were.
                showMessage(e.getMessage());
            }

            public void parseResponse(String result) throws IOException {
                LogUtil.log(result);
                JSONObject object = JSON.parseObject(result);
                // A missing "arrayList" key gives null and takes the toast branch below, while an
                // empty array clears the labels and sets wordCount to 0.
                JSONArray jsonArray = object.getJSONArray("arrayList");
                if (jsonArray != null) {
                    // Each load builds a new list and clears the views already in wordsWrapView,
                    // so positions keep matching the new list.
                    wordList = new ArrayList<>();
                    wordsWrapView.removeAllViews();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        // getIntValue gives 0 when "level" is absent, which lands in the lowest
                        // colour band.
                        int level = jsonArray.getJSONObject(i).getIntValue("level");
                        String word = jsonArray.getJSONObject(i).getString("spelling");
                        map.put("soundFile", jsonArray.getJSONObject(i).getString("soundFile"));
                        TextView textView = new TextView(ActivityWordTrace.this);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        textView.setGravity(Gravity.BOTTOM);
                        // Level picks the colour in three bands: for example level 2 gets the
                        // disabled-hint colour, level 5 the secondary colour and level 9 the
                        // primary colour.
                        if (level <= 3) {
                            textView.setTextColor(ContextCompat.getColor(ActivityWordTrace.this, R.color.dark_text_disable_hint));
                        } else if (level <= 7) {
                            textView.setTextColor(ContextCompat.getColor(ActivityWordTrace.this, R.color.dark_text_secondary));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(ActivityWordTrace.this, R.color.dark_text_primary));
                        }
                        textView.setText(word);
                        // The map and the label are appended in the same iteration, so index i of
                        // wordList and child i of wordsWrapView belong to the same word.
                        wordList.add(map);
                        wordsWrapView.addView(textView);
                    }
                    wordCount = wordList.size();
                } else {
                    ToastUtil.show(R.string.no_review_words);
                }
            }
        });
    }

    @Override
    protected void setListeners() {
        wordsWrapView.setOnItemClickListener(new CourseItemListener() {

            @Override
            public void onItemClick(View v, int position) {
                // position is the tapped child's index, which matches the wordList index built in
                // parseResponse; the stored sound file value is played in single mode.
                String soundfileName = wordList.get(position).get("soundFile").toString();
                soundPlayer.playUrl(Mp3Player.MODE_SINGLE, soundfileName);
            }
        });
    }

    @Override
    public void exitPage() {
        finish();
    }

    @OnClick(R.id.reviewNowButton)
    @Override
    public void onClick(View view) {
        startReviewActivity();
    }

    void startReviewActivity() {
        // wordCount is 0 both before any successful load and after an empty one, so both cases
        // show the same toast and start nothing.
        if (wordCount == 0) {
            ToastUtil.show(R.string.no_memory_trace);
        } else {
            // Stored under "isReview" before the switch, so it is written even when moduleType
            // matches none of the cases below.
            SpUtil.getInstance().putBoolean("isReview", true);
            // Chooses the review screen from app.moduleType; any value other than the six listed
            // starts no screen.
            switch (app.moduleType) {
                case 0:
                    IntentUtil.startActivityForResult(ActivityWordTrace.this, ActivityWordLearn.class, REQUEST_CODE);
                    break;
                case 1:
                    IntentUtil.startActivityForResult(ActivityWordTrace.this, ActivityWordSpell.class, REQUEST_CODE);
                    break;
                case 13:
                    IntentUtil.startActivityForResult(ActivityWordTrace.this, ActivitySentenceListening.class, REQUEST_CODE);
                    break;
                case 14:
                    IntentUtil.startActivityForResult(ActivityWordTrace.this, SentenceTranslateActivity.class, REQUEST_CODE);
                    break;
                case 21:
                    IntentUtil.startActivityForResult(ActivityWordTrace.this, ActivityWordDictate.class, REQUEST_CODE);
                    break;
                case 82:
                    IntentUtil.startActivityForResult(ActivityWordTrace.this, ActivitySentenceWrite.class, REQUEST_CODE);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads the trace, so any other result leaves the current labels in
        // place.
        switch (resultCode) {
            case Activity.RESULT_OK:
                loadTraceWords();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback after the base teardown so no sound keeps playing once the activity is
        // gone.
        soundPlayer.stop();
    }
}
