/*
 * Lists the words or example sentences of one unit as expandable rows and lets the learner switch
 * unit and toggle read-after mode. initView reads the extras and resets the shared app fields
 * recordMode and firstExpanded; WordBeanAdapter receives app in its constructor. initData then
 * calls loadWords, whose answer replaces the adapter through showWords. Choosing another unit
 * reruns loadWords with the new name, and toggling the mode flips app.recordMode and redraws the
 * current adapter.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridalia.app.R;
import com.pridalia.app.adapter.WordBeanAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ExamplesWordsBean;
import com.pridalia.app.entity.ProgramDataBean;
import com.pridalia.app.entity.RecordingBean;
import com.pridalia.app.entity.WordBenBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Words (app.beanType 0) or example sentences (app.beanType 1) of a unit, to listen to and, in
 * read-after mode, to record and have scored. Started by the home page with the extras "title"
 * (program name), "unit" (unit name) and "unitList" (the program's units, for switching).
 */
public class WordBeanActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvUnit;
    private TextView tvRecordMode;
    private RecyclerView recycler;

    private String unitName;
    /**
     * Starts empty, so chooseUnit does nothing when the caller passed no list.
     */
    private List<ProgramDataBean.UnitStatusListBean> unitList = new ArrayList<>();
    private List<MultiItemEntity> items = new ArrayList<>();
    private WordBeanAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_bean;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvUnit = findViewById(R.id.tv_unit);
        tvRecordMode = findViewById(R.id.tv_record_mode);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tvTitle.setText(bundle.getString("title"));
            unitName = bundle.getString("unit");
            // A missing "unitList" extra leaves unitList empty rather than null.
            List<ProgramDataBean.UnitStatusListBean> units = (List<ProgramDataBean.UnitStatusListBean>) bundle.getSerializable("unitList");
            if (units != null) {
                unitList = units;
            }
        }
        tvUnit.setText(unitName);
        // Every visit starts in listening mode; the first word opens once read-after is chosen.
        app.recordMode = 0;
        app.firstExpanded = 0;
        showRecordMode();
        // An adapter over the still-empty list is set at once, so the list has one before
        // loadWords answers; showWords replaces it later.
        adapter = new WordBeanAdapter(items, app, recycler);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvRecordMode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadWords();
    }

    private void loadWords() {
        extras.clear();
        // The unit is requested by program name, taken from the shared app state, together with
        // the unit name.
        extras.put("programName", app.programName);
        extras.put("unitName", unitName);
        // Words and example sentences are recorded by different services, so each lists its own.
        String url = app.beanType == 0
                ? "https://app.learning.example/student/userWordRecord/wordList"
                : "https://app.learning.example/student/sentenceSpeaking/sentenceList";
        HttpClient.post(url, extras, new ResponseTCallBack<WordBenBean>() {
            @Override
            protected void onSuccess(WordBenBean bean) {
                // A null body or a missing list shows the parse-error text and keeps the rows
                // already shown.
                if (bean == null || bean.getWordList() == null) {
                    showToastRes(R.string.data_parse_error);
                    return;
                }
                showWords(bean.getWordList());
            }

            @Override
            public void onFailure(IOException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Each word becomes a list row whose one child is its recording row.
     */
    private void showWords(List<WordBenBean.WordListBean> words) {
        // A fresh list is built rather than clearing the one the current adapter was given, so
        // that list is left untouched until the new adapter replaces it.
        items = new ArrayList<>();
        for (WordBenBean.WordListBean word : words) {
            ExamplesWordsBean row = new ExamplesWordsBean(word.getSyllable(), word.getSpelling(), word.getMeaning(),
                    word.getSoundFile(), word.isHasRecord(), word.getWordIndex(), word.getOverall(),
                    word.getRecordTime(), word.getRecordUrl());
            // The record URL and the score become strings only when present, so a missing value
            // stays null in the recording row instead of becoming the text "null".
            String recordUrl = word.getRecordUrl() == null ? null : String.valueOf(word.getRecordUrl());
            String score = word.getOverall() == null ? null : String.valueOf(word.getOverall());
            row.addSubItem(new RecordingBean(word.getSoundFile(), word.getSpelling(), score,
                    String.valueOf(word.getId()), String.valueOf(word.isHasRecord()), recordUrl, word.getOverall()));
            items.add(row);
        }
        // firstExpanded is reset to 0 before the new adapter is built, as initView and the mode
        // toggle also do.
        app.firstExpanded = 0;
        adapter = new WordBeanAdapter(items, app, recycler);
        recycler.setAdapter(adapter);
    }

    private void showRecordMode() {
        // 1 means read-after is on, so the button offers to leave it; any other value offers to
        // enter it.
        tvRecordMode.setText(app.recordMode == 1 ? "退出跟读" : "跟读");
    }

    private void chooseUnit() {
        // With no unit list there is no dialog at all.
        if (unitList.isEmpty()) {
            return;
        }
        String[] names = new String[unitList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = unitList.get(i).getUnitName();
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    // which is the tapped index into names, which was filled in unitList order;
                    // for example, tapping the third entry loads unitList.get(2)'s unit.
                    unitName = names[which];
                    tvUnit.setText(unitName);
                    // Reloads with the new unitName; the program stays app.programName.
                    loadWords();
                })
                .show();
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_unit:
                chooseUnit();
                break;
            case R.id.tv_record_mode:
                // Flips between 0 and 1; any value other than 1 becomes 1.
                app.recordMode = app.recordMode == 1 ? 0 : 1;
                app.firstExpanded = 0;
                showRecordMode();
                // The same adapter and rows are kept; only a redraw follows the changed
                // app.recordMode, and nothing is reloaded.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
