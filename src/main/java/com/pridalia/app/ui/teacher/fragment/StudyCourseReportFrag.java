/*
 * Shows a student's study report summed per course: totals for six study modes in two groups, and
 * an expandable list with one entry per course. initData starts two separate requests: one for the
 * aggregate counters, handled by showStatistics, and one for the per-course list, handed to
 * CourseReportAdapter. The two responses may arrive in either order, and each fills its own part
 * of the screen. Both requests use one shared requestParams map, which is cleared before each
 * request is built.
 */
package com.pridalia.app.ui.teacher.fragment;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.CourseReportAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.CourseReport;
import com.pridalia.app.entity.StatEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.ui.teacher.activity.TeachStudyReportDetails;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.CustomExpandListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述 学生学习报告之分课程统计
 */

public class StudyCourseReportFrag extends BaseFragment {

    @BindView(R.id.totalProgram)
    TextView totalProgram;
    @BindView(R.id.totalWord)
    TextView totalWord;
    @BindView(R.id.totalSentence)
    TextView totalSentence;
    @BindView(R.id.totalLearn)
    TextView totalLearn;
    @BindView(R.id.learnCount)
    TextView learnCount;
    @BindView(R.id.listenCount)
    TextView listenCount;
    @BindView(R.id.writeCount)
    TextView writeCount;
    @BindView(R.id.sentenceLearn)
    TextView sentenceLearn;
    @BindView(R.id.sentenceWrite)
    TextView sentenceWrite;
    @BindView(R.id.sentenceTranslate)
    TextView sentenceTranslate;
    @BindView(R.id.totalReviewed)
    TextView totalReviewed;
    @BindView(R.id.wordReview)
    TextView wordReview;
    @BindView(R.id.reviewLearn)
    TextView reviewLearn;
    @BindView(R.id.reviewListen)
    TextView reviewListen;
    @BindView(R.id.reviewWrite)
    TextView reviewWrite;
    @BindView(R.id.sentenceReview)
    TextView sentenceReview;
    @BindView(R.id.reviewSentenceLearn)
    TextView reviewSentenceLearn;
    @BindView(R.id.reviewSentenceTranslate)
    TextView reviewSentenceTranslate;
    @BindView(R.id.reviewSentenceWrite)
    TextView reviewSentenceWrite;
    @BindView(R.id.reportListView)
    CustomExpandListView reportListView;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.resultTextView)
    TextView resultTextView;
    /**
     * Starts empty for the adapter and is then replaced by the list from a successful response.
     */
    ArrayList<CourseReport> reports;
    LoadingDialog loadingDialog;
    CourseReportAdapter adapter;
    TeachStudyReportDetails studyActivity;
    /**
     * Reused by both loaders; each clears it first so keys from the other request are not sent.
     */
    HashMap<String, String> requestParams = new HashMap<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here rather than in initViews, so the adapter built in initViews already has the
        // activity as its context.
        studyActivity = (TeachStudyReportDetails) getActivity();
        return inflater.inflate(R.layout.fragment_study_course_report, container, false);
    }

    @Override
    protected void initViews(View view) {


        View listHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_header, null);
        TextView description = (TextView) listHeaderView.findViewById(R.id.description);
        description.setText("分课程统计");
        // The header is added before the adapter is set and is kept for the life of the view.
        reportListView.addHeaderView(listHeaderView);
        reportListView.setEmptyView(resultTextView);
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setMessageResId(R.string.loading);
        // The adapter starts with an empty list, so the empty view shows until data arrives.
        reports = new ArrayList<>();
        adapter = new CourseReportAdapter(studyActivity, reports);
        reportListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The counters request shows no loading dialog; only the list request does.
        loadStatistics();
        loadReportList();
    }

    @Override
    protected void initListeners() {
    }


    /**
     * 根据学生id加载分课程统计信息
     */
    private void loadStatistics() {
        requestParams.clear();
        // This endpoint takes the student's id under the "userId" key, while the list request
        // sends it as "studentId".
        requestParams.put("userId", studyActivity.studentUserId);
        HttpClient.post("http://app.learning.example/app/teach/queryVocabularyProgramReportCount", requestParams, new ResponseTCallBack<StatEntity>() {
            @Override
            protected void onSuccess(StatEntity stat) {
                handleStatistics(stat);
            }

            // A failed counters request is ignored, so the counters keep whatever the layout
            // showed.
            @Override
            public void onFailure(IOException exception) {

            }

            protected void handleStatistics(StatEntity statEntity) {
                showStatistics(statEntity);
            }
        });
    }


    /**
     * 根据学生id加载分课程统计列表
     */
    private void loadReportList() {
        // Dismissed in both the failure and the success callbacks.
        loadingDialog.show();
        requestParams.clear();
        requestParams.put("studentId", studyActivity.studentUserId);
        requestParams.put("userId", MyApplication.getInstance().userId);
        HttpClient.post("http://app.learning.example/app/teach/getProgramReportList", requestParams, new ResponseTCallBack<BaseInfo<ArrayList<CourseReport>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<CourseReport>> info) {
                handleInfo(info);
            }

            @Override
            public void onFailure(IOException exception) {
                loadingDialog.dismiss();
            }

            protected void handleInfo(BaseInfo<ArrayList<CourseReport>> courseReports) {
                loadingDialog.dismiss();
                if (courseReports.getCode() == ResultCodes.SUCCESS) {
                    reports = courseReports.getData();
                    // With null or empty data the scroll container is hidden and the adapter keeps
                    // its previous rows.
                    if (reports == null || reports.size() == 0) {
                        //未找到课程信息，columns显示No Data
                        nestedScroll.setVisibility(View.GONE);
                    } else {
                        nestedScroll.setVisibility(View.VISIBLE);
                        // The adapter receives the new list directly.
                        adapter.setData(reports);
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtil.show(courseReports.getMessage());
                }
            }
        });
    }

    /**
     * Copies the server's per-mode counts into the views and computes the group totals on the
     * client. Word totals sum the memory, dictate and spell values; sentence totals sum the
     * listen, translate and write values; the overall totals add both groups.
     */
    private void showStatistics(StatEntity statEntity) {
        totalProgram.setText(String.valueOf(statEntity.getStudyNum()));
        reviewListen.setText(String.valueOf(statEntity.getSpellReviewNum()));
        reviewLearn.setText(String.valueOf(statEntity.getMemoryReviewNum()));
        reviewWrite.setText(String.valueOf(statEntity.getDictateReviewNum()));
        reviewSentenceLearn.setText(String.valueOf(statEntity.getListenReviewNum()));
        reviewSentenceWrite.setText(String.valueOf(statEntity.getWriteReviewNum()));
        reviewSentenceTranslate.setText(String.valueOf(statEntity.getTranslateReviewNum()));
        // Example: memory 4, dictate 3 and spell 2 review counts give 9 for wordReview; the same 9
        // goes into totalReviewed.
        wordReview.setText(String.valueOf(statEntity.getMemoryReviewNum() + statEntity.getDictateReviewNum() + statEntity.getSpellReviewNum()));
        sentenceReview.setText(String.valueOf(statEntity.getListenReviewNum() + statEntity.getTranslateReviewNum() + statEntity.getWriteReviewNum()));
        totalReviewed.setText(String.valueOf(statEntity.getMemoryReviewNum() + statEntity.getDictateReviewNum() + statEntity.getSpellReviewNum()
                + statEntity.getListenReviewNum() + statEntity.getTranslateReviewNum() + statEntity.getWriteReviewNum()));

        learnCount.setText(String.valueOf(statEntity.getMemoryLearnNum()));
        listenCount.setText(String.valueOf(statEntity.getSpellLearnNum()));
        writeCount.setText(String.valueOf(statEntity.getDictateLearnNum()));

        sentenceLearn.setText(String.valueOf(statEntity.getListenLearnNum()));
        sentenceWrite.setText(String.valueOf(statEntity.getWriteLearnNum()));
        sentenceTranslate.setText(String.valueOf(statEntity.getTranslateLearnNum()));

        totalWord.setText(String.valueOf(statEntity.getDictateLearnNum() + statEntity.getMemoryLearnNum() + statEntity.getSpellLearnNum()));
        totalSentence.setText(String.valueOf(statEntity.getTranslateLearnNum() + statEntity.getListenLearnNum() + statEntity.getWriteLearnNum()));
        totalLearn.setText(String.valueOf(statEntity.getDictateLearnNum() + statEntity.getMemoryLearnNum() + statEntity.getSpellLearnNum() +
                statEntity.getTranslateLearnNum() + statEntity.getListenLearnNum() + statEntity.getWriteLearnNum()));
    }
}
