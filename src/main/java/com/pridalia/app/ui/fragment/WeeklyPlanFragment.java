/*
 * Loads the student's current weekly plan with a POST and fills the screen from the reply. It
 * shows the week-of-year label, comment, and learned/planned progress, and circles the weekdays
 * listed in the plan's learn dates. It then flattens each program's content items into
 * DailyPlansBean rows for WeeklyPlanAdapter. The request runs from loadData and again on every
 * onResume. When the plan has a finish time, a dialog lets the user return to HomeActivity's home
 * page. Rows from programs of plan type 2 are merged, with lastProgramName carrying the merge
 * state through the loop.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.WeeklyPlanAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.DailyPlansBean;
import com.pridalia.app.entity.WeeklyPlanBean;
import com.pridalia.app.ui.activity.HomeActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class WeeklyPlanFragment extends BaseFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    @BindView(R.id.tv_tuesday)
    TextView tvTuesday;
    @BindView(R.id.tv_wednesday)
    TextView tvWednesday;
    @BindView(R.id.tv_thursday)
    TextView tvThursday;
    @BindView(R.id.tv_friday)
    TextView tvFriday;
    @BindView(R.id.tv_saturday)
    TextView tvSaturday;
    @BindView(R.id.tv_sunday)
    TextView tvSunday;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.content)
    TextView content;

    /**
     * This fragment's own request map; it is cleared before each request and sent empty.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * CN name of the last plan-type-2 program seen while building rows; a following program with
     * the same name adds no rows.
     */
    private String lastProgramName = "";




    private void loadWeeklyPlan() {
        params.clear();
        HttpClient.post("https://api.study.example/student/plan/getStudentExecutingWeekPlan", params, new ResponseTCallBack<WeeklyPlanBean>() {
            @Override
            protected void onSuccess(WeeklyPlanBean weeklyPlanBean) {
                // A reply after the screen was left finds no activity and no bound views.
                if (weeklyPlanBean==null || getActivity() == null){
                    return;
                }

                // A non-empty finish time shows the completion dialog, but the rest of the screen
                // is still filled below. Pressing the button casts mActivity to HomeActivity, so
                // the host must be a HomeActivity.
                if (!TextUtils.isEmpty((String) weeklyPlanBean.getWeekPlan().getFinishTime())) {
                    DialogUtil.showDialog(mActivity, "提示", "恭喜你当前计划全部完成", (dialog, which) -> {
                        HomeActivity homeActivity = (HomeActivity) mActivity;
                        // planType "0" is set on the host before showHomePage switches the page.
                        homeActivity.planType = "0";
                        homeActivity.showHomePage();
                    });
                }

                GregorianCalendar gc = new GregorianCalendar();
                //第一周至少包含7天
                gc.setMinimalDaysInFirstWeek(7);
                //设置星期的第一天为星期一
                gc.setFirstDayOfWeek(GregorianCalendar.MONDAY);
                // Moving to the first day of the week makes the calendar point at this week's
                // Monday.
                gc.set(GregorianCalendar.DAY_OF_WEEK, gc.getFirstDayOfWeek());

                //获取当前周数
                int currentWeekToDate = gc.get(GregorianCalendar.WEEK_OF_YEAR);

                WeeklyPlanBean.WeekPlanBean plan = weeklyPlanBean.getWeekPlan();
                String s = (String) plan.getComment();
                if (TextUtils.isEmpty(s)) {
                    // With no comment, the text reads "No plan remarks".
                    content.setText("没有计划备注");
                }else {
                    content.setText(s);

                }
                // Label reads "(Week N weekDate)", with N taken from the calendar above and not
                // from the reply.
                tvTime.setText("(第" + currentWeekToDate + "周 " + plan.getWeekDate() + ")");
                // The bar runs from 0 to the planned count; with 10 planned and 3 learned it is at
                // 3 and the text reads "3/10".
                progress.setMax(plan.getPlanNum());
                progress.setProgress(plan.getLearnedNum());
                tvProgress.setText(plan.getLearnedNum() + "/" + plan.getPlanNum());

                String learnDate = plan.getLearnDate();
                // learnDate is a semicolon-separated list of day numbers, where 1 is Monday and 7
                // is Sunday; "1;3;5" circles Monday, Wednesday and Friday and sets their labels.
                // The switch skips any other value, though split.length still counts it.
                String[] split = learnDate.split(";");
                for (int i = 0; i < split.length; i++) {
                    switch (split[i]) {
                        case "1":
                            tvMonday.setBackground(getActivity().getDrawable(R.drawable.circle));
                            tvMonday.setText("一");
                            break;

                        case "2":
                            tvTuesday.setBackground(getActivity().getDrawable(R.drawable.circle));
                            tvTuesday.setText("二");
                            break;

                        case "3":
                            tvWednesday.setBackground(getActivity().getDrawable(R.drawable.circle));
                            tvWednesday.setText("三");
                            break;

                        case "4":
                            tvThursday.setBackground(getActivity().getDrawable(R.drawable.circle));
                            tvThursday.setText("四");
                            break;

                        case "5":
                            tvFriday.setBackground(getActivity().getDrawable(R.drawable.circle));
                            tvFriday.setText("五");
                            break;

                        case "6":
                            tvSaturday.setBackground(getActivity().getDrawable(R.drawable.circle));
                            tvSaturday.setText("六");
                            break;

                        case "7":
                            tvSunday.setBackground(getActivity().getDrawable(R.drawable.circle));
                            tvSunday.setText("日");
                            break;
                    }
                }


                // 每次加载重新开始合并
                lastProgramName = "";
                // Each program's content items become one flat list of rows; program-level fields
                // are copied onto every row of that program.
                List<WeeklyPlanBean.WeekPlanBean.ProgramListBean> list = plan.getProgramList();
                List<DailyPlansBean.DailyPlanBean.ContentListBean> datas = new ArrayList<>();
                for (int u = 0; u < list.size(); u++) {
                    WeeklyPlanBean.WeekPlanBean.ProgramListBean programListBean = list.get(u);
                    List<WeeklyPlanBean.WeekPlanBean.ProgramListBean.ContentListBean> contentListBeans = programListBean.getContentList();

                    for (int i = 0; i < programListBean.getContentList().size(); i++) {
                        DailyPlansBean.DailyPlanBean.ContentListBean contentListBean = new DailyPlansBean.DailyPlanBean.ContentListBean();
                        contentListBean.setProgramName(programListBean.getProgramName());
                        contentListBean.setProgramCNName(programListBean.getProgramCNName());

                        contentListBean.setPlanType(programListBean.getPlanType());
                        contentListBean.setContentType(contentListBeans.get(i).getContentType());
                        contentListBean.setDeviceType(contentListBeans.get(i).getDeviceType());
                        contentListBean.setUnitName(contentListBeans.get(i).getUnitName() + "");
                        // Per-item planned and learned counts; merged rows replace them with
                        // program totals further down.
                        contentListBean.setNum(contentListBeans.get(i).getPlanNum());
                        contentListBean.setLearnedNum(contentListBeans.get(i).getLearnedNum());
                        contentListBean.setQuizScore(contentListBeans.get(i).getQuizScore());
                        contentListBean.setScore(contentListBeans.get(i).getScore());
                        contentListBean.setProgramType(programListBean.getProgramType());
                        contentListBean.setActive(contentListBeans.get(i).isActive());

                        // An item counts as finished when its finish date is neither null nor
                        // empty.
                        if (TextUtils.isEmpty(contentListBeans.get(i).getFinishDate())) {
                            //未完成
                            contentListBean.setFinished(false);
                        } else {
                            contentListBean.setFinished(true);
                        }

                        // Content type 3 items are added only while active and with a null finish
                        // date, so finished ones drop out of the list. They never touch
                        // lastProgramName.
                        if (contentListBeans.get(i).getContentType() == 3) {
                            if (contentListBeans.get(i).isActive()) {
                                if (contentListBeans.get(i).getFinishDate() == null) {
                                    datas.add(contentListBean);
                                }
                            }
                        } else {
                            // For plan type 2, only the first item of a run of programs with the
                            // same CN name becomes a row, carrying that program's totals. Only
                            // type-2 programs update lastProgramName, so a type-1 program between
                            // two same-named type-2 programs does not break the run. Example: A
                            // (type 2, 3 items), A (type 2, 2 items), B (type 1, 2 items) gives
                            // one A row and two B rows.
                            if (programListBean.getPlanType() == 2) { //合并
                                String name = programListBean.getProgramCNName();
                                if (!TextUtils.equals(lastProgramName, name)) {
                                    contentListBean.setNum(programListBean.getPlanNum());
                                    contentListBean.setLearnedNum(programListBean.getLearnedNum());
                                    datas.add(contentListBean);
                                }
                                lastProgramName = name;
                            } else { //没有合并的计划
                                datas.add(contentListBean);
                            }
                        }
                    }
                }
                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Up to 100 off-screen rows are kept bound so scrolling back does not rebind them.
                recycler.setItemViewCacheSize(100);
                // split.length passes the number of entries in learnDate to the adapter alongside
                // the rows.
                WeeklyPlanAdapter adapter = new WeeklyPlanAdapter(datas, split.length, getActivity(),app);

                recycler.setAdapter(adapter);
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    protected void loadData() {
        loadWeeklyPlan();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the plan each time the fragment comes back to the foreground.
        loadWeeklyPlan();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static WeeklyPlanFragment newInstance(String param1, String param2) {
        WeeklyPlanFragment fragment = new WeeklyPlanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_weekly_plan, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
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

}
