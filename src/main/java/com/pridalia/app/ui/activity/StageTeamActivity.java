/*
 * Shows the student's study plans in a list and reloads them from the server each time the screen
 * resumes. An empty plan list brings up a completion dialog that leads to HomeActivity. Otherwise
 * the list gets a fresh adapter and a title chosen from the type of the first plan. The switch
 * button opens SettingsActivity.
 */
package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.StageTeamAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.StageTeamBean;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ReviewTextBuilder;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.List;

/**
 * 阶段计划或班级计划
 */
public class StageTeamActivity extends BaseActivity {

    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_stage)
    RecyclerView recyStage;

    @Override
    protected void initData() {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean isSuccess, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        btnSwitch.setOnClickListener(view -> IntentUtil.startActivity(this,SettingsActivity.class));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_team;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading happens in onResume, the list is fetched again whenever this screen
        // comes back to the foreground.
        loadStudyPlans();
        // These run after loadStudyPlans has cleared extras and posted, so the entries they add
        // stay in the map until the next clear.
        ReviewTextBuilder.fillUserParams(extras, this);
        ReviewTextBuilder.fillAppParams(extras, this, app);
    }

    /**
     * 学习计划
     */
    private void loadStudyPlans() {
        extras.clear();
        HttpClient.post("https://school.example/student/plan/getStudentProgramPlanList", extras, new ResponseTCallBack<StageTeamBean>() {
            // A failed request leaves the current list and title as they are.
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(StageTeamBean stageTeamBean) {
                if (stageTeamBean == null) {
                    return;
                }
                List<StageTeamBean.PlanListBean> planList = stageTeamBean.getPlanList();
              // An empty list sets no adapter. The dialog's button opens HomeActivity and finishes
              // this screen.
              if(planList.size()==0){
                  DialogUtil.showDialog(StageTeamActivity.this, "提示", "恭喜你当前计划全部完成", (dialog, which) -> {
                      Intent intent = new Intent(StageTeamActivity.this,HomeActivity.class);
                      startActivity(intent);
                      finish();}
                  );
                  return;
              }
                // A new adapter is built on every load, which replaces the previous list.
                StageTeamAdapter stageTeamAdapter = new StageTeamAdapter(planList, StageTeamActivity.this, app);
                recyStage.setLayoutManager(new LinearLayoutManager(StageTeamActivity.this));
                // The title depends only on the first plan: a type above 0 labels the list as a
                // class-group plan, and 0 or below as a stage plan.
                if (stageTeamBean.getPlanList().get(0).getType() > 0) {
                    tvTitle.setText("班组计划");
                } else {
                    tvTitle.setText("阶段计划");
                }
                recyStage.setAdapter(stageTeamAdapter);
            }
        });
    }
}
