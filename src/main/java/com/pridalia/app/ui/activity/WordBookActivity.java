/*
 * Loads the current unit's word book once, keeps it in words, and shows it through WordBookAdapter
 * in the word or sentence mode chosen by the radio group. Tapping a row plays its sound through
 * the single Mp3Player built in initListener. The player button hands words and the mode to
 * WordPlayerActivity through app. Program and unit both come from the shared app state, and the
 * player is stopped in onDestroy.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.adapter.WordBookAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Word book of the current unit: the words with syllable and meaning, or their example sentences;
 * tapping a row plays the word or the example; the player plays them all.
 */
public class WordBookActivity extends BaseActivityWithTitle {

    private TextView tvUnit;
    private RadioGroup rgMode;
    private RecyclerView recycler;

    /**
     * Replaced on every mode change, so code must go through this field rather than keep its own
     * reference.
     */
    private WordBookAdapter adapter;
    private List<WordBean> words = new ArrayList<>();
    /**
     * 0 shows the words, 1 their example sentences (WordBookAdapter's modes).
     */
    private int mode = 0;
    /**
     * Created in initListener together with the listeners that use it. It is null until then,
     * which onDestroy allows for.
     */
    private Mp3Player mp3Player;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_book;
    }

    @Override
    protected void initView() {
        tvUnit = findViewById(R.id.tv_unit);
        rgMode = findViewById(R.id.rg_mode);
        recycler = findViewById(R.id.recycler);
        setTitleText("单词本");
        titleBar.setStyle(R.color.greend, Color.parseColor("#ffffff"), R.mipmap.back);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WordBookAdapter();
        recycler.setAdapter(adapter);
        // The unit shown is app.unitName, the same one loadWords requests.
        tvUnit.setText(app.unitName);
    }

    @Override
    protected void initListener() {
        mp3Player = new Mp3Player(this);
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_sentence means word mode, 0.
            mode = checkedId == R.id.rb_sentence ? 1 : 0;
            // A new adapter, since a recycled row keeps the syllable hidden after a mode change.
            adapter = new WordBookAdapter();
            adapter.setMode(mode);
            // Each new adapter needs the row listener set again; the one set in initListener
            // belongs to the first adapter only.
            adapter.setOnItemClickListener((position, item) -> playItem((WordBean) item));
            recycler.setAdapter(adapter);
            // The words already loaded are reused; changing the mode sends no request.
            adapter.setData(words);
        });
        // This listener goes on the first adapter; later adapters get theirs in the mode listener.
        adapter.setOnItemClickListener((position, item) -> playItem((WordBean) item));
        findViewById(R.id.playerImageButton).setOnClickListener(v -> {
            // The player plays app.wordList in the mode app.bookType: the words shown, as shown.
            app.wordList = words;
            app.bookType = mode;
            IntentUtil.startActivity(this, WordPlayerActivity.class);
        });
    }

    @Override
    protected void initData() {
        loadWords();
    }

    private void loadWords() {
        extras.clear();
        extras.put("programName", app.programName);
        extras.put("unitName", app.unitName);
        HttpClient.post("https://app.school.example/app/student/getWordBook", extras, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    // A body that parses to null is dropped without a message. A body without
                    // wordList shows the parse-error text.
                    if (json == null) {
                        return;
                    }
                    JSONArray wordList = json.getJSONArray("wordList");
                    if (wordList == null) {
                        showToastRes(R.string.data_parse_error);
                        return;
                    }
                    // Parsing the array's JSON text again gives typed WordBean objects. words is
                    // replaced, so a later mode change shows this list.
                    words = JSON.parseArray(wordList.toJSONString(), WordBean.class);
                    adapter.setData(words);
                } catch (JSONException e) {
                    showToastRes(R.string.data_parse_error);
                }
            }

            @Override
            public void onFailure(IOException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void playItem(WordBean word) {
        // Mode 0 plays the word sound and mode 1 the example sound; a row with no file for the
        // current mode plays nothing.
        String file = mode == 0 ? word.getSoundFile() : word.getExampleSoundFile();
        if (file != null) {
            mp3Player.playUrl(Mp3Player.MODE_SINGLE, file);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Stops playback when the screen goes away; the player is null only if initListener never
        // ran.
        if (mp3Player != null) {
            mp3Player.stop();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
