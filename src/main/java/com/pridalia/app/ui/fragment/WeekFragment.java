/*
 * Fetches the first page of up to 50 weekly report records with a POST, parses the reply (a JSON
 * array) into WeekFrBean objects, and shows them in the recycler as WeekAllBean groups through
 * WeekFrAdapter. loadData starts the request. The network callback fills the items list, then
 * hands the view work to the UI thread. The recycler field is filled by WeekFragment_ViewBinding
 * from the fragment_week layout.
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
import com.pridalia.app.adapter.WeekFrAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.WeekAllBean;
import com.pridalia.app.entity.WeekFrBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WeekFragment extends BaseFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Group rows given to the adapter; each successful reply appends its groups here.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    private void loadWeekReport() {
        // The map is inherited and shared, so it is emptied first to keep keys from an earlier
        // request out of this one.
        params.clear();
        params.put("pageNum","1");
        params.put("pageSize","50");
        HttpClient.post("https://api.study.example/student/user/getWeekReport", params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                Log.e("===","123");

                List<WeekFrBean> datas=new ArrayList<>();
                // The reply must be a JSON array at the top level, one element per week.
                JSONArray jsonArray = JSON.parseArray(response);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    // Each element is written back to a string so Gson can map it onto WeekFrBean.
                    WeekFrBean weekFrBean=gson.fromJson(obj.toJSONString(),WeekFrBean.class);
                    datas.add(weekFrBean);
                }
                for (int i = 0; i < datas.size(); i++) {
                    WeekFrBean bean=datas.get(i);
                    // Builds the group header from the week number, the start and end dates inside
                    // full-width brackets, and the integral; for week 3 from S to E with 20 points
                    // it gets "3", "（S~E）" and "20".
                    WeekAllBean week=new WeekAllBean(""+bean.getWeekNum(),"（"+bean.getWeekStartDate()+"~"+bean.getWeekEndDate()+"）",""+bean.getIntegral());
                    // Each group has exactly one sub-item, the bean it was built from.
                    week.addSubItem(bean);
                    items.add(week);
                }
                // The callback may run off the main thread, so the view work is posted to the UI
                // thread; a reply after the fragment is detached finds no activity and is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(()->{
                    WeekFrAdapter adapter;
                    // A new adapter over the whole items list is built on each reply, not updated
                    // in place.
                    adapter = new WeekFrAdapter(items);
                    recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recycler.setAdapter(adapter);
                });

            }

            // An I/O failure leaves the list and the screen as they were.
            @Override
            public void onFailure(IOException e) {

            }
        });
    }


    @Override
    protected void loadData() {
        loadWeekReport();
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_week, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the data comes straight from HttpClient.
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onResult(boolean isOkResult, String result) {

    }

    @Override
    public void onRetry() {

    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static WeekFragment newInstance(String param1, String param2) {
        WeekFragment fragment = new WeekFragment();
        Bundle args = new Bundle();
        // Both strings go into the arguments bundle, which the fragment keeps across recreation;
        // onCreate reads them back.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; both fields then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
}
