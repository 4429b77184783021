/*
 * Lists the student's planned programs, fetched again from the server every time the fragment
 * starts. A tap returns the program to the host activity with RESULT_OK when its first quiz is
 * marked "Y"; otherwise it opens ActivityWordQuiz as a pre-quiz for that program. noTaskTextView
 * is shown whenever the list has no rows.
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
import com.alibaba.fastjson.JSONArray;
import com.pridalia.app.R;
import com.pridalia.app.adapter.CourseTaskListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.entity.CourseTask;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.ui.student.activity.ActivityWordQuiz;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FragmentCourseTask extends BaseFragment {

    @BindView(R.id.taskCourseList)
    ListView taskCourseListView;
    @BindView(R.id.noCourseTaskAlertTextView)
    TextView noTaskTextView;

    /**
     * Null until the first successful load and replaced on each later load; clicks index into it,
     * matching the rows of the adapter built from the same list.
     */
    private ArrayList<CourseTask> courseTaskList;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fun_task_course, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // The list view shows noTaskTextView whenever its adapter is absent or empty, which
        // includes the time before the first reply.
        taskCourseListView.setEmptyView(noTaskTextView);
    }

    /**
     * Nothing is loaded here; the data is fetched in onStart.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        taskCourseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an exact "Y" returns the program to the host; every other value goes to the
                // pre-quiz.
                if (courseTaskList.get(position).getFirstQuizFinish().equals("Y")) {
                    Intent intent = new Intent();
                    intent.putExtra("programName", courseTaskList.get(position).getProgramName());
                    // This fragment answers with RESULT_OK, while FragmentAllCourse uses result
                    // code 3 for the same program-name extra.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("quizTypeId", 3);
                    bundle.putInt("title", R.string.course_previous_quiz);
                    bundle.putString("subtitle", courseTaskList.get(position).getProgramCNName());
                    bundle.putString("programName", courseTaskList.get(position).getProgramName());
                    // Unlike the pre-quiz path in FragmentAllCourse, the host stays open and no
                    // unitName extra is passed.
                    IntentUtil.startActivity(mActivity, ActivityWordQuiz.class, bundle);
                }
            }
        });
    }

    /**
     * Because this runs on every start, coming back from ActivityWordQuiz reloads the list,
     * picking up any status that changed on the server.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadTaskList();
    }

    private void loadTaskList() {
        String url = "http://app.example/app/student/getTaskProgramList";
        // The request carries no parameters.
        HashMap<String, String> params = new HashMap<>();
        HttpClient.post(url, params, new StringCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                handleTaskResponse(response);
            }

            @Override
            public void onFailure(IOException e) {
                // A failure is only logged, and the list keeps whatever it showed before.
                LogUtil.e(e.getMessage());
            }

            // A reply without "plannedProgramList" leaves the current list as it is. The adapter is
            // set again on each load instead of being updated.
            public void handleTaskResponse(String response) throws IOException {
                LogUtil.e(response);
                JSONArray plannedList = JSON.parseObject(response).getJSONArray("plannedProgramList");
                if (plannedList == null) {
                    return;
                }
                // The array is written back to JSON text and parsed into CourseTask objects by
                // matching field names.
                courseTaskList = (ArrayList<CourseTask>) JSON.parseArray(plannedList.toJSONString(), CourseTask.class);
                taskCourseListView.setAdapter(new CourseTaskListAdapter(mActivity, courseTaskList));
            }
        });
    }

}
