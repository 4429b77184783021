/*
 * Builds the request from the application's current program name and an optional review id, posts
 * it, and hands the parsed counts to the attached view. The loading indicator is shown before the
 * call and hidden on both failure and response. Each callback first checks that the view is still
 * attached, so a reply arriving after detach is dropped.
 */
package com.pridalia.app.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pridalia.app.MyApplication;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ProgramDataBean;
import com.pridalia.app.mvp.contract.CourseReviewContract.CourseReviewView;
import com.pridalia.app.mvp.model.ReviewCounts;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads how many items of each study module wait for review in the current program, from the
 * program's study state (/student/studyStatus/loadProgramStatus).
 */
public class CourseReviewPresenter extends BasePresenter<CourseReviewView> {

    /**
     * @param reviewId the review the screen was opened for, sent along when there is one
     */
    public void loadReviewCounts(String reviewId) {
        HashMap<String, String> params = new HashMap<>();
        String programName = MyApplication.getInstance().programName;
        // A null program name is sent as an empty string rather than left out of the request.
        params.put("programName", programName == null ? "" : programName);
        // With a null reviewId the key is not sent at all.
        if (reviewId != null) {
            params.put("reviewId", reviewId);
        }
        if (isViewAttached()) {
            view.showLoading();
        }
        HttpClient.post("https://api.study.example/student/studyStatus/loadProgramStatus", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onResponse(String body) {
                // Returns before hideLoading when detached, so nothing touches a view that is no
                // longer there.
                if (!isViewAttached()) {
                    return;
                }
                view.hideLoading();
                ProgramDataBean data;
                try {
                    data = new Gson().fromJson(body, ProgramDataBean.class);
                } catch (JsonParseException e) {
                    // On malformed JSON the view gets the exception's message and no counts.
                    view.showMessage(e.getMessage());
                    return;
                }
                // Gson returns null for an empty body, so the view then receives showCounts(null)
                // and must handle a null argument.
                if (data == null) {
                    view.showCounts(null);
                    return;
                }
                view.showCounts(new ReviewCounts(data.getMemoryReviewNum(), data.getSpellReviewNum(),
                        data.getDictateReviewNum(), data.getListenReviewNum(), data.getTranslateReviewNum(),
                        data.getWriteReviewNum()));
            }
        });
    }
}
