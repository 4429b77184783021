/*
 * Shows the student's in-study programs in a list and lets the user pick one. The list comes from
 * a POST whose JSON is parsed with fastjson into ProgramBean entries and handed to the adapter,
 * and the empty-view text shows while the adapter has no rows. Tapping a row or its convert button
 * posts a CourseCenterEvent carrying that program's name on EventBus and closes the host activity.
 * The look button stores the row in selectedPosition and requests that program's status. A
 * progress dialog opens for a result with words, and confirming it publishes the same event for
 * selectedPosition.
 */
package com.pridalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.adapter.CourseListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.CourseProgressDialog;
import com.pridalia.app.listener.ConfirmListener;
import com.pridalia.app.entity.ModelEntity;
import com.pridalia.app.entity.ProgramBean;
import com.pridalia.app.mvp.model.CourseCenterEvent;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyingCourseFrag extends BaseFragment {
    @BindView(R.id.studyingCourseList)
    ListView studyingCourseListView;
    @BindView(R.id.noStudyingCourseAlertTextView)
    TextView noStudyingTextView;

    /**
     * Shared by both requests: loadProgramStatus puts "programName" here and never removes it, so
     * any later list request sends that entry too.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Null until the list response is parsed; adapter positions index into it because the adapter
     * is given this same list.
     */
    private List<ProgramBean> programList;
    CourseListAdapter courseAdapter;
    CourseProgressDialog progressDialog;

    /**
     * Row chosen through the look button; read later by loadProgramStatus and by the dialog's
     * confirm handler.
     */
    int selectedPosition;



    /**
     * Index must be a valid position in programList; subscribers receive only the program name,
     * not the bean.
     */
    private void publishSelectedProgram(int index) {
        String currentProgramName = programList.get(index).getProgramName();
        EventBus.getDefault().post(new CourseCenterEvent(currentProgramName));
    }

    /**
     * Sends the name of the row at selectedPosition, so the look handler must set that field
     * before calling this.
     */
    private void loadProgramStatus() {
        requestParams.put("programName", programList.get(selectedPosition).getProgramName());
        HttpClient.post("https://app.study.example/app/student/getProgramStatus", requestParams, new ResponseTCallBack<ModelEntity>() {
            @Override
            protected void onSuccess(ModelEntity result) {
                ModelEntity.DataBean data = result == null ? null : result.getData();
                // A missing body or data part opens nothing; the dialog opens only when the
                // program has at least one word.
                if (data != null && data.getWordsCount() != 0) {

                    // The dialog receives the whole response rather than only its data part.
                    progressDialog.bindData(result);
                    progressDialog.show();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }


        });
    }

    /**
     * Sends whatever requestParams holds at call time; from initData it is still empty unless a
     * status request ran first.
     */
    private void loadStudyProgramList() {
        HttpClient.post("https://app.study.example/app/student/getStudyProgramList",
                requestParams, new StringCallBack() {
                    @Override
                    public void onResponse(String result) {
                        JSONObject res = JSON.parseObject(result);
                        // A body that fastjson parses to null leaves programList and the adapter
                        // unchanged.
                        if (res != null) {
                            // Reserializes the "studyProgramList" array to text and parses it
                            // again as a typed ProgramBean list.
                            programList = JSON.parseArray(res.getJSONArray("studyProgramList").toJSONString(), ProgramBean.class);
                            //noinspection unchecked
                            courseAdapter.setData((ArrayList) programList);
                        }
                    }
                    @Override
                    public void onFailure(IOException e) {

                    }
                });
    }


    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Returns the chosen name to the calling activity under the REFRESH result code, then closes
     * it.
     */
    void finishWithProgram(int index){
        Intent data = new Intent();
        data.putExtra("programName", programList.get(index).getProgramName());
        getActivity().setResult(ResultCodes.REFRESH, data);
        getActivity().finish();
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_studying_course, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Creates the dialog and adapter that initListener attaches listeners to, so it has to run
     * before initListener.
     */
    @Override
    protected void initData() {
        progressDialog = new CourseProgressDialog(getActivity());
        courseAdapter = new CourseListAdapter(getActivity());
        studyingCourseListView.setAdapter(courseAdapter);
        // The alert text shows while the adapter has no rows, which includes the time before the
        // list response arrives.
        studyingCourseListView.setEmptyView(noStudyingTextView);
        loadStudyProgramList();
    }

    @Override
    protected void initListener() {
        progressDialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm(Object o) {
                publishSelectedProgram(selectedPosition);
                getActivity().finish();
            }

            @Override
            public void cancel() {

            }
        });
        // Handles clicks on child views inside a row; the adapter passes the clicked view and its
        // row position.
        courseAdapter.setListener((v,position)->{
            int vID = v.getId();
            switch(vID){
                case R.id.convert:
                    publishSelectedProgram(position);
                    getActivity().finish();
                    break;
                // Opens nothing yet; the dialog appears only after the status response passes the
                // word-count check.
                case R.id.look:
                    selectedPosition=position;
                    loadProgramStatus();
                    break;
            }
        });
        // A click on the row itself acts like the convert button.
        studyingCourseListView.setOnItemClickListener((view, view1, i, l) -> {
            publishSelectedProgram(i);
            getActivity().finish();
        });
    }

    /**
     * Works without a presenter; requests go straight through HttpClient.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onResult(boolean isSuccess, String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
