/*
 * Loads the first page of task records and shows them in a RecyclerView. initData clears the
 * shared params map, sets pageNum "0" and pageSize "10", and posts the request. The response is
 * parsed with Gson into a TasBean, and its test paper list goes to a new TaskAdapter. newInstance
 * stores two strings in the arguments bundle, and onCreate reads them back into fields.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.TaskAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.TasBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.List;

public class TaskFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private String secondArg;
    private String firstArg;

    public TaskFragment() {
    }


    /**
     * Builds the fragment through arguments so the two strings are read back in onCreate.
     */
    public static TaskFragment newInstance(String param1, String param2) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadRecordList() {
        // Clears entries left by other requests so only the two paging fields are sent.
        params.clear();
        params.put("pageNum", "0");
        params.put("pageSize", "10");
        HttpClient.post("https://app.study.example/student/task/recordList",
                params, new StringCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Log.e("===", "123");
                        // The layout manager and adapter are replaced on every response, so a
                        // repeated load rebuilds the list rather than appending to it.
                        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        Gson gson = new Gson();
                        // The whole body must match TasBean; only its test paper list is kept.
                        List<TasBean.TestPaperListBean> list = gson.fromJson(result, TasBean.class).getTestPaperList();
                        TaskAdapter taskAdapter = new TaskAdapter(list);

                        recycler.setAdapter(taskAdapter);


                    }

                    @Override
                    public void onFailure(IOException e) {

                    }
                });


    }

    @Override
    protected void initData() {
        loadRecordList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor, and both fields
        // then stay null.
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);

        }
    }


    @Override
    protected void initListener() {

    }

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

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank2, container, false);
    }

    @Override
    protected void initView(View view) {

    }
}
