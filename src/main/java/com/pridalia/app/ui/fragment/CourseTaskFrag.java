/*
 * Shows the student's required study tasks and review tasks in two lists, loaded from the
 * mustLearnList endpoint each time the fragment starts. The response also sets shared flags on
 * app: reviewType, and, when both lists are empty, hasMustLearnTask and mustLearnFlag. It shows
 * each section that has items and decides which list reacts to taps. A tap on a study item either
 * returns the program name to the host activity or opens a quiz. A tap on a review item records
 * its program and module on app, then opens a practice screen chosen by device type. isReview is
 * loaded from SpUtil in initData() and saved back in onDestroy().
 */
package com.pridalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.adapter.ReviewTaskAdapter;
import com.pridalia.app.adapter.StudyTaskAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.CourseTask;
import com.pridalia.app.ui.activity.SentenceListenActivity;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.activity.SentenceWriteActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordNewListenActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CourseTaskFrag extends BaseFragment {

    @BindView(R.id.study_list)
    RecyclerView studyList;
    @BindView(R.id.review_list)
    RecyclerView reviewList;

    @BindView(R.id.noCourseTaskAlertTextView)
    TextView noTaskTextView;
    @BindView(R.id.study_layout)
    LinearLayout studyLayout;
    @BindView(R.id.review_layout)
    LinearLayout reviewLayout;

    StudyTaskAdapter studyAdapter;
    ReviewTaskAdapter reviewAdapter;

    ArrayList<CourseTask> planList;
    ArrayList<CourseTask> reviewProgramList;

    /**
     * Loaded from SpUtil in initData() and written back in onDestroy(); nothing else in this class
     * assigns it.
     */
    boolean isReview;

    @Override
    protected void initData() {
        isReview = SpUtil.getInstance().getBoolean("isReview");
    }

    @Override
    protected void setListeners() {
        // Runs only after initView() has created both adapters. Study taps do nothing unless
        // loadTaskList() marked the study list as actionable.
        studyAdapter.setOnItemClickListener((position, item) -> {
            if (studyAdapter.getActionHighlighted()) {
                // When getFirstQuizFinish() is "Y", the host activity finishes with
                // ResultCodes.REFRESH and the program name. Otherwise WordQuizActivity opens with
                // quizTypeId 3, the title as a string resource id, and the program name.
                if ("Y".equals(planList.get(position).getFirstQuizFinish())) {

                    Intent intent = new Intent();
                    intent.putExtra("programName", planList.get(position).getProgramName());
                    getActivity().setResult(ResultCodes.REFRESH, intent);
                    getActivity().finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("quizTypeId", 3);
                    bundle.putInt("title", R.string.course_previous_quiz);
                    bundle.putString("programName", planList.get(position).getProgramName());
                    IntentUtil.startActivity(context, WordQuizActivity.class, bundle);
                }
            }

        });
        // programName and moduleType are written to app before the selection check, so they change
        // on every review tap, even one that opens no page.
        reviewAdapter.setOnItemClickListener((position, item) -> {
            CourseTask task = (CourseTask) item;
            app.programName = task.getProgramName();
            app.moduleType = task.getDeviceType();
            if (reviewAdapter.getSelected()) {
                openPracticePage(task.getDeviceType());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SpUtil.getInstance().putBoolean("isReview", isReview);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The old lists are emptied here; loadTaskList() then replaces both references with newly
        // parsed lists when the response arrives.
        if (reviewProgramList != null) {
            reviewProgramList.clear();
        }
        if (planList != null) {
            planList.clear();
        }

        loadTaskList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_course, container, false);
    }


    @Override
    protected void initView(View mRootView) {
        // Both adapters must exist before setListeners() registers click handlers on them.
        studyAdapter = new StudyTaskAdapter();
        setupRecyclerView(studyList);
        studyList.setAdapter(studyAdapter);
        setupRecyclerView(reviewList);
        reviewAdapter = new ReviewTaskAdapter();
        reviewList.setAdapter(reviewAdapter);
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean requestSuccess, String info) {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    private void loadTaskList() {

        // The request is posted with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        HttpClient.post("https://app.learnhub.example/student/program/mustLearnList", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // On network failure only the exception message is shown as a toast; the lists
                // stay as onStart() cleared them.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // If the parse gives null, every UI and flag update below is skipped.
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject != null) {
                    app.reviewType = jsonObject.getInteger("reviewType");
                    // The response must contain hasNowReviewProgram, planProgramList and
                    // reviewProgramList. A missing key fails when it is unboxed here or
                    // dereferenced in the two lines after.
                    boolean hasNowReviewProgram = jsonObject.getBoolean("hasNowReviewProgram");
                    planList = (ArrayList<CourseTask>) JSON.parseArray(jsonObject.getJSONArray("planProgramList").toJSONString(), CourseTask.class);
                    reviewProgramList = (ArrayList<CourseTask>) JSON.parseArray(jsonObject.getJSONArray("reviewProgramList").toJSONString(), CourseTask.class);
                    // With no study and no review tasks, the empty notice is shown and
                    // app.hasMustLearnTask and app.mustLearnFlag are cleared.
                    // CurriculumCenterFragment reads these two flags to decide whether tabs other
                    // than the task tab may be opened.
                    if ((planList == null || planList.size() == 0) && (reviewProgramList == null || reviewProgramList.size() == 0)) {
                        noTaskTextView.setVisibility(View.VISIBLE);
                        app.hasMustLearnTask = false;
                        app.mustLearnFlag = "N";
                    }
                    if (planList != null && planList.size() > 0) {
                        studyLayout.setVisibility(View.VISIBLE);
                    }
                    if (reviewProgramList != null && reviewProgramList.size() > 0) {
                        reviewLayout.setVisibility(View.VISIBLE);
                    }
                    // Example: if hasNowReviewProgram is true, only review taps act. If it is
                    // false with 2 plan items, only study taps act. If it is false with 0 plan
                    // items, study stays highlighted but is empty, and the review list is
                    // selected.
                    if (hasNowReviewProgram) {
                        studyAdapter.setActionHighlighted(false);
                        reviewAdapter.setSelected(true);
                    } else {
                        studyAdapter.setActionHighlighted(true);
                        reviewAdapter.setSelected(planList == null || planList.size() == 0);
                    }
                    studyAdapter.setData(planList);
                    reviewAdapter.setData(reviewProgramList);


                }
            }
        });
    }

    /**
     * Stores isReview as true in SpUtil before launching. A deviceType not listed below still sets
     * that flag but opens nothing. Types 157 and 126 both open WordNewListenActivity.
     */
    private void openPracticePage(int deviceType) {

        SpUtil.getInstance().putBoolean("isReview", true);
        switch (deviceType) {

            //单词学习
            case 0:


                IntentUtil.startActivity(getActivity(), WordLearnActivity.class);
                break;
            case 157:


                IntentUtil.startActivity(getActivity(), WordNewListenActivity.class);
                break;
            //单词拼写
            case 1:


                IntentUtil.startActivity(getActivity(), WordSpellActivity.class);
                break;
            case 13:

                IntentUtil.startActivity(getActivity(), SentenceListenActivity.class);
                break;
            case 21:

                IntentUtil.startActivity(getActivity(), WordDictateActivity.class);
                break;
            case 14:

                IntentUtil.startActivity(getActivity(), SentenceTranslateActivity.class);

                break;
            case 82:

                IntentUtil.startActivity(getActivity(), SentenceWriteActivity.class);

                break;
            case 126:

                IntentUtil.startActivity(getActivity(), WordNewListenActivity.class);

                break;
        }
    }

    /**
     * Gives the list a vertical LinearLayoutManager. Nested scrolling is turned off so the list
     * does not scroll by itself inside a scrolling parent. setHasFixedSize(true) tells
     * RecyclerView that adapter changes do not change its own size.
     */
    void setupRecyclerView(RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
