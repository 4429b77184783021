/*
 * Shows per-mode study counts for the current program as a list. Every onResume and every
 * pull-to-refresh calls initWindow. initWindow posts the program name and, on success, builds a
 * new adapter from eight rows in a fixed order. The extras map, loadingDialog and app are
 * inherited from the base class. extras is cleared before each request so earlier parameters are
 * not sent again. A separate button opens WordQuizActivity with quiz type 1.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pridalia.app.R;
import com.pridalia.app.adapter.TestCenterAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.TestCenterBean;
import com.pridalia.app.entity.TestCenterListBean;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.http.HttpClient;

import java.io.IOException;
import java.util.ArrayList;

public class TestCenterActivity extends BaseActivityWithTitle {
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Sends the request and builds the list. The loading dialog is shown before the call and
     * dismissed inside the callback.
     */
    private void initWindow() {
        extras.clear();
        loadingDialog.show();
        extras.put("programName", app.programName);

        HttpClient.post("https://server.example/student/studyStatus/getProgramStudyNum", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // The exception message is shown as a toast and the current rows stay.
                ToastUtil.show(e.getMessage());
                dismissLoading();

            }

            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                dismissLoading();
                try {
                    // fastjson serves only as a gate. A body that parses to null stops here, and
                    // one that is not valid JSON throws and is caught below.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject == null) {
                        return;
                    }

                    ArrayList<TestCenterListBean> testCenterListBeans = new ArrayList<>();
                    // The same body is then mapped by Gson onto TestCenterBean, whose getters
                    // supply four counts per study mode.
                    TestCenterBean testCenterBean = new Gson().fromJson(response, TestCenterBean.class);

                    int memoryTodayViewed = testCenterBean.getMemoryTodayViewed();
                    int memoryViewed = testCenterBean.getMemoryViewed();
                    int memoryDropped = testCenterBean.getMemoryDropped();
                    int memoryLearned = testCenterBean.getMemoryLearned();

                    // Each row takes a label, one mode's today-viewed, viewed, dropped and learned
                    // counts, and a fixed integer that differs per row. Rows appear in the order
                    // they are added, so reordering these blocks reorders the list.
                    TestCenterListBean memory = new TestCenterListBean("智能记忆", memoryTodayViewed, memoryViewed, memoryDropped, memoryLearned, 0);
                    testCenterListBeans.add(memory);

                    int wordListenTodayViewed = testCenterBean.getWordListenTodayViewed();
                    int wordListenViewed = testCenterBean.getWordListenViewed();
                    int wordListenDropped = testCenterBean.getWordListenDropped();
                    int wordListenLearned = testCenterBean.getWordListenLearned();

                    TestCenterListBean wordTest = new TestCenterListBean("智能词听", wordListenTodayViewed, wordListenViewed, wordListenDropped, wordListenLearned, 126);
                    testCenterListBeans.add(wordTest);

                    int dictateTodayViewed = testCenterBean.getDictateTodayViewed();
                    int dictateViewed = testCenterBean.getDictateViewed();
                    int dictateDropped = testCenterBean.getDictateDropped();
                    int dictateLearned = testCenterBean.getDictateLearned();

                    TestCenterListBean intelliTest = new TestCenterListBean("智能默写", dictateTodayViewed, dictateViewed, dictateDropped, dictateLearned, 21);
                    testCenterListBeans.add(intelliTest);

                    int spellTodayViewed = testCenterBean.getSpellTodayViewed();
                    int spellViewed = testCenterBean.getSpellViewed();
                    int spellDropped = testCenterBean.getSpellDropped();
                    int spellLearned = testCenterBean.getSpellLearned();

                    TestCenterListBean practiceTest = new TestCenterListBean("智能听写", spellTodayViewed, spellViewed, spellDropped, spellLearned, 1);
                    testCenterListBeans.add(practiceTest);

                    int wordSayTodayViewed = testCenterBean.getWordSayTodayViewed();
                    int wordSayViewed = testCenterBean.getWordSayViewed();
                    int wordSayDropped = testCenterBean.getWordSayDropped();
                    int wordSayLearned = testCenterBean.getWordSayLearned();

                    TestCenterListBean wordSay = new TestCenterListBean("智能词说", wordSayTodayViewed, wordSayViewed, wordSayDropped, wordSayLearned, 127);
                    testCenterListBeans.add(wordSay);

                    int listenTodayViewed = testCenterBean.getListenTodayViewed();
                    int listenViewed = testCenterBean.getListenViewed();
                    int listenDropped = testCenterBean.getListenDropped();
                    int listenLearned = testCenterBean.getListenLearned();

                    TestCenterListBean memorySentence = new TestCenterListBean("例句听写", listenTodayViewed, listenViewed, listenDropped, listenLearned, 13);
                    testCenterListBeans.add(memorySentence);

                    int translateTodayViewed = testCenterBean.getTranslateTodayViewed();
                    int translateViewed = testCenterBean.getTranslateViewed();
                    int translateDropped = testCenterBean.getTranslateDropped();
                    int translateLearned = testCenterBean.getTranslateLearned();

                    TestCenterListBean sentenceTranslate = new TestCenterListBean("例句翻译", translateTodayViewed, translateViewed, translateDropped, translateLearned, 14);
                    testCenterListBeans.add(sentenceTranslate);

                    int writeTodayViewed = testCenterBean.getWriteTodayViewed();
                    int writeViewed = testCenterBean.getWriteViewed();
                    int writeDropped = testCenterBean.getWriteDropped();
                    int writeLearned = testCenterBean.getWriteLearned();

                    TestCenterListBean quickWrite = new TestCenterListBean("例句默写", writeTodayViewed, writeViewed, writeDropped, writeLearned, 82);
                    testCenterListBeans.add(quickWrite);

                    // A new adapter replaces the old one on every successful load, so a refresh
                    // shows the fresh counts instead of appending to the old ones.
                    TestCenterAdapter testCenterAdapter = new TestCenterAdapter(testCenterListBeans,TestCenterActivity.this,app);
                    recyclerView.setAdapter(testCenterAdapter);
                } catch (JsonParseException | com.alibaba.fastjson.JSONException e) {
                    ToastUtil.show(R.string.data_parse_error);
                }
            }
        });
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void initListener() {
        setTitleText("测试中心");
        // Title bar uses the greend colour as background, white text and the back icon.
        titleBar.setStyle(R.color.greend, Color.parseColor("#ffffff"), R.mipmap.back);
        // Each pull reloads the counts. finishRefresh(1100) closes the refresh header after 1100
        // ms, whether or not the request has returned.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            initWindow();
            refreshlayout.finishRefresh(1100);
        });
    }

    @Override
    protected void initView() {
        // Sets the layout manager here, before any response installs an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Bound to tv_five_test through the binder, which calls this method on click.
     */
    @OnClick(R.id.tv_five_test)
    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_five_test:
                // Passes the dimension-test title resource, the app's subtitle and program name,
                // and quiz type 1 to WordQuizActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.dimension_test);
                bundle.putString("subtitle", app.subtitle);
                bundle.putString("programName", app.programName);
                bundle.putInt("quizTypeId", 1);
                IntentUtil.startActivity(this, WordQuizActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because this screen has no presenter and drives loadingDialog directly.
     */
    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean isOk, String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, matching the empty onPresenterReady.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_center;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the counts each time the screen returns to the foreground,
        // including the first start.
        initWindow();

    }
}
