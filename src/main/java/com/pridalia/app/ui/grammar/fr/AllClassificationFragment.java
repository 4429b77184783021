/*
 * Loads, for one grade value, a list of versions from the server and shows each version's name
 * with its course names in a vertical list. onCreate copies the arguments set by newInstance into
 * mParam1 and mParam2, initView gives the list a layout manager, and initData sends the request
 * with mParam2 as the grade. The response callback turns the JSON into KnowledgeBean rows and
 * installs a new KnowAdapter. Only recy and the two argument strings are kept as state.
 */
package com.pridalia.app.ui.grammar.fr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.GeneralBean;
import com.pridalia.app.ui.grammar.adapter.KnowAdapter;
import com.pridalia.app.ui.grammar.bean.KnowledgeBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllClassificationFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recy)
    RecyclerView recy;

    private String mParam1;
    private String mParam2;

    public AllClassificationFragment() {
        // Required empty public constructor
    }

    public static AllClassificationFragment newInstance(String param1, String param2) {
        AllClassificationFragment fragment = new AllClassificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initData() {
        // The string concatenation turns a null mParam2 into the text "null", so a fragment
        // created without arguments still sends a request, with grade "null".
        loadVersionList("" + mParam2);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean isSuccess, String result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void loadVersionList(String grande) {
        // params is the inherited request map and is reused for every call. Clearing it first
        // keeps keys from an earlier request out of this one, so only grade is sent.
        params.clear();
        params.put("grade", grande);
        HttpClient.get("http://203.0.113.10:8280/grammar/course/getVersionList", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onResponse(String response) {
                List<KnowledgeBean> versions = new ArrayList<>();
                // Gson parses the whole body into one GeneralBean, and each of its data entries
                // becomes one row. For example, two versions where the first has three courses
                // give two rows, and the first row carries three course names in server order.
                for (GeneralBean.DataBean version : new Gson().fromJson(response, GeneralBean.class).getData()) {
                    List<String> courses = new ArrayList<>();
                    for (GeneralBean.DataBean.CourseListBean course : version.getCourseList()) {
                        courses.add(course.getCourseName());
                    }
                    versions.add(new KnowledgeBean(version.getVersionName(), courses));
                }
                // A fresh adapter replaces any list shown before, so a repeated load shows only
                // the latest response.
                recy.setAdapter(new KnowAdapter(versions));
            }

        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance. Both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_all_classification, container, false);
    }

    @Override
    protected void initView(View view) {
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
