/*
 * Shows one student's study record for the date range held by the host TeachStudyReportDetails
 * activity: summary counters at the top and a paged list of per-course rows below. initViews sets
 * up the list header, the footer, the empty view and the loading dialog. initData binds an adapter
 * to displayedCourses and calls loadReport. loadReport posts the student id, the date range and
 * the current user id, then fills the list and the counters from the response. The full response
 * is kept in allCourses; updateStatistics totals every row in it, while displayedCourses shows
 * only a growing prefix of it, extended ten rows at a time through the footer's click listener.
 */
package com.pridalia.app.ui.teacher.fragment;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.StudyTraceListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.CourseEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.ui.teacher.activity.TeachStudyReportDetails;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.view.CustomListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述 学生学习记录页
 */

public class StudentStudyTraceFrag extends BaseFragment {

    /**
     * Counter views filled only by updateStatistics; each "total" view is the sum of the
     * per-device views in its group.
     */
    @BindView(R.id.totalValidTime)
    TextView totalValidTime;
    @BindView(R.id.studyEffect)
    TextView studyEffect;
    @BindView(R.id.totalLearn)
    TextView totalLearn;
    @BindView(R.id.totalWord)
    TextView totalWord;
    @BindView(R.id.learnCount)
    TextView learnCount;
    @BindView(R.id.listenCount)
    TextView listenCount;
    @BindView(R.id.writeCount)
    TextView writeCount;
    @BindView(R.id.totalSentence)
    TextView totalSentence;
    @BindView(R.id.sentenceLearn)
    TextView sentenceLearn;
    @BindView(R.id.sentenceTranslate)
    TextView sentenceTranslate;
    @BindView(R.id.sentenceWrite)
    TextView sentenceWrite;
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
    /**
     * Holds the header added in initViews and, only while rows remain hidden, the paging footer.
     */
    @BindView(R.id.reportListView)
    CustomListView reportListView;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    /**
     * Registered as the list's empty view, so ListView shows it while the adapter has no rows.
     */
    @BindView(R.id.resultTextView)
    TextView resultTextView;
    /**
     * Host activity, set in initViews; supplies studentUserId, startDateValue, endDateValue and
     * showMessage.
     */
    TeachStudyReportDetails studyActivity;
    LoadingDialog loadingDialog;
    StudyTraceListAdapter adapter;
    /**
     * Full server result for the last successful load; null until then, and replaced on every
     * successful reload.
     */
    ArrayList<CourseEntity> allCourses;
    /**
     * Always a prefix of allCourses; the same instance is handed to the adapter, so clearing or
     * extending it changes what the list shows once setData is called.
     */
    ArrayList<CourseEntity> displayedCourses;
    AppCompatTextView footerLoadingText;
    /**
     * Inflated once and reused, so it can be added and removed across reloads without inflating it
     * again.
     */
    View footerView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student_study_trace, container, false);
    }

    @Override
    protected void initViews(View view) {
        // The cast requires the host activity to be TeachStudyReportDetails; any other host throws
        // ClassCastException here.
        studyActivity = (TeachStudyReportDetails) getActivity();
        View listHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_header, null);
        TextView description = (TextView) listHeaderView.findViewById(R.id.description);
        description.setText("详细记录");
        // The header is added once and never removed, so it stays in place across reloads, unlike
        // the footer.
        reportListView.addHeaderView(listHeaderView);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer, null);
        footerLoadingText = (AppCompatTextView) footerView.findViewById(R.id.loading);
        reportListView.setEmptyView(resultTextView);
        // Shown by loadReport and dismissed in both the success and failure callbacks.
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setMessageResId(R.string.loading);
    }

    @Override
    protected void initData() {
        // Runs after initViews, which sets studyActivity and reportListView.
        displayedCourses = new ArrayList<>();
        adapter = new StudyTraceListAdapter(studyActivity, displayedCourses);
        reportListView.setAdapter(adapter);
        // The first load uses whatever student and date range the host activity holds at this
        // point.
        loadReport(studyActivity.studentUserId);
    }

    /**
     * Loads the study record of studentId for the host's current date range and refreshes the list
     * and counters; it is public so a new load can start with different arguments.
     */
    public void loadReport(String studentId) {
        //重新加载的时候，要移除footerView，以免重复添加
        reportListView.removeFooterView(footerView);
        loadingDialog.show();
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("studentId", studentId);
        // The dates are read from the host at call time, so a reload picks up any range the
        // activity has changed since the last load.
        requestParams.put("startDate", studyActivity.startDateValue);
        requestParams.put("endDate", studyActivity.endDateValue);
        requestParams.put("userId", MyApplication.getInstance().userId);
        HttpClient.post("http://app.learning.example/app/teach/getPeriodReportList", requestParams, new ResponseTCallBack<BaseInfo<ArrayList<CourseEntity>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<CourseEntity>> info) {
                handleInfo(info);
            }

            @Override
            public void onFailure(IOException exception) {
                loadingDialog.dismiss();
            }

            protected void handleInfo(BaseInfo<ArrayList<CourseEntity>> report) {
                loadingDialog.dismiss();
                // The previous page is dropped before the new result is applied.
                displayedCourses.clear();
                if (report.getCode() == ResultCodes.SUCCESS) {
                    allCourses = report.getData();
                    // With null or empty data, only the scroll container is hidden; the counters
                    // and the adapter are not touched.
                    if (allCourses == null || allCourses.size() == 0) {
                        nestedScroll.setVisibility(View.GONE);
                    } else {
                        nestedScroll.setVisibility(View.VISIBLE);
                        // Example: with 25 courses the list starts with rows 0 to 9 and the footer
                        // is added; with exactly 10 there is no footer.
                        if (allCourses.size() > 10) {
                            reportListView.addFooterView(footerView);
                            displayedCourses.addAll(allCourses.subList(0, 10));
                        } else {
                            displayedCourses.addAll(allCourses);
                        }
                        adapter.setData(displayedCourses);
                        // Statistics come from allCourses, so they cover every row, not only the
                        // rows shown so far.
                        updateStatistics();
                    }
                } else {
                    // On a non-success code the server's message is passed to the host activity.
                    studyActivity.showMessage(report.getMessage());
                }
            }
        });
    }

    /**
     * Sums time and per-device word counts over every course in allCourses and writes them into
     * the counter views. It relies on allCourses being non-null and non-empty, which handleInfo
     * checks before calling it.
     */
    private void updateStatistics() {
        long totalOnlineTime = 0;
        long totalEffectTime = 0;
        int reviewLearnCount = 0;
        int reviewListenCount = 0;
        int reviewWriteCount = 0;
        int reviewSentenceLearnCount = 0;
        int reviewSentenceWriteCount = 0;
        int reviewSentenceTranslateCount = 0;
        int learnWords = 0;
        int listenWords = 0;
        int writeWords = 0;
        int sentenceLearnWords = 0;
        int sentenceWriteWords = 0;
        int sentenceTranslateWords = 0;
        // Time is summed for every course, including courses whose device name is empty or matches
        // no case.
        for (CourseEntity courseEntity : allCourses) {
            totalOnlineTime += courseEntity.getOnlineTime();
            totalEffectTime += courseEntity.getEffectTime();
            //按设备分
            if (!TextUtils.isEmpty(courseEntity.getDeviceTypeName()))
                switch (courseEntity.getDeviceTypeName()) {
                    case "智能记忆":
                        reviewLearnCount += courseEntity.getWordsReviewed();
                        // A course's "learned" count is its dropped words plus its learned words;
                        // the same rule applies in every case below.
                        learnWords += courseEntity.getWordsDropped() + courseEntity.getWordsLearned();
                        break;
                    case "智能听写":
                        reviewListenCount += courseEntity.getWordsReviewed();
                        listenWords += courseEntity.getWordsDropped() + courseEntity.getWordsLearned();
                        break;
                    case "智能默写":
                        reviewWriteCount += courseEntity.getWordsReviewed();
                        writeWords += courseEntity.getWordsDropped() + courseEntity.getWordsLearned();
                        break;
                    case "例句听力":
                        reviewSentenceLearnCount += courseEntity.getWordsReviewed();
                        sentenceLearnWords += courseEntity.getWordsDropped() + courseEntity.getWordsLearned();
                        break;
                    case "例句默写":
                        reviewSentenceWriteCount += courseEntity.getWordsReviewed();
                        sentenceWriteWords += courseEntity.getWordsDropped() + courseEntity.getWordsLearned();
                        break;
                    case "例句翻译":
                        reviewSentenceTranslateCount += courseEntity.getWordsReviewed();
                        sentenceTranslateWords += courseEntity.getWordsDropped() + courseEntity.getWordsLearned();
                        break;
                }
        }
        // Guards the division; with totalOnlineTime 3600 and totalEffectTime 1800, formatPercent
        // receives 0.5.
        if (totalOnlineTime != 0) {
            studyEffect.setText(HtmlUtils.formatPercent((float) totalEffectTime / totalOnlineTime));
            // The long total is cast to int before formatting.
            totalValidTime.setText(DateUtil.formatTime((int) totalEffectTime));
        } else {
            totalValidTime.setText(R.string.default_time);
            // With no online time, both views show fixed zero values instead of dividing by zero.
            studyEffect.setText("0%");
        }
        //set review statstics显示
        reviewListen.setText(String.valueOf(reviewListenCount));
        reviewLearn.setText(String.valueOf(reviewLearnCount));
        reviewWrite.setText(String.valueOf(reviewWriteCount));
        reviewSentenceLearn.setText(String.valueOf(reviewSentenceLearnCount));
        reviewSentenceWrite.setText(String.valueOf(reviewSentenceWriteCount));
        reviewSentenceTranslate.setText(String.valueOf(reviewSentenceTranslateCount));
        // The word review total sums the first three device counters; the sentence review total
        // sums the three example-sentence counters.
        wordReview.setText(String.valueOf(reviewLearnCount + reviewWriteCount + reviewListenCount));
        sentenceReview.setText(String.valueOf(reviewSentenceLearnCount + reviewSentenceTranslateCount + reviewSentenceWriteCount));
        // The grand review total is the word total plus the sentence total.
        totalReviewed.setText(String.valueOf(reviewLearnCount + reviewWriteCount + reviewListenCount +
                reviewSentenceLearnCount + reviewSentenceTranslateCount + reviewSentenceWriteCount));
        //set learn statistics显示
        learnCount.setText(String.valueOf(learnWords));
        listenCount.setText(String.valueOf(listenWords));
        writeCount.setText(String.valueOf(writeWords));
        sentenceLearn.setText(String.valueOf(sentenceLearnWords));
        sentenceWrite.setText(String.valueOf(sentenceWriteWords));
        sentenceTranslate.setText(String.valueOf(sentenceTranslateWords));
        // Learned totals are split into word and sentence groups the same way as the review
        // counters.
        totalWord.setText(String.valueOf(learnWords + listenWords + writeWords));
        totalSentence.setText(String.valueOf(sentenceLearnWords + sentenceTranslateWords + sentenceWriteWords));
        totalLearn.setText(String.valueOf(learnWords + listenWords + writeWords + sentenceLearnWords
                + sentenceTranslateWords + sentenceWriteWords));
    }

    @Override
    protected void initListeners() {
        // The footer is only in the list while rows remain, so a click always follows a successful
        // load that set allCourses.
        footerLoadingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 25 courses and 10 shown, the first click adds rows 10 to 19; the
                // next click finds 5 left, adds rows 20 to 24 and removes the footer.
                int courseSize = allCourses.size() - displayedCourses.size();
                if (courseSize >= 0) {
                    // Exactly 10 remaining goes to the else branch, which shows them all and
                    // removes the footer.
                    if (courseSize > 10) {
                        displayedCourses.addAll(allCourses.subList(displayedCourses.size(), displayedCourses.size() + 10));
                    } else {
                        displayedCourses.addAll(allCourses.subList(displayedCourses.size(), courseSize + displayedCourses.size()));
                        reportListView.removeFooterView(footerView);
                    }
                    // The adapter is refreshed with the same list instance after it grows.
                    adapter.setData(displayedCourses);
                }
            }
        });
    }
}
