/*
 * Shows the students of the teacher's selected class and opens a student's reset screen after the
 * teacher re-enters the stored password. The class comes from the hosting TeacherIndexActivity in
 * initData and is replaced whenever a class-selected event arrives. Each such change, and each
 * onResume, posts the class id to the server and swaps the returned list into the adapter. Tapping
 * a row stores that student and opens the password dialog. On a correct password, the dialog hands
 * the student on through a sticky event. initListeners depends on the adapter that initData
 * creates.
 */
package com.pridalia.app.ui.teacher.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.StudentListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.dialog.PasswordDialog;
import com.pridalia.app.entity.ClassEntity;
import com.pridalia.app.entity.StudentEntity;
import com.pridalia.app.listener.ConfirmListener;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.ui.teacher.activity.StudentInfoResetActivity;
import com.pridalia.app.ui.teacher.activity.TeacherIndexActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.view.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudentListFragment extends BaseFragment {
    @BindView(R.id.contentList)
    RecyclerView contentList;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Holds the last list the server returned; it starts null and is replaced only on a successful
     * response.
     */
    List<StudentEntity> students;
    StudentListAdapter studentAdapter;
    ClassEntity selectedClass;
    StudentEntity selectedStudent;
    TeacherIndexActivity activity;
    PasswordDialog passwordDialog;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student_list, container, false);
    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * Fetches the list again each time the fragment resumes, for example after returning from the
     * reset screen; selectedClass must already be set, or this call throws a NullPointerException.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadStudents(selectedClass.getClassId());
    }

    @Override
    protected void initData() {
        activity = (TeacherIndexActivity) getActivity();
        selectedClass = activity.selectedClass;
        passwordDialog = new PasswordDialog(getActivity(), new ConfirmListener() {
            @Override
            public void onConfirm(Object value) {
                // The entered value is compared with the string saved under the "password" key; on
                // a mismatch the dialog stays open and only a toast appears.
                if (SpUtil.getInstance().getString("password").equals(value)) {
                    // The class name is copied onto the student before the post so that the event
                    // carries it.
                    selectedStudent.setStudyClass(selectedClass.getClassName());
                    // Posted as sticky so that it stays available to a subscriber that registers
                    // after this call, such as the activity started next.
                    EventBusUtils.postSticky(new EventMessage(3, selectedStudent));
                    IntentUtil.startActivity(getActivity(), StudentInfoResetActivity.class);
                    passwordDialog.dismiss();
                } else {
                    activity.showToast(R.string.match_fail);
                }
            }

            @Override
            public void cancel() {

            }
        });
        contentList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        contentList.setItemAnimator(new DefaultItemAnimator());
        studentAdapter = new StudentListAdapter();
        studentAdapter.setData(students);
        contentList.setAdapter(studentAdapter);
    }

    /**
     * For example, a class with id 7 sends classId "7". The spinner is hidden on every outcome,
     * but the list changes only when the response code equals ResultCodes.SUCCESS; a null response
     * leaves everything as it was.
     */
    private void loadStudents(int classId) {
        loadingLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("classId", String.valueOf(classId));
        HttpClient.post("http://app.school.example/app/teach/getStudentList", paramsMap,
                new ResponseTCallBack<BaseInfo<ArrayList<StudentEntity>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<StudentEntity>> info) {
                loadingLayout.setVisibility(View.GONE);
                if (info != null) {
                    if (info.getCode() == ResultCodes.SUCCESS) {
                        students = info.getData();
                        studentAdapter.setData(students);
                    } else {
                        activity.showMessage(info.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure keeps the old list and shows the teacher nothing beyond hiding
                // the spinner.
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListeners() {
        studentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Stored before the dialog opens because the confirm callback reads
                // selectedStudent, not the tapped position.
                selectedStudent = (StudentEntity) data;
                passwordDialog.show();
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        super.onEvent(event);
        // Handled the same way as the sticky event below: a class picked elsewhere replaces
        // selectedClass and triggers a fresh load.
        if (event.getType() == EventBusUtils.EventCodes.CLASS_SELECTED) {
            selectedClass = (ClassEntity) event.getData();
            loadStudents(selectedClass.getClassId());
        }
    }

    @Override
    protected void onStickyEvent(EventMessage event) {
        super.onStickyEvent(event);
        if (event.getType() == EventBusUtils.EventCodes.CLASS_SELECTED) {
            selectedClass = (ClassEntity) event.getData();
            loadStudents(selectedClass.getClassId());
        }
    }
}
