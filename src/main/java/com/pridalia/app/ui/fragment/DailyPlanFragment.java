/*
 * Shows the student's currently executing daily plan. On each resume it posts a request, and the
 * success callback fills the progress bar, counters, note text, item list and a state grid, then
 * picks the first pending item to describe and wires it to the start buttons. Two header variants,
 * the expanded area and the collapsed toolbar, show the same counter and item text, and an app bar
 * offset listener fades the expanded area. A recess item puts a dialog in front of the start
 * buttons; confirming it asks the server whether the recess is over and reloads the plan if so.
 * Both requests share one parameter map that each clears before posting.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.pridalia.app.R;
import com.pridalia.app.adapter.DailyPlanAdapter;
import com.pridalia.app.adapter.StateAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.DailyPlansBean;
import com.pridalia.app.ui.activity.HomeActivity;
import com.pridalia.app.ui.activity.SettingsActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ReviewTextBuilder;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DailyPlanFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_plan_pro)
    TextView tvPlanPro;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.content)
    TextView content;
    /**
     * Shared by both requests, and each one clears it before posting, so both send an empty map.
     */
    private HashMap<String, String> params = new HashMap<>();
    @BindView(R.id.img_setting)
    ImageView img_setting;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the fragment makes its own HTTP calls and callbacks update views
        // directly.
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_plan, container, false);
    }

    @Override
    protected void initView(View rootView) {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final int abs = Math.abs(verticalOffset);
                final int i = appBarLayout.getTotalScrollRange();
                // verticalOffset is 0 when fully expanded and reaches minus the total scroll range
                // when fully collapsed. For example, with a range of 200, an offset of -200 makes
                // the area transparent, while -80 keeps it opaque and shows the toolbar.
                if (verticalOffset == 0) {
                    // 完全展开时
                    idre.setAlpha(1.0F);
                } else if (abs >= appBarLayout.getTotalScrollRange()) {
                    // 完全关闭时
                    idre.setAlpha(0.0F);
                } else {
                    // 两者之间
                    idre.setAlpha(1.0F);
                    // Only this branch touches the toolbar, and only to show it; nothing in the
                    // listener hides it again.
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    private void checkRecess() {
        params.clear();
        // Called only from the recess dialog. The body must be exactly the string true,
        // case-sensitive, to reload; any other body or a failure leaves the screen unchanged.
        HttpClient.post("https://learning.example//student/plan/checkDailyPalnRecess", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(String response) {
                if (response.equals("true")) {
                    loadDailyPlan();
                }
            }
        });
    }

    private void loadDailyPlan() {
        params.clear();
        // Rebuilds the screen on every success, with a fresh layout manager and adapter each call.
        // Because onResume calls this, returning to the fragment refreshes everything.
        HttpClient.post("https://learning.example/student/plan/getStudentExecutingDailyPlan", params, new ResponseTCallBack<DailyPlansBean>() {
            @Override
            protected void onSuccess(DailyPlansBean data) {
                // A null payload leaves every view as the previous load set it.
                if (data == null) {
                    return;
                } else {
                    //计划有结束时间时提示计划已全部完成
                    if (!TextUtils.isEmpty((String) data.getDailyPlan().getFinishTime())) {
                        // The confirm action casts the host to HomeActivity, so this fragment must
                        // be hosted there. The dialog does not stop the rest of the method, which
                        // still fills the views below.
                        DialogUtil.showDialog(mActivity, "提示", "恭喜你当前计划全部完成", (dialog, which) -> {
                            ((HomeActivity) mActivity).planType = "0";
                            ((HomeActivity) mActivity).showHomePage();
                        });
                    }
                    //设置备注
                    String comment = data.getDailyPlan().getComment();
                    if (TextUtils.isEmpty(comment)) {
                        content.setText("没有计划备注");
                    } else {
                        content.setText(comment);
                    }
                    recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    final List<DailyPlansBean.DailyPlanBean.ContentListBean> items = data.getDailyPlan().getContentList();
                    // Keeps up to 100 offscreen item views cached instead of rebinding them while
                    // scrolling.
                    recycler.setItemViewCacheSize(100);
                    DailyPlanAdapter adapter = new DailyPlanAdapter(items, getActivity(), app);
                    recycler.setAdapter(adapter);
                    // Example: num 5 and progress 3 give a bar at 3 of 5, both labels showing 3/5,
                    // and a state grid of three filled cells then two empty ones.
                    progress.setMax(data.getDailyPlan().getNum());
                    progress.setProgress(data.getDailyPlan().getProgress());
                    tvProgress.setText(data.getDailyPlan().getProgress() + "/" + data.getDailyPlan().getNum());
                    tvTime.setText("（" + data.getDailyPlan().getProgress() + "/" + data.getDailyPlan().getNum() + "）");
                    tvTime2.setText("（" + data.getDailyPlan().getProgress() + "/" + data.getDailyPlan().getNum() + "）");
                    showProgressStates(data.getDailyPlan().getProgress(), data.getDailyPlan().getNum());
                    //查找当前未完成的条目
                    DailyPlansBean.DailyPlanBean.ContentListBean currentItem = findCurrentItem(items);
                    // With no pending item, the current-item texts, visibilities and button
                    // listeners keep whatever an earlier load set.
                    if (currentItem == null) return;
                    //设置课程内容
                    int contentType = currentItem.getContentType();
                    int learnedNum = currentItem.getLearnedNum();
                    int num = currentItem.getNum();
                    Object quizScore = currentItem.getQuizScore();
                    String str = "未学";
                    //学习进度
                    switch (contentType) {
                        case 1:
                        case 4:
                        case 6:
                            if (learnedNum > 0) {
                                tvIsLearn.setText(learnedNum + "/" + currentItem.getNum());
                            } else {
                                tvIsLearn.setText(str);
                            }
                            break;
                        case 2:
                        case 5:
                        case 7:
                        case 8:
                            if (quizScore != null) {
                                tvIsLearn.setText(quizScore + "分");
                            } else {
                                tvIsLearn.setText(str);
                            }
                            break;
                    }
                    // The cast requires the unit name to be a String or null.
                    String unitName = (String) currentItem.getUnitName();
                    Object score = currentItem.getScore();
                    Integer score1 = 0;
                    if (null == score) {
                        score1 = 0;
                    } else {
                        // The score is parsed as a number and its fraction dropped, so "85.5" gives
                        // 85. A score that is not a number throws here.
                        score1 = (int) Double.parseDouble(score.toString());
                    }

                    // The same text goes to both header variants; the last argument passes the
                    // item's num a second time.
                    String curriculumContent = ReviewTextBuilder.buildItemText(currentItem.getDeviceType(), num, unitName, contentType, score1, currentItem.isFinished(), currentItem.getPlanType(), currentItem.getProgramType(), currentItem.getGrammarUnitName(), currentItem.getProgramCNName(), currentItem.getProgramName(), currentItem.getNum());
                    tvCurriculumItem.setText(curriculumContent);
                    tvCurriculumItem2.setText(curriculumContent);
                    tvProgramname.setText(currentItem.getProgramCNName());
                    final int programType = currentItem.getProgramType();
                    // Program type 1 shows the start buttons. The listed types hide the buttons
                    // and show the images, whose click explains the item must be done elsewhere.
                    // Any other type keeps the previous visibility.
                    switch (programType) {
                        case 1:
                            btnInsert2.setVisibility(View.VISIBLE);
                            btnInsert.setVisibility(View.VISIBLE);
                            imgBig.setVisibility(View.GONE);
                            imgSmall.setVisibility(View.GONE);
                            break;

                        case -1:
                        case 0:
                        case 14:
                        case 17:
                        case 16:
                        case 1003:
                        case 1004:
                        case 1005:
                        case 1006:
                            btnInsert2.setVisibility(View.GONE);
                            btnInsert.setVisibility(View.GONE);
                            imgBig.setVisibility(View.VISIBLE);
                            imgSmall.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Must run after the switch: case -1 has just hidden the buttons, and this
                    // restores them for a recess item (plan type 4).
                    if (programType == -1 && currentItem.getPlanType() == 4) {
                        //课间混排的正常数据显示
                        btnInsert2.setVisibility(View.VISIBLE);
                        btnInsert.setVisibility(View.VISIBLE);
                        imgBig.setVisibility(View.GONE);
                        imgSmall.setVisibility(View.GONE);
                    }

                    // These listeners replace the ones bound to onViewClicked, whose switch has no
                    // case for either button, so before the first successful load the buttons do
                    // nothing. Each lambda captures this load's current item and content type.
                    btnInsert.setOnClickListener(v -> {
                        //课间休息时先弹出提示
                        if (programType == -1 && currentItem.getPlanType() == 4) {
                            DialogUtil.showDialog(getActivity(), "课间活动", "亲爱的同学，先休息一下吧！", (dialog, which) -> checkRecess());
                        } else {
                            ReviewTextBuilder.startPlanItem(contentType, currentItem.getDeviceType(), currentItem.getPlanType(), currentItem, getActivity(), app);
                        }
                    });
                    btnInsert2.setOnClickListener(v -> {
                        //课间休息时先弹出提示
                        if (programType == -1 && currentItem.getPlanType() == 4) {
                            // Same flow as btnInsert, but this dialog call also passes a confirm
                            // button label.
                            DialogUtil.showDialog(getActivity(), "课间活动", "亲爱的同学，先休息一下吧！", "继续学习", (dialog, which) -> checkRecess());
                        } else {
                            ReviewTextBuilder.startPlanItem(contentType, currentItem.getDeviceType(), currentItem.getPlanType(), currentItem, getActivity(), app);
                        }
                    });
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void showStatus(boolean success, String msg) {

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
    public void onResume() {
        super.onResume();
        // Loading happens here rather than in initData or lazyLoad, both empty, so every resume
        // refetches the plan.
        loadDailyPlan();
    }

    /**
     * img2 and img_setting both open settings. The two button ids reach this method only until
     * loadDailyPlan replaces their listeners, and no case matches them.
     */
    @OnClick({R.id.img_big, R.id.img2, R.id.btn_insert2, R.id.img_small, R.id.img_setting, R.id.btn_insert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img2:
                IntentUtil.startActivity(mActivity, SettingsActivity.class);
                break;
            case R.id.img_big:
            case R.id.img_small:
                DialogUtil.showDialog(getActivity(), "温馨提示", "APP暂不支持每日计划学习单词王以外的计划条目内容，请先用浏览器完成后再来吧", (dialog, which) -> {
                });
                break;
            case R.id.img_setting:
                IntentUtil.startActivity(mActivity, SettingsActivity.class);
                break;
        }
    }

    @BindView(R.id.recy_state)
    RecyclerView recyState;

    @BindView(R.id.tv_programname)
    TextView tvProgramname;
    @BindView(R.id.tv_curriculum_item)
    TextView tvCurriculumItem;
    @BindView(R.id.tv_is_learn)
    TextView tvIsLearn;
    @BindView(R.id.btn_insert)
    Button btnInsert;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.idre)
    RelativeLayout idre;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.btn_insert2)
    Button btnInsert2;
    @BindView(R.id.tv_curriculum_item2)
    TextView tvCurriculumItem2;
    @BindView(R.id.img_big)
    ImageView imgBig;
    @BindView(R.id.img_small)
    ImageView imgSmall;

    /**
     * num is the completed count and total the plan size. If num exceeds total, the second loop
     * does not run and the grid has num cells. Cells are laid out 20 per row, e.g. 25 items take
     * two rows.
     */
    private void showProgressStates(int num, int total) {
        List<Boolean> data = new ArrayList<>();
        final int i = total - num;
        for (int i1 = 0; i1 < num; i1++) {
            data.add(true);
        }
        for (int i1 = 0; i1 < i; i1++) {
            data.add(false);
        }
        StateAdapter stateAdapter;
        recyState.setLayoutManager(new GridLayoutManager(getActivity(), 20));
        stateAdapter = new StateAdapter(data);
        recyState.setAdapter(stateAdapter);
    }

    /**
     * Returns the first unfinished item, skipping unfinished recess items (program type -1, plan
     * type 4) unless their device type is -1, in which case that item is returned at once.
     * Example: [finished, recess with device 2, normal] yields the normal item. Returns null when
     * every item is finished or skipped.
     */
    private DailyPlansBean.DailyPlanBean.ContentListBean findCurrentItem(List<DailyPlansBean.DailyPlanBean.ContentListBean> items) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isFinished()) {
                DailyPlansBean.DailyPlanBean.ContentListBean mCurrentItem = items.get(i);
                if (mCurrentItem.getProgramType() == -1 && mCurrentItem.getDeviceType() == -1) {
                    return mCurrentItem;
                }
                if (mCurrentItem.getProgramType() == -1 && mCurrentItem.getPlanType() == 4) {
                    continue;
                }
                return mCurrentItem;
            }
        }
        return null;
    }
}
