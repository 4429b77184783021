/*
 * Shows a statistics page with two parts loaded from the server: a block of learn and review
 * counters, and an expandable per-course report list. initViews builds the list header, the
 * loading dialog and the adapter, then initData starts both POST requests one after the other. The
 * two requests run independently, and each callback updates only its own part of the screen.
 * bindStatistics fills the counters from one StatEntity and derives word, sentence and overall
 * totals by adding the per-mode counts. handleReportList closes the loading dialog, then either
 * hands the list to the adapter or hides the scroll container when no rows came back.
 */
package com.pridalia.app.ui.parent.fragment;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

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
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.CustomExpandListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 家长统计报告-单词课程统计页面
 */
public class StudyCourseReportFrag extends BaseFragment {

    @BindView(R.id.reportListView) CustomExpandListView reportListView;
    @BindView(R.id.totalProgram) TextView totalProgram;
    @BindView(R.id.totalLearn) TextView totalLearn;
    @BindView(R.id.totalWord) TextView totalWord;
    @BindView(R.id.learnCount) TextView learnCount;
    @BindView(R.id.listenCount) TextView listenCount;
    @BindView(R.id.writeCount) TextView writeCount;
    @BindView(R.id.totalSentence) TextView totalSentence;
    @BindView(R.id.sentenceLearn) TextView sentenceLearn;
    @BindView(R.id.sentenceTranslate) TextView sentenceTranslate;
    @BindView(R.id.sentenceWrite) TextView sentenceWrite;
    @BindView(R.id.totalReviewed) TextView totalReviewed;
    @BindView(R.id.wordReview) TextView wordReview;
    @BindView(R.id.reviewLearn) TextView reviewLearn;
    @BindView(R.id.reviewListen) TextView reviewListen;
    @BindView(R.id.reviewWrite) TextView reviewWrite;
    @BindView(R.id.sentenceReview) TextView sentenceReview;
    @BindView(R.id.reviewSentenceLearn) TextView reviewSentenceLearn;
    @BindView(R.id.reviewSentenceTranslate) TextView reviewSentenceTranslate;
    @BindView(R.id.reviewSentenceWrite) TextView reviewSentenceWrite;
    @BindView(R.id.nestedScroll) NestedScrollView nestedScroll;

