/*
 * Shows a teacher's list of per-student study reports for one class in a RecyclerView. initData
 * wires an adapter to an empty list; both onResume and each EventBus event call loadReports, which
 * posts the class id to the server, shows a loading overlay and replaces the adapter's data on a
 * success code. Tapping a row copies that student's name and id plus the host's selected class
 * name into a StudentEntity, posts it as a sticky event and opens the report details screen. The
 * host activity reference is assigned in initData and read by onResume and the click handler.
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
import com.pridalia.app.adapter.StudyReportAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.entity.ClassEntity;
import com.pridalia.app.entity.StudentEntity;
import com.pridalia.app.entity.StudyReportEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.ui.teacher.activity.TeachStudyReportDetails;
import com.pridalia.app.ui.teacher.activity.TeacherIndexActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class StudyReportFragment extends BaseFragment {

    @BindView(R.id.reportListView)
    RecyclerView reportListView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * The list the adapter shows; click positions index into it, so it is reassigned together with
     * the adapter's data.
     */
    ArrayList<StudyReportEntity> reports;
    StudyReportAdapter adapter;
    TeacherIndexActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume using the class currently selected in the host, so returning
        // from the details screen refreshes the list.
        loadReports(activity.selectedClass.getClassId());
    }

    @Override
    protected void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (TeacherIndexActivity) getActivity();
        adapter = new StudyReportAdapter();
        reportListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        reportListView.setItemAnimator(new DefaultItemAnimator());
        // Starting with an empty list gives the adapter data, and the click handler a list, before
        // the first response arrives.
        reports = new ArrayList<>();
        adapter.setData(reports);
        reportListView.setAdapter(adapter);
    }

    /**
     * Shows the overlay, then sends the class id as a string form field; the callback hides the
     * overlay on both success and failure.
     */
    private void loadReports(int classId) {
        loadingLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("classId", String.valueOf(classId));
        HttpClient.post("http://api.example/app/teach/getReportList", hashMap, new ResponseTCallBack<BaseInfo<ArrayList<StudyReportEntity>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<StudyReportEntity>> data) {
                handleResult(data);
            }

            // Hides the overlay first in every case; a null result changes nothing, and a
            // non-success code shows the server's message and keeps the previous list.
            protected void handleResult(final BaseInfo<ArrayList<StudyReportEntity>> entity) {
                loadingLayout.setVisibility(View.GONE);
                if (entity != null) {
                    if (entity.getCode() == ResultCodes.SUCCESS) {
                        // Passes the same list object to the adapter, so a clicked position refers
                        // to the same row in the list the adapter is given.
                        reports = entity.getData();
                        adapter.setData(reports);
                    } else {
                        ToastUtil.show(entity.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure only hides the overlay; the previously loaded list stays on
                // screen and no message is shown.
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Only name, id and class name are copied from the clicked report and the host's
                // selected class.
                StudentEntity entity = new StudentEntity();
                entity.setUserName(reports.get(position).getUserName());
                entity.setUserId(reports.get(position).getUserId());
                entity.setStudyClass(activity.selectedClass.getClassName());
                // Posted sticky with type 3 so the details activity can still receive the student
                // after it starts and registers.
                EventBusUtils.postSticky(new EventMessage(3, entity));
                IntentUtil.startActivity(getActivity(), TeachStudyReportDetails.class);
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
        // Every event's data is cast to ClassEntity, so an event carrying any other type throws
        // here.
        ClassEntity entity = (ClassEntity) event.getData();
        loadReports(entity.getClassId());
    }
}
