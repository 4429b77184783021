/*
 * Lists the student's programs fetched from the server and hands the chosen program name back to
 * the hosting activity as its result. initData creates the detail dialog and list adapter,
 * attaches the empty-list view and starts the load; the response's "studyProgramList" array
 * becomes programs, and that same list instance feeds the adapter so row positions match indexes
 * into programs. A row tap or an item's convert control finishes the activity with that program's
 * name. An item's look control remembers the position and fetches details into the dialog, whose
 * confirm then selects the remembered position. initListeners dereferences the dialog and adapter,
 * so it relies on initData having created them first.
 */
package com.pridalia.app.ui.student.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.adapter.CourseListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.dialog.CourseProgressDialog;
import com.pridalia.app.entity.ModelEntity;
import com.pridalia.app.entity.ProgramBean;
import com.pridalia.app.listener.ConfirmListener;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentStudyingCourse extends BaseFragment {


    @BindView(R.id.studyingCourseList)
    ListView studyingCourseListView;

    @BindView(R.id.noStudyingCourseAlertTextView)
    TextView noStudyingTextView;

    CourseProgressDialog dialog;

    CourseListAdapter adapter;
    /**
     * Shared by both requests and never cleared; the programName put by loadCourseDetail stays in
     * the map for any later post.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Null until the list response is parsed; selectProgram and loadCourseDetail index into it by
     * adapter position.
     */
    private List<ProgramBean> programs;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_studying_course, container, false);
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initData() {
        dialog = new CourseProgressDialog(getActivity());

        adapter = new CourseListAdapter(getActivity());

        studyingCourseListView.setAdapter(adapter);
        studyingCourseListView.setEmptyView(noStudyingTextView);
        loadCourses();
    }

    private void loadCourses() {
        HttpClient.post(ApiUrls.STUDY_PROGRAM_LIST_URL, params, new StringCallBack() {

            private void parseCourses(String json) throws IOException {
                LogUtil.e(json);
                // The JSON is parsed to an object, the array under "studyProgramList" is turned
                // back into text, and that text is parsed as a ProgramBean list.
                programs = JSON.parseArray(JSON.parseObject(json).getJSONArray("studyProgramList").toJSONString(), ProgramBean.class);
                adapter.setData((ArrayList<ProgramBean>) programs);
            }

            @Override
            public void onResponse(String object) throws IOException {
                parseCourses(object);
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }


    /**
     * Written by the look control and read later when the dialog is confirmed, so the confirmation
     * selects the row whose details were shown.
     */
    int selectedPosition;

    @Override
    protected void initListeners() {
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm(Object data) {
                selectProgram(selectedPosition);
            }

            @Override
            public void cancel() {

            }
        });
        adapter.setListener(new CourseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports which child view was tapped; its id picks between showing
                // details and selecting directly.
                switch (view.getId()) {
                    case R.id.look:
                        selectedPosition = position;
                        loadCourseDetail();
                        break;
                    case R.id.convert:
                        selectProgram(position);
                        break;
                }
            }
        });
        studyingCourseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectProgram(position);
            }
        });
    }

    private void loadCourseDetail() {
        params.put("programName", programs.get(selectedPosition).getProgramName());
        HttpClient.post(ApiUrls.PROGRAM_DETAIL_URL, params, new ResponseTCallBack<ModelEntity>() {
            private void showCourseDetail(ModelEntity data) {
                ModelEntity entity = data;
                // The dialog only appears when the detail has data with a non-zero word count; for
                // a count of 0, or a missing entity or data, the tap has no visible effect.
                if (entity != null && entity.getData() != null && entity.getData().getWordsCount() != 0) {
                    dialog.bindData(entity);
                    dialog.show();
                }

            }

            @Override
            protected void onSuccess(ModelEntity data) {
                showCourseDetail(data);
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }


    /**
     * Sets RESULT_OK with the program name under the "programName" extra and closes the activity,
     * so the caller receives the name in its activity-result callback.
     */
    void selectProgram(int position) {
        Intent intent = new Intent();
        intent.putExtra("programName", programs.get(position).getProgramName());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
