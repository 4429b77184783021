/*
 * Loads the reading report and shows it as an expandable list. initData posts a request for page 0
 * with 10 entries and parses the reply with Gson into EnjoyBean. The callback nests each entry's
 * unit reports under it as sub items, collects the entries in dataList, and then hands the list to
 * a new EnjoyAdapter. The two string arguments are only stored.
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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.EnjoyAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.EnjoyBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EnjoyFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String param1;
    private String param2;

    /**
     * Bound by the generated binding class. It gets its layout manager and adapter only when a
     * response arrives.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Both strings are passed in the arguments Bundle and read back in onCreate.
     */
    public static EnjoyFragment newInstance(String param1, String param2) {
        EnjoyFragment fragment = new EnjoyFragment();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enjoy, container, false);
        return view;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initView(View view) {


    }

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean flag, String msg) {

    }

    @Override
    protected void initData() {

        // The report request is the only data load here, started when initData runs.
        readReport();
    }

    /**
     * 阅读报告
     */
    private void readReport() {
        // The params map is cleared first, so only the two paging keys are sent.
        params.clear();
        params.put("pageIndex", "0");
        params.put("pageSize", "10");
        HttpClient.post("https://app.example/student/totalReport/getReadReport", params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                Log.e("===", "123");
                // A response without a data list leaves the list empty.
                EnjoyBean bean = new Gson().fromJson(response, EnjoyBean.class);

                List<EnjoyBean.DataBean> data1 = bean.getData();

                // A null data list skips the loop, leaving dataList unchanged.
                for (int i = 0; data1 != null && i < data1.size(); i++) {
                    EnjoyBean.DataBean data = data1.get(i);
                    List<EnjoyBean.DataBean.UnitReportListBean> list = data.getUnitReportList();

                    // With two entries holding three and one unit reports, dataList gains two
                    // parents carrying three and one sub items.
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        EnjoyBean.DataBean.UnitReportListBean listBean = list.get(i1);
                        data.addSubItem(listBean);
                    }
                    // dataList is not cleared here, so each response appends after entries from
                    // earlier ones.
                    dataList.add(data);
                }

                // A new layout manager and adapter are set on every response, replacing any
                // previous adapter.
                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycler.setAdapter(new EnjoyAdapter(dataList));

            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Shared between requests; every item is a parent entry that carries its own sub items.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();

    @Override
    protected void initListener() {

    }
}
