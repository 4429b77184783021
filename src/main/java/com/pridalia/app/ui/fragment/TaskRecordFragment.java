/*
 * Lists the learner's submitted test papers. loadData posts a request for page 0 with ten records
 * and parses the raw response with fastjson into a TaskRecordBean. Its paper list then goes to
 * TaskRecordAdapter in the recycler found by initView, so initView must have run before the
 * response arrives. A failed request does nothing.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pridalia.app.R;
import com.pridalia.app.adapter.TaskRecordAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.entity.TaskRecordBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

/**
 * 任务记录 of the learning report: the first page of the teacher's papers handed in, each with its
 * best score and a way to the paper's score ranking.
 */
public class TaskRecordFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recycler;

    public static TaskRecordFragment newInstance(String param1, String param2) {
        TaskRecordFragment fragment = new TaskRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank2, container, false);
    }

    @Override
    protected void initView(View view) {
        recycler = view.findViewById(R.id.recycler);
    }

    @Override
    protected void loadData() {
        // Clearing params first keeps entries from any earlier request out of this body; only page
        // 0 with size 10 is requested here.
        params.clear();
        params.put("pageNum", "0");
        params.put("pageSize", "10");
        HttpClient.post("https://app.study.example/student/task/recordList", params, new StringCallBack() {
            @Override
            public void onResponse(String result) {
                // fastjson reads the server's "yyyy-MM-dd HH:mm:ss" finish time into the bean's milliseconds.
                TaskRecordBean records = JSON.parseObject(result, TaskRecordBean.class);
                // The layout manager and adapter are replaced on each response, so a reload swaps
                // in a new adapter rather than updating the old one.
                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycler.setAdapter(new TaskRecordAdapter(records.getTestPaperList()));
            }

            // Errors are ignored and leave the recycler with no new adapter.
            @Override
            public void onFailure(IOException e) {
            }
        });
    }
}
