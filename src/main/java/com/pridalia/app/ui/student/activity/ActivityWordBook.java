/*
 * Shows a word book for the current program. initData builds the list adapter and requests the
 * unit list. The first unit is displayed, used to build the unit popup, and then has its words
 * loaded. Choosing a unit in the popup reloads words for that unit. Tapping a word plays either
 * its sound file or its example file, depending on app.bookType, which the title tabs set to 0 or
 * 1. Requests share the inherited params map, cleared before each use, and the loaded list is
 * shared through app.wordList with ActivityWordPlayer. The popup exists only after units load;
 * until then the unit selector does nothing.
 */
package com.pridalia.app.ui.student.activity;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.WordListAdapter;
import com.pridalia.app.adapter.WordBookPopAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.entity.UnitBean;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.view.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityWordBook extends BaseActivityWithTitle {
    @BindView(R.id.selectUnitTextView)
    TextView unitNameTextView;
    @BindView(R.id.bookListView)
    ListView bookListView;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;


    private PopupWindow unitPopup;
    private ArrayList<UnitBean> units;
    /**
     * Replaced by each parsed response rather than filled in place; the adapter receives the new
     * list through setData.
     */
    private List<WordBean> words = new ArrayList<>();
    /**
     * Stays empty until a unit is picked in the popup; the first unit is loaded without setting
     * it.
     */
    private String selectedUnitName = "";
    private WordListAdapter wordBookAdapter;
    private LayoutInflater layoutInflater;
    private Mp3Player audioPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_word_book;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initData() {
        setTitleStyle(5);
        layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        audioPlayer = new Mp3Player(this);
        wordBookAdapter = new WordListAdapter(this, words);
        bookListView.setAdapter(wordBookAdapter);
        loadUnits();
    }

    /**
     * Sends the program name and device type; a network failure only shows a toast and leaves the
     * popup unset.
     */
    private void loadUnits() {
        params.clear();
        params.put("programName", app.programName);
        params.put("deviceType", String.valueOf(app.moduleType));
        HttpClient.post(ApiUrls.UNIT_LIST, params,
                new ResponseTCallBack<BaseInfo<ArrayList<UnitBean>>>() {
                    @Override
                    public void onFailure(IOException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(BaseInfo<ArrayList<UnitBean>> data) {
                        handleUnits(data);
                    }

                    protected void handleUnits(BaseInfo<ArrayList<UnitBean>> result) {
                        // Only the SUCCESS code is handled, and other codes leave the screen
                        // unchanged; at least one unit is expected, since the first one is read.
                        if (result.getCode() == ResultCodes.SUCCESS) {
                            units = result.getData();
                            unitNameTextView.setText(units.get(0).getUnitName());
                            unitNameTextView.setVisibility(View.VISIBLE);
                            // The popup is built before words are requested, because it needs the
                            // units list.
                            setupUnitPopup();
                            loadWords(units.get(0).getUnitName());
                        }
                    }

                });
    }

    private void loadWords(String unitName) {
        // refreshWordList dismisses the loading page. On failure a toast is shown and the loading
        // page is dismissed.
        loadingLayout.showLoadingPage(R.string.loading);
        params.clear();
        params.put("programName", app.programName);
        params.put("unitName", unitName);

        HttpClient.post("http://app.school.example/app/student/getWordBook", params,
                new StringCallBack() {

                    @Override
                    public void onResponse(String data) throws IOException {
                        handleWordBook(data);
                    }

                    @Override
                    public void onFailure(final IOException e) {
                        showToast(e.getMessage());
                        loadingLayout.dismiss();
                    }

                    // Logs the raw response, takes its "wordList" array and converts it to
                    // WordBean objects by serialising the array back to JSON and parsing it.
                    public void handleWordBook(String json) throws IOException {
                        LogUtil.e(json);
                        JSONObject jsonObject = JSON.parseObject(json);
                        words = JSON.parseArray(jsonObject.getJSONArray("wordList").toJSONString(), WordBean.class);
                        refreshWordList();
                    }
                }
        );
    }

    /**
     * Makes app.wordList the same list object, applies the current book type, scrolls to the top
     * and removes the loading page.
     */
    private void refreshWordList() {
        app.wordList = words;
        wordBookAdapter.setBookType(app.bookType);
        wordBookAdapter.setData((ArrayList<WordBean>) words);
        bookListView.setSelection(0);
        loadingLayout.dismiss();
    }

    /**
     * Builds the unit chooser as a focusable popup; its background drawable together with outside
     * touch lets a tap outside the popup close it.
     */
    private void setupUnitPopup() {
        View contentView = layoutInflater.inflate(R.layout.custom_popup_layout, null);
        unitPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        unitPopup.setTouchable(true);
        ListView popListView = (ListView) contentView.findViewById(R.id.popupListView);
        WordBookPopAdapter adapter = new WordBookPopAdapter(context, units);
        popListView.setAdapter(adapter);
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedUnitName = units.get(position).getUnitName();
                // app.wordList refers to this same list, so clearing it also empties the shared
                // list until the new unit's words arrive.
                words.clear();
                loadWords(selectedUnitName);
                unitNameTextView.setText(selectedUnitName);
                unitPopup.dismiss();
            }
        });

        // Height is one measured row per unit, at most six rows
        popListView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        unitPopup.setWidth(popListView.getMeasuredWidth());
        // For example, with a measured row height h, 4 units give a height of 4h and 9 units give
        // 6h, with the remaining rows scrolled.
        if (units.size() < 6) {
            unitPopup.setHeight(popListView.getMeasuredHeight() * units.size());
        } else {
            unitPopup.setHeight(popListView.getMeasuredHeight() * 6);
        }

        unitPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.popup_window_bg));
        unitPopup.setOutsideTouchable(true);
        unitPopup.setFocusable(true);
        unitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window opacity that toggleUnitPopup lowered; runs on every
                // dismissal, including outside taps and item choices.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }

    @Override
    protected void initListeners() {
        bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Book type 0 plays the word's sound file in single mode; any other value plays
                // its example file in list mode.
                if (app.bookType == 0) {
                    String s = words.get(position).getSoundFile();
                    audioPlayer.playUrl(Mp3Player.MODE_SINGLE, s);
                } else {
                    String s = words.get(position).getExampleFile();
                    LogUtil.e(s);
                    audioPlayer.playUrl(Mp3Player.MODE_LIST, s);
                }
            }
        });
    }


    @Override
    public void onTitleTabSelected(int changedTab) {
        super.onTitleTabSelected(changedTab);
        switch (changedTab) {
            case 3:
                app.bookType = 0;
                wordBookAdapter.setBookType(0);
                wordBookAdapter.notifyDataSetChanged();
                break;
            case 4:
                app.bookType = 1;
                wordBookAdapter.setBookType(1);
                wordBookAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.unitLayout, R.id.playerImageButton})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unitLayout:
                toggleUnitPopup();
                break;
            case R.id.playerImageButton:
                // Passes the current list to the player through the shared app.wordList.
                app.wordList = words;
                IntentUtil.startActivity(this, ActivityWordPlayer.class);
                break;

            default:
                break;
        }

    }

    /**
     * Does nothing until units have loaded; showing the popup dims the window to 0.4 alpha, and
     * the dismiss listener undoes that.
     */
    void toggleUnitPopup() {
        if (unitPopup == null) {
            return;
        }
        if (unitPopup.isShowing()) {
            unitPopup.dismiss();
        } else {
            unitPopup.showAsDropDown(unitNameTextView);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void onBackClick() {
        // Playback is stopped before the activity ends, so audio does not continue after the word
        // book closes.
        audioPlayer.stop();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity; onBackClick then stops playback.
        super.onBackPressed();
        onBackClick();
    }

    @Override
    public boolean hasTitleMenu() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback for exits that do not go through the back handlers.
        audioPlayer.stop();
    }
}
