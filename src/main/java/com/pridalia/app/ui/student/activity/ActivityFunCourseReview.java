/*
 * Shows a list of review modules with the number of items each has to review, fetched again from
 * the server every time the screen resumes. requestReviewCounts posts the current program name. On
 * success, parseReviewCounts reads six counts from the JSON reply into moduleCounts and builds a
 * new CourseReviewAdapter from those counts and the module names. When the activity is destroyed,
 * false is stored under 'isReview'.
 */
package com.pridalia.app.ui.student.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.BindArray;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.adapter.CourseReviewAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.util.SpUtil;

import java.io.IOException;

/**
 * 复习页面
 */
public class ActivityFunCourseReview extends BaseActivityWithTitle {

    @BindArray(R.array.modeStringArray) String[] modules;
    @BindView(R.id.modulesListView) ListView modulesListView;
    LoadingDialog progressDialog;
    /**
     * Six slots in a fixed order (memory, spell, dictate, listen, translate, write), rewritten in
     * place on each response.
     */
    int[] moduleCounts = new int[6];

    @Override protected int getLayoutId() {
        return R.layout.activity_course_review;
    }

    @Override public boolean isTitleBarEnabled() {
        return false;
    }

    @Override protected void initViews() {
        progressDialog = new LoadingDialog(this);
    }

    @Override protected void initData() {
    }

    @Override protected void onResume() {
        super.onResume();
        // Running the request here rather than in initData fetches the counts again each time the
        // activity returns to the foreground.
        requestReviewCounts();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    private void requestReviewCounts() {
        // requestParams and app come from the base class; clearing first drops any entries left by
        // an earlier request.
        requestParams.clear();
        progressDialog.show();
        requestParams.put("programName", app.programName);
        HttpClient.post(ApiUrls.REVIEW_COUNT_URL, requestParams, new StringCallBack() {
            @Override public void onResponse(String response) throws IOException {
                handleResponse(response);
            }

            @Override public void onFailure(IOException e) {
                // Both outcomes close the dialog; a failure also shows the exception message.
                progressDialog.dismiss();
                showMessage(e.getMessage());
            }

            public void handleResponse(String responseStr) throws IOException {
                progressDialog.dismiss();
                parseReviewCounts(responseStr);
            }
        }
        );
    }

    private void parseReviewCounts(String responseStr) {
        LogUtil.e(responseStr);
        JSONObject jsonObject = JSON.parseObject(responseStr);
        // getIntValue yields 0 for a missing key, so a mode absent from the reply shows a zero
        // count.
        moduleCounts[0] = jsonObject.getIntValue("memoryNum");
        moduleCounts[1] = jsonObject.getIntValue("spellNum");
        moduleCounts[2] = jsonObject.getIntValue("dictateNum");
        moduleCounts[3] = jsonObject.getIntValue("listenNum");
        moduleCounts[4] = jsonObject.getIntValue("translateNum");
        moduleCounts[5] = jsonObject.getIntValue("writeNum");
        // A new adapter is set on every response rather than updating the old one, so the list
        // reflects the latest counts.
        modulesListView.setAdapter(new CourseReviewAdapter(activity,moduleCounts, modules));
    }

    @Override protected void initListeners() {

    }

    @Override public void exitActivity() {
        finish();
    }

    @Override public void onClick(View v) {

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Reset on destroy so the stored 'isReview' flag reads false once this screen is gone.
        SpUtil.getInstance().putBoolean("isReview", false);
    }
}
