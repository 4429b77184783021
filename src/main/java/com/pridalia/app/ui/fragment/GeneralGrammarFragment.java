/*
 * Shows a grammar report as an expandable list. loadData sends a page request through HttpClient,
 * and the response callback parses the JSON with Gson. Each top-level data entry becomes a header
 * with its versionName and a summary of its course and unit counts, and that entry's courses
 * become its sub-items. A LinearLayoutManager and a GeneralAdapter are then installed on the
 * recycler, which is bound through ButterKnife. Failed requests are ignored.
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
import com.pridalia.app.adapter.GeneralAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.GeneralAllBean;
import com.pridalia.app.entity.GeneralBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeneralGrammarFragment extends BaseFragment {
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
     * Headers are only appended here, never cleared, so each successful response adds its entries
     * after any already present.
     */
    private List<MultiItemEntity> items=new ArrayList<>();

    public GeneralGrammarFragment() {
        // Required empty public constructor
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the report is fetched directly from this fragment.
        return null;
    }

    @Override
    protected void loadData() {


        loadGrammarReport();

    }

    /**
     * 加载报告-语法
     */
    private void loadGrammarReport(){
        // params is the map inherited from the base class, and clearing it first keeps keys from
        // an earlier request out of this one.
        params.clear();
        params.put("pageIndex", "1");
        params.put("pageSize", "10");

        HttpClient.post("https://learning.example/student/totalReport/getGrammarReport", params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                Log.e("===", "123");
                // The whole body is parsed into GeneralBean, and its data list drives the rest of
                // this method, one header per entry.
                GeneralBean generalBean = new Gson().fromJson(response, GeneralBean.class);
                //大标题总条数
                List<GeneralBean.DataBean> dataBean = generalBean.getData();
                //大标题条数
                int bigSuggestions = dataBean.size();

                for (int i = 0; i < dataBean.size(); i++) {
                    String title = dataBean.get(i).getVersionName();
                    List<GeneralBean.DataBean.CourseListBean> knowledgeList= dataBean.get(i).getCourseList();
                    //知识点条数
                    int knowledgeNumber=0;
                    // Counts units across all courses of this entry. With two courses of 3 and 4
                    // units, knowledgeNumber is 7 and the subtitle reads （已学章数：2;已学知识点：7）.
                    for (int j = 0; j < knowledgeList.size(); j++) {
                        knowledgeNumber+=knowledgeList.get(j).getUnitList().size();
                    }
                    GeneralAllBean entity = new GeneralAllBean(title,  "（已学章数："+knowledgeList.size()+";已学知识点："+knowledgeNumber+"）");
                    //添加二级条目
                    for (int k = 0; k < knowledgeList.size(); k++) {
                        // Each course becomes a sub-item under the header, in the order the
                        // response lists them.
                        entity.addSubItem(knowledgeList.get(k));
                    }
                    items.add(entity);

                }
                // The adapter is created only after every header is built, and each response
                // replaces the previous adapter with a new one.
                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycler.setAdapter(new GeneralAdapter(items));

            }

            // A failed request leaves the list as it was and shows nothing to the user.
            @Override
            public void onFailure(IOException e) {

            }
        });
    }
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setPresenter(BasePresenter basePresenter) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onResult(boolean isSuccess, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * When the fragment is built with the empty constructor instead of newInstance, there are no
     * arguments and both parameter fields stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeneralGrammarFragment.
     */
    public static GeneralGrammarFragment newInstance(String param1, String param2) {
        GeneralGrammarFragment fragment = new GeneralGrammarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_general_grammar, container, false);
    }

}
