/*
 * Lists the test papers the student has not finished. initWindow posts with an empty parameter map
 * and fills the RecyclerView. Regular papers are shown when there are any. Otherwise simulation
 * papers are converted into the regular row type, so one adapter serves both. The empty-state text
 * appears only when both lists are null or empty. The load runs from initListener, not from
 * onResume.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.TestPaperAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.TestPaperBean;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.http.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 测试试卷
 */
public class TestPaperActivity extends BaseActivityWithTitle {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_not_data)
    TextView tv_not_data;

    private void initWindow() {
        // Cleared so that no parameter left from an earlier request on the shared map is sent.
        extras.clear();
        HttpClient.post("https://server.example/student/testPaper/noFinishList", extras, new ResponseTCallBack<TestPaperBean>() {
            @Override
            public void onFailure(IOException e) {
                // A failed request only shows a toast; the list and the empty-state text stay as
                // they were.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onSuccess(TestPaperBean response) {

                // A null parsed body leaves the screen unchanged.
                if (response == null) {
                    return;
                }
                List<TestPaperBean.TestPaperListBean> testPaperList = response.getTestPaperList();
                List<TestPaperBean.SimulationTestPaperListBean> simulationTestPaperList = response.getSimulationTestPaperList();
                //普通试卷list总数大于0
                if (testPaperList != null && testPaperList.size() > 0) {
                    // Simulation papers are ignored whenever regular papers exist. For example,
                    // one regular and three simulation papers give a one-row list.
                    final TestPaperAdapter adapter = new TestPaperAdapter(testPaperList, TestPaperActivity.this);
                    recycler.setAdapter(adapter);
                    tv_not_data.setVisibility(View.GONE);
                } else {
                    //仿真试卷list总数大于0，
                    if (simulationTestPaperList != null && simulationTestPaperList.size() > 0) {
                        // Copies each simulation paper field by field into a TestPaperListBean, so
                        // TestPaperAdapter needs no second row type. Name becomes paper name,
                        // question number becomes count, quiz duration becomes quiz time, and send
                        // time and id carry over. Two simulation papers and no regular ones give
                        // two rows.
                        List<TestPaperBean.TestPaperListBean> paperListBeans = new ArrayList<>();
                        for (int j = 0; j < simulationTestPaperList.size(); j++) {
                            TestPaperBean.TestPaperListBean testPaperListBean = new TestPaperBean.TestPaperListBean();
                            TestPaperBean.SimulationTestPaperListBean simulationTestPaperListBean = simulationTestPaperList.get(j);
                            testPaperListBean.setTestPaperName(simulationTestPaperListBean.getName());
                            testPaperListBean.setQuestionCount(simulationTestPaperListBean.getQuestionNum());
                            testPaperListBean.setQuizTime(simulationTestPaperListBean.getQuizDuration());
                            testPaperListBean.setSendTime(simulationTestPaperListBean.getSendTime());
                            testPaperListBean.setTestPaperId(simulationTestPaperListBean.getId());
                            paperListBeans.add(testPaperListBean);
                        }
                        final TestPaperAdapter adapter = new TestPaperAdapter(paperListBeans, TestPaperActivity.this);
                        recycler.setAdapter(adapter);
                        tv_not_data.setVisibility(View.GONE);
                    } else {
                        // Reached when both lists are null or empty; the RecyclerView keeps
                        // whatever adapter it had.
                        tv_not_data.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onBackClick() {
        // Runs the base back handling before finishing.
        super.onBackClick();
        finish();
    }

    @Override
    protected void initListener() {
        initWindow();

    }

    @Override
    protected void initView() {
        setTitleText("测试试卷");
        // Title bar uses the word-book title drawable as background, white text and the back icon.
        titleBar.setStyle(R.drawable.shape_word_book_title_bg, Color.parseColor("#ffffff"), R.mipmap.back);

        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick(View v) {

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
        // No presenter is used, so the view callbacks above stay empty.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_paper;
    }
}
