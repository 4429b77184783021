/*
 * Shows the student's plan list in a RecyclerView. The list is fetched by a POST through
 * HttpClient when data is first set up and again on every onResume. The first plan's type picks
 * the title text, and the switch button closes the host activity. newInstance packs two strings
 * into the arguments Bundle, and onCreate reads them back.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.StageTeamAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.StageTeamBean;
import com.pridalia.app.ui.activity.StageTeamActivity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class StageTeamFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String paramOneKey = "param1";
    private static final String paramTwoKey = "param2";
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_stage)
    RecyclerView recyStage;
    private String paramOne;
    private String paramTwo;


    /**
     * Cleared before each request, so the plan list is always posted with no parameters.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * The first plan of the latest successful load.
     */
    private StageTeamBean.PlanListBean selectPlan;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StageTeamFragment.
     */
    public static StageTeamFragment newInstance(String param1, String param2) {
        StageTeamFragment fragment = new StageTeamFragment();
        Bundle args = new Bundle();
        args.putString(paramOneKey, param1);
        args.putString(paramTwoKey, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void LoadPlanList() {
        map.clear();
        String str = "https://app.learning-platform.example/student/plan/getStudentProgramPlanList";
        HttpClient.post(str, map, new ResponseTCallBack<StageTeamBean>() {
            @Override
            protected void onSuccess(StageTeamBean data) {
                // A null body returns early, so the list keeps whatever adapter it already had.
                if (data == null) {
                    return;
                }
                List<StageTeamBean.PlanListBean> planList = data.getPlanList();
                // The adapter is built even for a null or empty list, and in that case the title
                // is left unchanged.
                StageTeamAdapter adapter = new StageTeamAdapter(planList, getActivity(), app);
                recyStage.setLayoutManager(new LinearLayoutManager(getActivity()));
                if (planList != null && !planList.isEmpty()) {
                    selectPlan = data.getPlanList().get(0);
                    // A type above 0 selects one title; zero or a negative type selects the other.
                    if (selectPlan.getType() > 0) {
                        tvTitle.setText("\u73ed\u7ec4\u8ba1\u5212");
                    } else {
                        tvTitle.setText("\u9636\u6bb5\u8ba1\u5212");
                    }
                }
                recyStage.setAdapter(adapter);
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    protected void initData() {
        LoadPlanList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString(paramOneKey);
            paramTwo = getArguments().getString(paramTwoKey);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading again on each resume picks up changes made while another screen was on top.
        LoadPlanList();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stage_team, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {

        btnSwitch.setOnClickListener(v -> {
            // Closes the whole host activity, not just this fragment.
            getActivity().finish();
        });
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean b, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
