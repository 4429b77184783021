/*
 * Shows a weekly study plan fetched from the server. onResume calls loadWeekPlan, and its single
 * success callback does all the rendering: the week number and date range, each planned day marked
 * done or pending, a progress rating against the days already passed, the courses flattened into
 * rows for a WeeklyPlanAdapter list, and the first pending row shown in the top card. Every
 * request method clears the shared params map first, so each request starts from an empty body. A
 * finished plan raises a dialog that either reloads or clears the plan. Starting a row first asks
 * the server whether the student has the course, then opens a placement quiz or the item itself.
 */
package com.pridalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pridalia.app.R;
import com.pridalia.app.adapter.WeeklyPlanAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.DailyPlansBean;
import com.pridalia.app.entity.WeeklyPlanBean;
import com.pridalia.app.util.AppConfig;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ReviewTextBuilder;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WeeklyPlanActivity extends BaseActivity {
    /**
     * The top layout whose alpha initView changes as the app bar collapses and expands.
     */
    @BindView(R.id.re)
    LinearLayout idre;
    /**
     * Number of planned days counted as done. bindDayProgress resets it to zero and recounts it on
     * each load. The progress rating in onSuccess reads it right afterwards, so bindDayProgress
     * must run first.
     */
    int finishedCount = 0;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img2)
    ImageView img2;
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
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two1)
    TextView tvTwo1;
    @BindView(R.id.img_two1)
    ImageView imgTwo1;
    @BindView(R.id.tv_two2)
    TextView tvTwo2;
    @BindView(R.id.img_two2)
    ImageView imgTwo2;
    @BindView(R.id.tv_three1)
    TextView tvThree1;
    @BindView(R.id.img_three1)
    ImageView imgThree1;
    @BindView(R.id.tv_three2)
    TextView tvThree2;
    @BindView(R.id.img_three2)
    ImageView imgThree2;
    @BindView(R.id.img_three3)
    ImageView imgThree3;
    @BindView(R.id.tv_three3)
    TextView tvThree3;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.linear_two)
    LinearLayout linearTwo;
    @BindView(R.id.linear_three)
    LinearLayout linearThree;
    @BindView(R.id.re_week_jindu)
    RelativeLayout reWeekJindu;
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.img_isprogress)
    ImageView imgIsprogress;
    @BindView(R.id.re_ispro)
    RelativeLayout reIspro;
    @BindView(R.id.tv_is_progress)
    TextView tvIsProgress;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.img_small)
    ImageView imgSmall;
    @BindView(R.id.img_big)
    ImageView imgBig;
    @BindView(R.id.tv_curriculum_item)
    TextView tvCurriculumItem;
    @BindView(R.id.tv_curriculum_item2)
    TextView tvCurriculumItem2;
    @BindView(R.id.tv_programname)
    TextView tvProgramname;
    @BindView(R.id.tv_is_learn)
    TextView tvIsLearn;
    @BindView(R.id.btn_insert)
    Button btnInsert;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.re_toolbar_content)
    RelativeLayout re_toolbar_content;
    @BindView(R.id.re_top_content)
    RelativeLayout re_top_content;
    @BindView(R.id.ctl_title)
    CollapsingToolbarLayout ctlTitle;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.btn_insert2)
    Button btnInsert2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Request body shared by every request in this activity. Each request method clears it before
     * putting its own values, so values from an earlier call are dropped. onResume puts user and
     * app values into the same map after loadWeekPlan returns.
     */
    private HashMap<String, String> params = new HashMap<>();
    //是否有单元计划条目
    private boolean hasUnitPlan = false;
    /**
     * Starts true and is set to false when today's week of the year is later than the plan's week.
     * While it is false, isDayCompleted counts every planned day as done.
     */
    private boolean isCurrentWeek = true;

    /**
     * Fetches the plan and renders the whole screen inside the success callback. A failure is
     * ignored, so whatever was on screen stays. It runs from onResume and again after a reload
     * succeeds.
     */
    private void loadWeekPlan() {
        //把参数清掉
        params.clear();
        HttpClient.post("https://app.studyplan.example/student/plan/getStudentExecutingWeekPlan", params, new ResponseTCallBack<WeeklyPlanBean>() {
            @Override
            protected void onSuccess(WeeklyPlanBean bean) {
                // A null bean leaves every view as it was.
                if (bean == null) {
                    return;
                }
                // A non-empty finish time means the plan is complete. The dialog's button reloads
                // the plan when the plan still reports unfinished items, and otherwise clears it.
                // Rendering below continues while the dialog is open.
                if (!TextUtils.isEmpty((String) bean.getWeekPlan().getFinishTime())) {
                    DialogUtil.showDialog(WeeklyPlanActivity.this, "提示", "恭喜你当前计划全部完成",
                            (dialog, which) -> {
                                if (bean.getWeekPlan().getNotFinishNum() > 0) {
                                    reloadWeekPlan();
                                } else {
                                    cleanWeekPlan();
                                }
                            });
                }
                // The plan's week number comes from its start date. If today's week number is
                // higher, the plan is from a past week. For example, plan week 12 and today in
                // week 13 set isCurrentWeek to false.
                int whichWeek = DateUtil.getWeekOfYear(bean.getWeekPlan().getWeekDate());
                //比较当前周
                if (DateUtil.getWeekOfYear(DateUtil.getToday()) > whichWeek) {
                    isCurrentWeek = false;
                }
                WeeklyPlanBean.WeekPlanBean weekPlan = bean.getWeekPlan();
                String comment = (String) weekPlan.getComment();
                //设置备注信息
                if (TextUtils.isEmpty(comment)) {
                    // An empty or null comment shows the fixed no-remark text in place of a blank.
                    content.setText("没有计划备注");
                } else {
                    content.setText(comment);
                }
                // 返回学习日期进行判断
                String learnDate = weekPlan.getLearnDate();
                // 获取计划开始时间六天后的时间
                String endTime = DateUtil.addDays(bean.getWeekPlan().getWeekDate(), 6);
                // The range runs from the start date to six days later, so it covers seven
                // calendar days. Both time labels get the same text, prefixed with the week
                // number.
                tvTime.setText("(第" + whichWeek + "周 " + weekPlan.getWeekDate() + "-" + endTime + ")");
                tvTime2.setText("(第" + whichWeek + "周 " + weekPlan.getWeekDate() + "-" + endTime + ")");
                // Must run before the progress rating. It recounts finishedCount from the
                // semicolon-separated learnDate and the current day from AppConfig.dayOfWeek. A
                // non-numeric dayOfWeek makes Integer.parseInt throw NumberFormatException.
                bindDayProgress(learnDate, Integer.parseInt(AppConfig.dayOfWeek));
                //获取计划总数
                int planNum = weekPlan.getPlanNum();
                int learnedNum = weekPlan.getLearnedNum();
                // 判断有没有单元计划列表
                for (int i = 0; i < weekPlan.getProgramList().size(); i++) {
                    // Any program with plan type 2 makes this a week with unit plans, which
                    // switches on the progress rating below.
                    if (weekPlan.getProgramList().get(i).getPlanType() == 2) {
                        hasUnitPlan = true;
                    }
                }
                // With no unit plan, the badge shows the in-sync text in white, with no arrow and
                // no percentage.
                if (!hasUnitPlan) {//只有课程，代表和进度情况一致
                    reIspro.setBackground(getResources().getDrawable(R.drawable.shape_progress_bg));
                    tvIsProgress.setText("同步");
                    tvIsProgress.setTextColor(Color.WHITE);
                    imgIsprogress.setVisibility(View.GONE);
                    tvProgressNum.setVisibility(View.GONE);
                } else {
                    // The expected count is one day's share of planNum, using integer division by
                    // the number of planned days, times the number of days done. For example,
                    // planNum 30 over "1;3;5" gives 10 per day. With two days done, 20 are
                    // expected, and learnedNum 25 gives t = 5. The ratio is 5 / 20 = 0.25, shown
                    // as 25% ahead.
                    if (finishedCount > 0) {
                        //一天的计划数
                        int day_p = planNum / (learnDate.split(";").length);
                        //截至今日应该学习数
                        int arriveDay_nums = day_p * finishedCount;
                        //比较值
                        int t = learnedNum - arriveDay_nums;
                        //取百分比进度
                        @SuppressLint("DefaultLocale")
                        String format = String.format(Locale.US, "%.2f", Math.abs(t) / (float) arriveDay_nums);
                        // The ratio is formatted to two decimals with a US locale, so the decimal
                        // point is a dot that Double.parseDouble can read back. Then it is scaled
                        // to a whole percent.
                        double ratio = Double.parseDouble(format);
                        // Truncating cast to int. For example, 0.25 * 100 gives 25.
                        int percent = (int) (ratio * 100);
                        //没完成
                        if (finishedCount == 0) {
                            reIspro.setBackground(getResources().getDrawable(R.drawable.shape_progress_bg));
                            tvIsProgress.setText("同步");
                            tvIsProgress.setTextColor(Color.WHITE);
                            imgIsprogress.setVisibility(View.GONE);
                            tvProgressNum.setVisibility(View.GONE);
                        } else {//完成了
                            // A positive difference shows the green ahead state with the rise
                            // icon. A zero or negative difference shows the red behind state. So
                            // learning exactly the expected count reads as 0% behind.
                            if (t > 0) {//进度提前
                                reIspro.setBackground(getResources().getDrawable(R.drawable.shape_progress_bg));
                                tvIsProgress.setText("提前");
                                tvIsProgress.setTextColor(Color.parseColor("#0CBB87"));
                                tvProgressNum.setTextColor(Color.parseColor("#0CBB87"));
                                imgIsprogress.setImageResource(R.mipmap.weekplan_icon_rise);
                                tvProgressNum.setText(percent + "%");
                            } else {//进度落后
                                reIspro.setBackground(getResources().getDrawable(R.drawable.shape_retrogression_bg));
                                tvIsProgress.setText("落后");
                                imgIsprogress.setImageResource(R.mipmap.weekplan_icon_decline);
                                tvProgressNum.setText(percent + "%");
                                tvProgressNum.setTextColor(Color.parseColor("#ff5858"));
                                tvIsProgress.setTextColor(Color.parseColor("#ff5858"));
                            }
                        }
                    } else {//没完成
                        // With no day done yet, learnedNum is compared with one day's share, and
                        // the result is always labelled ahead. For example, planNum 30 over three
                        // days with learnedNum 5 gives 5 / 10, shown as 50%.
                        @SuppressLint("DefaultLocale")
                        String format = String.format(Locale.US, "%.2f", learnedNum / (float) (planNum / (learnDate.split(";").length)));
                        double ratio = Double.parseDouble(format);
                        int percent = (int) (ratio * 100);
                        reIspro.setBackground(getResources().getDrawable(R.drawable.shape_progress_bg));
                        tvIsProgress.setText("提前");
                        tvIsProgress.setTextColor(Color.parseColor("#0CBB87"));
                        tvProgressNum.setTextColor(Color.parseColor("#0CBB87"));
                        imgIsprogress.setImageResource(R.mipmap.weekplan_icon_rise);
                        tvProgressNum.setText(percent + "%");
                    }
                }
                // 条目进度
                List<WeeklyPlanBean.WeekPlanBean.ProgramListBean> programList = weekPlan.getProgramList();
                // Flattens each program's contents into rows, one per content, copying the
                // program-level fields onto every row.
                List<DailyPlansBean.DailyPlanBean.ContentListBean> contentListBeans = new ArrayList<>();
                // 按顺序添加条目
                lastProgramCNName = "";
                for (int i = 0; i < programList.size(); i++) {
                    WeeklyPlanBean.WeekPlanBean.ProgramListBean programListBean = programList.get(i);
                    List<WeeklyPlanBean.WeekPlanBean.ProgramListBean.ContentListBean> contentList = programList.get(i).getContentList();
                    for (int j = 0; j < programList.get(i).getContentList().size(); j++) {
                        // A new row object for each content, so rows do not share state.
                        DailyPlansBean.DailyPlanBean.ContentListBean sub = new DailyPlansBean.DailyPlanBean.ContentListBean();
                        sub.setProgramName(programListBean.getProgramName());
                        sub.setProgramCNName(programListBean.getProgramCNName());
                        sub.setPlanType(programListBean.getPlanType());
                        sub.setContentType(contentList.get(j).getContentType());
                        sub.setDeviceType(contentList.get(j).getDeviceType());
                        // A unit plan row shows all of the program's unit names joined by
                        // semicolons. For example, ["U1", "U2"] becomes "U1;U2" once the trailing
                        // separator is cut off. A null or empty list gives an empty name.
                        if (sub.getPlanType() == 2) {
                            StringBuffer sb = new StringBuffer();
                            List<String> unitNameList = programListBean.getUnitNameList();
                            if (unitNameList != null && !unitNameList.isEmpty()) {
                                for (int k = 0; k < unitNameList.size(); k++) {
                                    sb.append(unitNameList.get(k) + ";");
                                }
                                sub.setUnitName("" + sb.toString().substring(0, sb.length() - 1));
                            } else {
                                sub.setUnitName("");
                            }
                        } else {
                            sub.setUnitName("" + contentList.get(j).getUnitName());
                        }
                        // Counts start from the content. Merged unit plan rows replace them below
                        // with the program totals.
                        sub.setNum(contentList.get(j).getPlanNum());
                        sub.setLearnedNum(contentList.get(j).getLearnedNum());
                        sub.setQuizScore(contentList.get(j).getQuizScore());
                        sub.setScore(contentList.get(j).getScore());
                        sub.setProgramType(programListBean.getProgramType());
                        sub.setActive(contentList.get(j).isActive());
                        sub.setUnitDeviceTypeMap(programListBean.getUnitDeviceTypeMap());
                        sub.setUnitNameList(programListBean.getUnitNameList());
                        // Done-ness comes from the program's finish time for unit plans and from
                        // each content's finish date for plan type 1. Other plan types do not set
                        // the flag here.
                        if (programListBean.getPlanType() == 2) {
                            if (TextUtils.isEmpty(programListBean.getFinishTime())) {
                                sub.setFinished(false);
                            } else {
                                sub.setFinished(true);
                            }
                        } else if (programListBean.getPlanType() == 1) {
                            if (TextUtils.isEmpty(contentList.get(j).getFinishDate())) {
                                sub.setFinished(false);
                            } else {
                                sub.setFinished(true);
                            }
                        }
                        // Content type 3 rows are listed only while active and without a finish
                        // date, so finished ones drop out of the list.
                        if (contentList.get(j).getContentType() == 3) {
                            if (contentList.get(j).isActive() && contentList.get(j).getFinishDate() == null) {
                                contentListBeans.add(sub);
                            }
                        } else {
                            //如果是单元计划的话需要合并同一个课程的计划
                            if (programListBean.getPlanType() == 2) {
                                String programName = programListBean.getProgramCNName();
                                // Unit plan rows of the same course are merged by keeping only the
                                // first row of a run with the same Chinese name. That kept row
                                // carries the program-level totals instead of the per-content
                                // numbers. lastProgramCNName is cleared before each list build, so
                                // rows are merged only within one load.
                                if (!TextUtils.equals(lastProgramCNName, programName)) {
                                    sub.setNum(programListBean.getPlanNum());
                                    sub.setLearnedNum(programListBean.getLearnedNum());
                                    contentListBeans.add(sub);
                                }
                                lastProgramCNName = programName;
                            } else {
                                // Rows of any plan type other than 2 are added, one per content.
                                contentListBeans.add(sub);
                            }
                        }
                    }
                }
                // The top card shows the first pending row. When there is none, or that row
                // belongs to a unit plan, both top areas are hidden.
                DailyPlansBean.DailyPlanBean.ContentListBean readyToDoItem = findFirstPendingItem(contentListBeans);
                if (readyToDoItem == null || readyToDoItem.getPlanType() == 2) {//隐藏topItem
                    re_top_content.setVisibility(View.GONE);
                    re_toolbar_content.setVisibility(View.GONE);
                } else {//设置topItem
                    bindItemDetail(readyToDoItem);
                }
                // A new layout manager and a new adapter are set on every load, so a reload
                // replaces the whole list. The cache size keeps up to 100 off-screen row views
                // without rebinding.
                recycler.setLayoutManager(new LinearLayoutManager(WeeklyPlanActivity.this));
                recycler.setItemViewCacheSize(100);
                //添加条目
                WeeklyPlanAdapter adapter = new WeeklyPlanAdapter(contentListBeans, learnDate.split(";").length, WeeklyPlanActivity.this, app);
                // Besides the rows, the adapter gets the number of planned days, the activity and
                // the app object.
                recycler.setAdapter(adapter);
            }

            // Draws the day strip for the semicolon-separated learnDate and recounts finishedCount
            // from zero. One day uses a single badge. Two or three days use head, optional middle
            // and tail images. Any other count uses the seven-slot strip.
            private void bindDayProgress(String learnDate, int whichDay) {
                finishedCount = 0;
                String[] days = learnDate.split(";");
                switch (days.length) {
                    case 1:
                        tvOne.setVisibility(View.VISIBLE);
                        tvOne.setText(getWeekdayLabel(days[0], days.length));
                        //大于 圈出计划
                        if (isDayCompleted(days[0], whichDay)) {
                            finishedCount++;
                            tvOne.setBackground(getResources().getDrawable(R.drawable.shape_one_bg));
                        } else {
                            tvOne.setBackground(getResources().getDrawable(R.drawable.shape_gray_bg));
                        }
                        // The single badge gets white text whether done or not. In the other
                        // strips, only done days turn their text white.
                        tvOne.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        // Two days: the first uses the head image and the second the tail image.
                        // Each is green when done and gray otherwise.
                        linearTwo.setVisibility(View.VISIBLE);
                        for (int i = 0; i < days.length; i++) {
                            switch (i) {
                                case 0:
                                    //大于 圈出计划
                                    if (isDayCompleted(days[i], whichDay)) {
                                        finishedCount++;
                                        imgTwo1.setImageResource(R.mipmap.weekplan_prograssbar_head_green);
                                        tvTwo1.setTextColor(Color.WHITE);
                                    } else {
                                        imgTwo1.setImageResource(R.mipmap.weekplan_prograssbar_head_gray);
                                    }
                                    tvTwo1.setText(getWeekdayLabel(days[i], days.length));
                                    break;
                                case 1:
                                    //大于 圈出计划
                                    if (isDayCompleted(days[i], whichDay)) {
                                        finishedCount++;
                                        imgTwo2.setImageResource(R.mipmap.weekplan_prograssbar_tail_green);
                                        tvTwo2.setTextColor(Color.WHITE);
                                    } else {
                                        imgTwo2.setImageResource(R.mipmap.weekplan_prograssbar_tail_gray);
                                    }
                                    tvTwo2.setText(getWeekdayLabel(days[i], days.length));
                                    break;
                            }
                        }
                        break;
                    case 3:
                        // Three days put a middle segment between the head and the tail, following
                        // the same green and gray rule.
                        linearThree.setVisibility(View.VISIBLE);
                        for (int i = 0; i < days.length; i++) {
                            switch (i) {
                                case 0:
                                    //大于 圈出计划
                                    if (isDayCompleted(days[i], whichDay)) {
                                        finishedCount++;
                                        imgThree1.setImageResource(R.mipmap.weekplan_prograssbar_head_green);
                                        tvThree1.setTextColor(Color.WHITE);
                                    } else {
                                        imgThree1.setImageResource(R.mipmap.weekplan_prograssbar_head_gray);
                                    }
                                    tvThree1.setText(getWeekdayLabel(days[i], days.length));
                                    break;
                                case 1:
                                    //大于 圈出计划
                                    if (isDayCompleted(days[i], whichDay)) {
                                        finishedCount++;
                                        imgThree2.setImageResource(R.mipmap.weekplan_prograssbar_middle_green);
                                        tvThree2.setTextColor(Color.WHITE);
                                    } else {
                                        imgThree2.setImageResource(R.mipmap.weekplan_prograssbar_middle_gray);
                                    }
                                    tvThree2.setText(getWeekdayLabel(days[i], days.length));
                                    break;
                                case 2:
                                    //大于 圈出计划
                                    if (isDayCompleted(days[i], whichDay)) {
                                        finishedCount++;
                                        imgThree3.setImageResource(R.mipmap.weekplan_prograssbar_tail_green);
                                        tvThree3.setTextColor(Color.WHITE);
                                    } else {
                                        imgThree3.setImageResource(R.mipmap.weekplan_prograssbar_tail_gray);
                                    }
                                    tvThree3.setText(getWeekdayLabel(days[i], days.length));
                                    break;
                            }
                        }
                        break;
                    // Four or more days reach this branch. So does an input that splits into no
                    // entries, such as ";", which then draws no slot.
                    default:
                        linearAll.setVisibility(View.VISIBLE);
                        String s;
                        // Slots are filled by position, not by weekday. For example, learnDate
                        // "2;4;6;7" puts day 2's label in tvMonday's slot. Slots past the last
                        // planned day keep their layout visibility.
                        for (int i = 0; i < days.length; i++) {
                            s = days[i];
                            switch (i) {
                                case 0:
                                    // Each slot is made visible only when its position is reached,
                                    // so a four-day plan shows four slots.
                                    tvMonday.setVisibility(View.VISIBLE);
                                    //大于 圈出计划
                                    if (isDayCompleted(s, whichDay)) {
                                        finishedCount++;
                                        tvMonday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_head_green));
                                    } else {
                                        tvMonday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_head_gray));
                                    }
                                    tvMonday.setText(getWeekdayLabel(s, days.length));
                                    break;
                                case 1:
                                    tvTuesday.setVisibility(View.VISIBLE);
                                    //大于 圈出计划
                                    if (isDayCompleted(s, whichDay)) {
                                        finishedCount++;
                                        tvTuesday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_green));
                                    } else {
                                        tvTuesday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_gray));
                                    }
                                    tvTuesday.setText(getWeekdayLabel(s, days.length));
                                    break;
                                case 2:
                                    tvWednesday.setVisibility(View.VISIBLE);
                                    //大于 圈出计划
                                    if (isDayCompleted(s, whichDay)) {
                                        finishedCount++;
                                        tvWednesday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_green));
                                    } else {
                                        tvWednesday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_gray));
                                    }
                                    tvWednesday.setText(getWeekdayLabel(s, days.length));
                                    break;
                                case 3:
                                    // From the fourth slot on, the last planned day gets a tail
                                    // image and earlier days get a middle image. The second and
                                    // third slots are not checked, because with at least four days
                                    // they are never last.
                                    tvThursday.setVisibility(View.VISIBLE);
                                    //大于 圈出计划
                                    if (isDayCompleted(s, whichDay)) {
                                        finishedCount++;
                                        if (i == days.length - 1) {
                                            tvThursday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_tail_green));
                                        } else {
                                            tvThursday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_green));
                                        }
                                    } else {
                                        if (i == days.length - 1) {
                                            tvThursday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_tail_gray));
                                        } else {
                                            tvThursday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_gray));
                                        }
                                    }
                                    tvThursday.setText(getWeekdayLabel(s, days.length));
                                    break;
                                case 4:
                                    tvFriday.setVisibility(View.VISIBLE);
                                    //大于 圈出计划
                                    if (isDayCompleted(s, whichDay)) {
                                        finishedCount++;
                                        if (i == days.length - 1) {
                                            tvFriday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_tail_green));
                                        } else {
                                            tvFriday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_green));
                                        }
                                    } else {
                                        if (i == days.length - 1) {
                                            tvFriday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_tail_gray));
                                        } else {
                                            tvFriday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_gray));
                                        }
                                    }
                                    tvFriday.setText(getWeekdayLabel(s, days.length));
                                    break;
                                case 5:
                                    tvSaturday.setVisibility(View.VISIBLE);
                                    //大于 圈出计划
                                    if (isDayCompleted(s, whichDay)) {
                                        finishedCount++;
                                        if (i == days.length - 1) {
                                            tvSaturday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_tail_green));
                                        } else {
                                            tvSaturday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_green));
                                        }
                                    } else {
                                        if (i == days.length - 1) {
                                            tvSaturday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_tail_gray));
                                        } else {
                                            tvSaturday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_gray));
                                        }
                                    }
                                    tvSaturday.setText(getWeekdayLabel(s, days.length));
                                    break;
                                case 6:
                                    tvSunday.setVisibility(View.VISIBLE);
                                    //大于 圈出计划
                                    if (isDayCompleted(s, whichDay)) {
                                        finishedCount++;
                                        if (i == days.length - 1) {
                                            tvSunday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_tail_green));
                                        } else {
                                            tvSunday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_green));
                                        }
                                    } else {
                                        if (i == days.length - 1) {
                                            tvSunday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_tail_gray));
                                        } else {
                                            tvSunday.setBackground(getResources().getDrawable(R.mipmap.weekplan_prograssbar_middle_gray));
                                        }
                                    }
                                    tvSunday.setText(getWeekdayLabel(s, days.length));
                                    break;
                            }
                        }
                        break;
                }
            }

            // Fills the top card for one row: a status text, the item description built by
            // ReviewTextBuilder, the course name, and either the start buttons or the hint images,
            // chosen by program type.
            private void bindItemDetail(DailyPlansBean.DailyPlanBean.ContentListBean bean) {
                if (bean == null) {
                    return;
                }
                int contentType = bean.getContentType();
                int learnNum = bean.getLearnedNum();
                int num = bean.getNum();
                Object quizScore = bean.getQuizScore();
                // Count-based content types show learned over total, for example 3/10. Zero
                // learned shows the not-learned text.
                if (contentType == 1 || contentType == 4 || contentType == 6) {
                    if (learnNum > 0) {
                        tvIsLearn.setText(learnNum + "/" + bean.getNum());
                    } else {
                        tvIsLearn.setText("未学");
                    }
                } else if (contentType == 2 || contentType == 5 || contentType == 7 || contentType == 8) {
                    // Score-based content types show the quiz score with a points suffix, and -1
                    // means not taken. The score must be an integer string, since Integer.parseInt
                    // throws on text such as "85.5". Content types not listed here leave the
                    // previous status text.
                    if (quizScore != null) {
                        String s = quizScore.toString();
                        int i = Integer.parseInt(s);
                        if (i == -1) {
                            tvIsLearn.setText("未学");
                        } else {
                            tvIsLearn.setText(s + "分");
                        }
                    } else {
                        tvIsLearn.setText("未学");
                    }
                }
                String unitName = (String) bean.getUnitName();
                Object score = bean.getScore();
                Integer s;
                // A null score is passed on as 0.
                if (score == null) {
                    s = 0;
                } else {
                    // The score is parsed as a number and truncated to an integer. For example,
                    // "85.5" yields 85.
                    s = (int) Double.parseDouble(score.toString());
                }
                String text;
                // The read unit name is passed as text when present and as an empty string
                // otherwise. Here num and bean.getNum() are the same value.
                if (bean.getReadUnitName() != null) {
                    text = ReviewTextBuilder.buildItemText(bean.getDeviceType(), num, unitName, contentType,
                            s, bean.isFinished(), bean.getPlanType(), bean.getProgramType(), bean.getGrammarUnitName(),
                            bean.getReadUnitName().toString(), bean.getProgramName(), bean.getNum());
                } else {
                    text = ReviewTextBuilder.buildItemText(bean.getDeviceType(), num, unitName, contentType,
                            s, bean.isFinished(), bean.getPlanType(), bean.getProgramType(), bean.getGrammarUnitName(),
                            "", bean.getProgramName(), bean.getNum());
                }
                tvCurriculumItem.setText(text);
                tvProgramname.setText(bean.getProgramCNName());
                // Program type 1 shows both start buttons. The listed types show the hint images,
                // which open the unsupported-content dialog in onViewClicked. Any other type
                // leaves visibility as it was, possibly from an earlier row.
                int programType = bean.getProgramType();
                //APP内不支持的课程显示提示图片，其余显示开始按钮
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
                    case 16:
                    case 17:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1006:
                        btnInsert2.setVisibility(View.GONE);
                        btnInsert.setVisibility(View.GONE);
                        imgBig.setVisibility(View.VISIBLE);
                        imgSmall.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // A row with program type -1 and device type -1 gets the start buttons back,
                // undoing the hint images the switch just set for type -1.
                if (programType == -1 && bean.getDeviceType() == -1) {
                    btnInsert2.setVisibility(View.VISIBLE);
                    btnInsert.setVisibility(View.VISIBLE);
                    imgBig.setVisibility(View.GONE);
                    imgSmall.setVisibility(View.GONE);
                }
                // Both buttons mark the app as started from the plan before the program check.
                // They are bound to this exact row, so each load rebinds them.
                btnInsert.setOnClickListener(v -> {
                    app.startFromPlan = true;
                    checkProgramAndStart(bean);
                });
                btnInsert2.setOnClickListener(v -> {
                    app.startFromPlan = true;
                    checkProgramAndStart(bean);
                });
            }

            // Decides whether a planned day counts as done. In a past week, every day is done.
            // Otherwise days "1" to "6" are done when they are smaller than whichDay: whichDay 4
            // makes days 1 to 3 done and day 4 not. Day "7" is done only when whichDay is 1, and
            // then no other day is done. Unknown day strings are never done.
            private boolean isDayCompleted(String day, int whichDay) {
                if (!isCurrentWeek) {
                    return true;
                }
                switch (day) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        if (whichDay > 1) {
                            if (Integer.parseInt(day) < whichDay) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        break;
                    case "7":
                        if (whichDay == 1) {
                            return true;
                        }
                        break;
                    default:
                        return false;
                }
                return false;
            }

            // Maps day numbers 1 to 7 to labels. Strips of one to three days get the longer
            // prefixed form, wider strips the single-character form. Unknown input gives the
            // infinity sign.
            private String getWeekdayLabel(String day, int totalDays) {
                switch (day) {
                    case "1":
                        return (totalDays == 1 || totalDays == 2 || totalDays == 3) ? "周一" : "一";
                    case "2":
                        return (totalDays == 1 || totalDays == 2 || totalDays == 3) ? "周二" : "二";
                    case "3":
                        return (totalDays == 1 || totalDays == 2 || totalDays == 3) ? "周三" : "三";
                    case "4":
                        return (totalDays == 1 || totalDays == 2 || totalDays == 3) ? "周四" : "四";
                    case "5":
                        return (totalDays == 1 || totalDays == 2 || totalDays == 3) ? "周五" : "五";
                    case "6":
                        return (totalDays == 1 || totalDays == 2 || totalDays == 3) ? "周六" : "六";
                    case "7":
                        return (totalDays == 1 || totalDays == 2 || totalDays == 3) ? "周日" : "日";
                    default:
                        return "∞";
                }
            }

            // A network failure is ignored, and nothing is shown to the user.
            @Override
            public void onFailure(IOException e) {

            }

        });

    }

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    /**
     * No presenter is used. Every network call in this activity goes straight through HttpClient.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity's views. The
        // fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean ret, String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Reloads the plan each time the screen returns to the foreground. loadWeekPlan clears params
     * before its request. The two fill calls then put user and app values into the same map after
     * it returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadWeekPlan();
        ReviewTextBuilder.fillUserParams(params, this);
        ReviewTextBuilder.fillAppParams(params, this, app);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_plan;
    }

    /**
     * Links the top area's fade and the toolbar to how far the app bar has collapsed. Offset 0 and
     * partial collapse keep full alpha, and full collapse makes the top area transparent. The
     * toolbar shows only at full collapse. For example, with a range of 300, offset -150 keeps
     * alpha 1 and hides the toolbar, while -300 sets alpha 0 and shows it.
     */
    @Override
    protected void initView() {
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            int abs = Math.abs(i);
            int scrollRange = appBarLayout.getTotalScrollRange();
            if (i == 0) {
                idre.setAlpha(1);
            } else if (abs >= appBarLayout.getTotalScrollRange()) {
                idre.setAlpha(0);
            } else {
                idre.setAlpha(1);
            }
            if (scrollRange == abs) {
                toolbar.setVisibility(View.VISIBLE);
            }
            if (abs < scrollRange) {
                toolbar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.img1, R.id.img_big, R.id.img_small, R.id.img2})
    public void onViewClicked(View v) {
        // Both settings icons open SettingsActivity. Both hint images show the same
        // unsupported-content notice, whose button handler is empty.
        switch (v.getId()) {
            case R.id.img1://进入设置
            case R.id.img2://进入设置
                IntentUtil.startActivity(this, SettingsActivity.class);
                break;
            case R.id.img_big:
            case R.id.img_small:
                DialogUtil.showDialog(this, "温馨提示",
                        "APP暂不支持每周计划学习单词王以外的计划条目内容，请先用浏览器完成后再来吧", (dialog, which) -> {
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Asks the server to clear the plan. On a response, HomeActivity is started and this screen
     * finishes. On failure, only the error message is shown.
     */
    public void cleanWeekPlan() {
        //把参数清掉
        params.clear();
        HttpClient.post("https://app.studyplan.example/student/plan/cleanStudentWeekPlan", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Intent i = new Intent(WeeklyPlanActivity.this, HomeActivity.class);
                startActivity(i);
                finish();

            }
        });
    }

    /**
     * Asks the server to rebuild the plan. On a response, it loads the plan again, which redraws
     * the whole screen.
     */
    public void reloadWeekPlan() {
        params.clear();
        HttpClient.post("https://app.studyplan.example/student/plan/reloadStudentWeekPlan", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                //重新加载
                loadWeekPlan();
            }
        });
    }

    /**
     * Remembers the last unit-plan course name while the list is built. It is cleared at the start
     * of each build and in onStop.
     */
    private String lastProgramCNName = "";

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the merge key when leaving the screen. The list build also clears it before use.
        lastProgramCNName = "";
    }

    /**
     * Returns the first unfinished row in list order, or null if every row is done. Rows with
     * program type -1 and plan type 4 are skipped. A row with device type -1 as well is returned
     * by the first check before the skip applies.
     */
    private DailyPlansBean.DailyPlanBean.ContentListBean findFirstPendingItem(List<DailyPlansBean.DailyPlanBean.ContentListBean> items) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isFinished()) {
                DailyPlansBean.DailyPlanBean.ContentListBean bean = items.get(i);
                if (bean.getProgramType() == -1 && bean.getDeviceType() == -1) {
                    return bean;
                } else if (bean.getProgramType() == -1 && bean.getPlanType() == 4) {
                    //跳过该条目
                } else {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Sends the row's program name, or an empty name when it has none, and asks the server whether
     * the student has the course. A "false" reply offers a placement quiz and a "true" reply
     * starts the item. Any other reply shows only in the toast.
     */
    private void checkProgramAndStart(DailyPlansBean.DailyPlanBean.ContentListBean bean) {
        //把参数清掉
        params.clear();
        if (TextUtils.isEmpty(bean.getProgramName())) {
            params.put("programName", "");
        } else {
            params.put("programName", bean.getProgramName());
        }
        HttpClient.post("https://app.studyplan.example//student/plan/userHasProgramStatus", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // A failure shows the exception message. No dialog or navigation follows.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // The raw response is shown as a toast before any check. After that,
                // programChecked is set for every non-null response.
                ToastUtil.show(response);
                if(response == null) return;
                app.programChecked = true;
                // Only the exact strings "false" and "true" choose a path. The comparison is
                // case-sensitive.
                if (TextUtils.equals(response, "false")) {
                    DialogUtil.showDialog(WeeklyPlanActivity.this, "",
                            "您之前未学过该课程，在学习该课程之前，需要先进行摸底测试！", R.string.ok,
                            R.string.cancel,
                            (dialog, which) -> {
                                //提示测验选择 测验是
                                Bundle args = new Bundle();
                                // Quiz extras: a title resource, the course display name as the
                                // subtitle, the program name, an empty unit name and quiz type 3.
                                args.putInt("title", R.string.course_previous_quiz);
                                args.putString("subtitle", bean.getProgramCNName());
                                args.putString("programName", bean.getProgramName());
                                args.putString("unitName", "");
                                args.putInt("quizTypeId", 3);
                                //跳转测验
                                IntentUtil.startActivity(WeeklyPlanActivity.this, WordQuizActivity.class, args);
                                // The dialog is dismissed after the quiz screen is started.
                                dialog.dismiss();
                            }, ((dialog, which) -> {
                                //关闭
                                dialog.dismiss();
                            }));
                } else if (TextUtils.equals(response, "true")) {
                    //跳转课程
                    int contentType = bean.getContentType();
                    int deviceType = bean.getDeviceType();
                    int planType = bean.getPlanType();
                    // Content, device and plan type choose what ReviewTextBuilder opens. The row
                    // and the app object are passed along.
                    ReviewTextBuilder.startPlanItem(contentType, deviceType, planType, bean, WeeklyPlanActivity.this, app);
                }
            }
        });
    }
}