    /**
     * Shared by both loaders. Each loader clears it before posting, so neither request carries the
     * other's entries; as written, both go out with no parameters.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    CourseReportAdapter reportAdapter;
    LoadingDialog loadingDialog;
    /**
     * Starts as the empty list handed to the adapter in initViews; handleReportList later points
     * it at the list from the server response.
     */
    ArrayList<CourseReport> courseReports;

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_report_parent, container, false);
    }

    @Override protected void initViews(View v) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_header, null);
        TextView desc = (TextView) header.findViewById(R.id.description);
        desc.setText("分课程统计");
        reportListView.addHeaderView(header);
        // One dialog instance is reused. Only loadReportList shows it, and both outcomes of that
        // request dismiss it.
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setMessageResId(R.string.loading);
        courseReports = new ArrayList<>();
        reportAdapter = new CourseReportAdapter(mActivity, courseReports);
        reportListView.setAdapter(reportAdapter);
    }

    /**
     * Neither request waits for the other, so either callback may arrive first. They write to
     * separate views, and the counters do not depend on the list.
     */
    @Override protected void initData() {
        loadStatCount();
        loadReportList();
    }

    @Override protected void initListeners() {
    }

    private void loadStatCount() {
        requestParams.clear();
        HttpClient.post("http://app.study-portal.example/app/parent/queryVocabularyProgramReportCount", requestParams, new ResponseTCallBack<StatEntity>() {
            @Override protected void onSuccess(StatEntity response) {
                bindStatistics(response);
            }

            // A failed counts request leaves the counter views unchanged.
            @Override public void onFailure(IOException e) {

            }
        });
    }

    private void loadReportList() {
        // Shown before the request so it covers the wait; it is dismissed in handleReportList or
        // in onFailure.
        loadingDialog.show();
        requestParams.clear();
        HttpClient.post("http://app.study-portal.example/app/parent/getProgramReportList", requestParams, new ResponseTCallBack<BaseInfo<ArrayList<CourseReport>>>() {
            @Override protected void onSuccess(BaseInfo<ArrayList<CourseReport>> response) {
                handleReportList(response);
            }

            @Override public void onFailure(IOException e) {
                loadingDialog.dismiss();
            }
        });
    }

    private void handleReportList(BaseInfo<ArrayList<CourseReport>> result) {
        loadingDialog.dismiss();
        if (result.getCode() == ResultCodes.SUCCESS) {
            // Replaces the field with the response list. That list may be null, which the check
            // below treats the same as an empty list.
            courseReports = result.getData();
            // Null or zero rows hide the whole scroll container instead of showing an empty list;
            // a later non-empty response makes it visible again.
            if (courseReports == null || courseReports.size() == 0) {
                nestedScroll.setVisibility(View.GONE);
            } else {
                nestedScroll.setVisibility(View.VISIBLE);
                reportAdapter.setData(courseReports);
            }
        } else {
            // A non-success code leaves the list and the visibility untouched and only shows the
            // server message.
            ToastUtil.show(result.getMessage());
        }
    }

    /**
     * Writes each per-mode count into its own view and derives three review totals and three learn
     * totals by addition. The word modes are memory, dictate and spell; the sentence modes are
     * listen, translate and write.
     */
    private void bindStatistics(StatEntity result) {
        totalProgram.setText(String.valueOf(result.getStudyNum()));
        // Views are paired with getters by mode, not by view name: reviewListen shows the spell
        // count, reviewLearn the memory count and reviewWrite the dictate count.
        reviewListen.setText(String.valueOf(result.getSpellReviewNum()));
        reviewLearn.setText(String.valueOf(result.getMemoryReviewNum()));
        reviewWrite.setText(String.valueOf(result.getDictateReviewNum()));
        // Sentence review views follow the same pairing by mode: reviewSentenceLearn shows the
        // listen count.
        reviewSentenceLearn.setText(String.valueOf(result.getListenReviewNum()));
        reviewSentenceWrite.setText(String.valueOf(result.getWriteReviewNum()));
        reviewSentenceTranslate.setText(String.valueOf(result.getTranslateReviewNum()));
        // Word review total, for example memory 3 + dictate 2 + spell 5 = 10.
        wordReview.setText(String.valueOf(result.getMemoryReviewNum() + result.getDictateReviewNum() + result.getSpellReviewNum()));
        // Sentence review total, for example listen 1 + translate 4 + write 0 = 5.
        sentenceReview.setText(String.valueOf(result.getListenReviewNum() + result.getTranslateReviewNum() + result.getWriteReviewNum()));
        // Overall review total adds all six counts, so with the numbers above it shows 15, the sum
        // of the two lines before.
        totalReviewed.setText(String.valueOf(result.getMemoryReviewNum() + result.getDictateReviewNum() + result.getSpellReviewNum() +
                result.getListenReviewNum() + result.getTranslateReviewNum() + result.getWriteReviewNum()));
        // Learn views use the same mode pairing as the review views: learnCount shows memory,
        // listenCount spell and writeCount dictate.
        learnCount.setText(String.valueOf(result.getMemoryLearnNum()));
        listenCount.setText(String.valueOf(result.getSpellLearnNum()));
        writeCount.setText(String.valueOf(result.getDictateLearnNum()));
        sentenceLearn.setText(String.valueOf(result.getListenLearnNum()));
        sentenceWrite.setText(String.valueOf(result.getWriteLearnNum()));
        sentenceTranslate.setText(String.valueOf(result.getTranslateLearnNum()));
        // Word learn total adds dictate, memory and spell; the sentence learn total on the next
        // line adds translate, listen and write.
        totalWord.setText(String.valueOf(result.getDictateLearnNum() + result.getMemoryLearnNum() + result.getSpellLearnNum()));
        totalSentence.setText(String.valueOf(result.getTranslateLearnNum() + result.getListenLearnNum() + result.getWriteLearnNum()));
        // Overall learn total equals totalWord plus totalSentence, for example 6 + 4 = 10.
        totalLearn.setText(String.valueOf(result.getDictateLearnNum() + result.getMemoryLearnNum() + result.getSpellLearnNum() + result.getTranslateLearnNum() + result.getListenLearnNum()
                + result.getWriteLearnNum()));
    }
}
