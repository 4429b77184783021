/*
 * Fetches the first page of month report entries and shows them as a grouped list in a
 * RecyclerView. initData calls loadMonthReport, which posts the page request through HttpClient.
 * The response is a JSON array, and each element is turned into a MonthFrBean. Each bean becomes
 * one WeekAllBean group with the bean as its only sub item. The groups in items then back a new
 * MonthFrAdapter, which is attached on the UI thread. The arguments saved by newInstance are read
 * back in onCreate but are not used by the request.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.MonthFrAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.WeekAllBean;
import com.pridalia.app.entity.MonthFrBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MonthFrFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MonthFrFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back, so both sides must use the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private String mParam1;
    private String mParam2;
    /**
     * Group rows handed to MonthFrAdapter. This same list object is refilled on each successful
     * response and passed to each new adapter.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    public MonthFrFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MonthFrFragment.
     */
    public static MonthFrFragment newInstance(String param1, String param2) {
        MonthFrFragment fragment = new MonthFrFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        loadMonthReport();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_month_fr, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStatus(boolean isSuccess, String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
    private void loadMonthReport(){
        // params is the map inherited from the base class, so it is cleared first to drop keys
        // left by an earlier request. Only the page number and size are then sent, asking for page
        // 1 with 10 entries.
        params.clear();
       params.put("pageNum","1");
       params.put("pageSize","10");
        HttpClient.post("https://app.school.example/student/user/getMonthReport", params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                Log.e("===","123");
                List<MonthFrBean>  datasBeans  = new ArrayList<>();
                JSONObject jsonObject = null;
                // The body must be a top-level JSON array. Each element is written back to text
                // with fastjson and mapped to MonthFrBean with Gson, so an array of two objects
                // yields two beans in the same order.
                JSONArray jsonElements = JSON.parseArray(response);
                for(int i=0;i<jsonElements.size();i++){
                    jsonObject = jsonElements.getJSONObject(i);
                    Gson gson=new Gson();
                    MonthFrBean datas = gson.fromJson(jsonObject.toJSONString(),MonthFrBean.class);
                    datasBeans.add(datas);
                }

                items.clear();
                for (int i=0;i<datasBeans.size();i++){
                    MonthFrBean datas = datasBeans.get(i);
                    // Example: a bean with month 3 and integral 25 gives a group built from the
                    // strings "3", "A" and "25". If either getter returns null, string
                    // concatenation turns it into the text "null".
                    WeekAllBean bean = new WeekAllBean(datas.getMonth()+"","A",datas.getIntegral()+"");
                    bean.addSubItem(datas);
                    // items is a field and is cleared above, so each successful call replaces the
                    // groups of any earlier one.
                    items.add(bean);
                }
                // The response can arrive after the fragment has left its activity. In that case
                // getActivity is null and nothing is shown, although items already holds the new
                // groups.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        //main thread
                        MonthFrAdapter adapter  =new MonthFrAdapter(items);
                        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recycler.setAdapter(adapter);
                    }
                });
            }
            @Override
            public void onFailure(IOException e) {
            }
        });
    }

}
