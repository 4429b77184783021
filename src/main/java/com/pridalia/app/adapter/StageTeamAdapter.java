/*
 * Binds each study plan row: its name and priority, day and word progress bars, an ahead or behind
 * badge, a comment, and an insert-learn button. convert looks up the row's views into shared
 * fields and decides from the rows above whether the button is enabled. It then calls
 * updateProgress, which writes into those same fields, so it must run after they are set. Tapping
 * the button calls checkProgramStatus, which asks the server whether the user already has the
 * program. A false answer offers a placement quiz and a true answer posts the plan's units and
 * opens the home screen.
 */
package com.pridalia.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.LockBean;
import com.pridalia.app.entity.StageTeamBean;
import com.pridalia.app.ui.activity.HomeActivity;
import com.pridalia.app.ui.activity.StageTeamActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class StageTeamAdapter extends BaseQuickAdapter<StageTeamBean.PlanListBean, BaseViewHolder> {
    /**
     * These view fields hold only the row currently being bound; convert reassigns all of them
     * before updateProgress reads them.
     */
    private ProgressBar dayProgressBar;
    private ProgressBar learnProgressBar;
    private TextView dayPercentTextView;
    private TextView planDaysTextView;
    private TextView learnPercentTextView;
    private TextView learnedTotalTextView;
    private TextView passedDaysTextView;
    private TextView learnedCountTextView;
    private TextView commentTextView;
    private TextView timeTextView, numTextView, stateTextView;
    private TextView insertLearnTextView;
    /**
     * Baseline order for the row being bound, worked out from the rows above it.
     */
    private int lastOrder = 0;
    private RelativeLayout circleLayout;
    /**
     * Set and cleared within one convert call, so it carries nothing between rows.
     */
    private boolean hasFinished = false;
    private MyApplication app;
    /**
     * Request body shared by every button tap; checkProgramStatus clears it first so no earlier
     * key is sent.
     */
    private HashMap params = new HashMap();
    private Activity activity;


    public StageTeamAdapter(@Nullable List<StageTeamBean.PlanListBean> data, Activity stageTeamActivity, MyApplication application) {
        super(R.layout.item_stage_team_layout, data);

        this.activity = stageTeamActivity;
        this.app = application;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StageTeamBean.PlanListBean item) {
        helper.setText(R.id.tv_programName, item.getProgramCNName())
                .setText(R.id.tv_order, "优先级 " + item.getOrder());
        dayProgressBar = helper.getView(R.id.progress_day);
        learnProgressBar = helper.getView(R.id.progress_learn);

        dayPercentTextView = helper.getView(R.id.tv_day_jin);

        planDaysTextView = helper.getView(R.id.tv_time_jin);
        learnPercentTextView = helper.getView(R.id.tv_learn_jin);
        learnedTotalTextView = helper.getView(R.id.tv_yi_leran_jin);

        passedDaysTextView = helper.getView(R.id.tv_days_passed);
        learnedCountTextView = helper.getView(R.id.tv_learned_quantity);

        commentTextView = helper.getView(R.id.content);
        timeTextView = helper.getView(R.id.tv_time);
        numTextView = helper.getView(R.id.tv_num);
        stateTextView = helper.getView(R.id.tv_state);
        circleLayout = helper.getView(R.id.re);
        insertLearnTextView = helper.getView(R.id.tv_insert_learn);

        int order = item.getOrder();
        Object finishTime = item.getFinishTime();
        lastOrder = order;
        // The baseline becomes the order of row 0, then of each later row above this one whose
        // finish time is set, so the last finished row above wins. Row 0 skips the loop and keeps
        // its own order. For orders 1, 2, 3 with nothing finished, rows 2 and 3 both get baseline
        // 1.
        for (int i = 0; i < helper.getLayoutPosition() && i < getData().size(); i++) {
            if (i == 0 || getData().get(i).getFinishTime() != null) {
                lastOrder = getData().get(i).getOrder();
            }
        }
        // A finished row takes its own order as baseline, so its button is always enabled.
        if (finishTime != null) {
            hasFinished = true;
        }
        if (hasFinished) {
            lastOrder = order;
            hasFinished = false;
        }
        // Rows with a higher order than the baseline get the insert button disabled; other rows
        // get it enabled with its original background.
        if (insertLearnTextView.getTag(R.id.tv_insert_learn) == null) {
            // The layout's own background is saved once per view under this key, before any
            // disabled drawable is applied, so re-enabling a recycled view restores it.
            insertLearnTextView.setTag(R.id.tv_insert_learn, insertLearnTextView.getBackground());
        }
        if (order > lastOrder) {
            insertLearnTextView.setEnabled(false);
            insertLearnTextView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stage_insert_fenble_bg));
        } else {
            insertLearnTextView.setEnabled(true);
            insertLearnTextView.setBackground((Drawable) insertLearnTextView.getTag(R.id.tv_insert_learn));
        }
        // The plan number shown is the row position counted from 1.
        updateProgress(item, helper.getLayoutPosition() + 1);
        String comment = (String) item.getComment();
        if (TextUtils.isEmpty(comment)) {
            commentTextView.setText("无");
        } else {
            commentTextView.setText(comment);
        }
        // Set on every bind so a recycled view's listener refers to the current item.
        insertLearnTextView.setOnClickListener(view -> checkProgramStatus(item));
    }

    private void checkProgramStatus(StageTeamBean.PlanListBean item) {
        params.clear();
        if (TextUtils.isEmpty(item.getProgramName())) {
            params.put("programName", "");
        } else {
            params.put("programName", item.getProgramName());
        }


        HttpClient.post("https://app.example//student/plan/userHasProgramStatus", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                ToastUtil.show(response);
                // A null reply stops here, before the status flag on the application is set.
                if (response == null) {
                    return;
                }
                app.programStatusChecked = true;
                // Only the exact strings false and true act; any other reply just shows the toast
                // and sets the flag.
                if (TextUtils.equals(response, "false")) {
                    DialogUtil.showDialog(activity, "", "您之前未学过该课程，在学习该课程之前，需要先进行摸底测试！",
                            R.string.ok, R.string.cancel, (dialog, which) -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("title", R.string.course_previous_quiz);
                                bundle.putString("subtitle", item.getProgramCNName());
                                bundle.putString("programName", item.getProgramName());
                                bundle.putString("unitName", "");
                                bundle.putInt("quizTypeId", 3);
                                IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                dialog.dismiss();
                            });
                } else if (TextUtils.equals(response, "true")) {
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("planType", "0");
                    // The event is posted sticky so HomeActivity can receive it after it
                    // registers. The unit list must be non-empty, since its element 0 is read
                    // here.
                    EventBus.getDefault().postSticky(new LockBean(
                            item.getUnitNameList(),
                            item.getUnitDeviceTypeMap(),
                            true, item.getProgramName(),
                            item.getUnitNameList().get(0)));
                    mContext.startActivity(intent);
                }
            }

        });


    }

    /**
     * 算两个日期之间的天数
     */
    public long getDaysBetween(String startDate, String endDate, String forMarter) {
        // Whole days are rounded, so a daylight-saving hour loses none; zero days returns 1, and a
        // negative count returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat(forMarter);
        // The product, 86,400,000, fits in int before it widens to long.
        long millisPerDay = 1000 * 60 * 60 * 24;
        long days = 0;
        try {

            // Both dates are parsed with the same pattern; if either fails to parse, the method
            // returns 0.
            long diff = sdf.parse(endDate).getTime() - sdf.parse(startDate).getTime();
            days = Math.round(diff / (double) millisPerDay);
            long hours = diff % millisPerDay / (60 * 60 * 1000);
            long minutes = diff % millisPerDay / (60 * 1000) % 60;
            long sec = diff % millisPerDay / 1000 % 60;
        } catch (ParseException e) {

            e.printStackTrace();
            return 0;
        }
        if (days >= 1) {
            return days;
        } else if (days == 0) {
            return 1;
        }
        return 0;
    }

    private void updateProgress(StageTeamBean.PlanListBean planBean, int i) {
        // Adding 1 counts both ends: a plan whose start and end are 9 days apart has 10 days.
        int totalDays = getDayCount(planBean.getStartDate(), planBean.getEndDate()) + 1;
        dayProgressBar.setMax(totalDays);
        String currentDate = DateUtil.getCurrentDate();
        // getDaysBetween turns a zero-day gap into 1, and passedDays is raised by one more
        // whenever DateUtil.isSameDay reports false. Example: in a 10-day plan, today being 3 days
        // after the start gives 3 + 1 = 4 passed days, shown as 40%.
        long passedDays = getDaysBetween(planBean.getStartDate(), currentDate, "yyyy-MM-dd");
        if (!DateUtil.isSameDay(planBean.getStartDate(), currentDate)) {
            passedDays++;
        }

        dayProgressBar.setProgress((int) passedDays);
        passedDaysTextView.setText("已过天数：" + passedDays);
        planDaysTextView.setText("计划天数：" + totalDays);

        float jinDu1 = (passedDays * 1f) / (totalDays * 1f);
        int percent = (int) (jinDu1 * 100);
        if (percent > 100) {
            percent = 100;
        }
        dayPercentTextView.setText(percent + "%");

        int learnedNum = planBean.getLearnedNum();
        int wordsCount = planBean.getWordsCount();

        // substring(5) drops the year and its dash, leaving month and day of a yyyy-MM-dd date.
        timeTextView.setText("计划" + i + "  (" + planBean.getStartDate().substring(5) + "—" + planBean.getEndDate().substring(5) + ")");


        // Word progress example: 30 learned of 100 gives 0.30, shown as 30%. diff is then 0.30 -
        // 0.40, so the badge reads behind.
        double jinDu2 = (double) learnedNum / (double) wordsCount;
        int learnPercent = (int) Math.round(jinDu2 * 100);
        if (learnPercent > 100) {
            learnPercent = 100;
        }
        learnPercentTextView.setText(learnPercent + "%");

        double diff = jinDu2 - jinDu1;

        // goalNum is the word count a steady pace would have reached by now: 100 / 10 * 4 = 40 in
        // the example. The gap is |30 - 40| / 40 = 0.25.
        float goalNum = planBean.getWordsCount() / (totalDays * 1f) * (passedDays * 1f);
        double goalGap = Math.abs(planBean.getLearnedNum() - goalNum) / goalNum;
        // Rounds the gap to two decimals through text. Locale.ROOT keeps the decimal point a dot
        // so parseDouble can read it in any locale, giving 25 here, capped at 100.
        int goalGapPercent = (int) (Double.parseDouble(String.format(Locale.ROOT, "%.2f", goalGap)) * 100);
        if (goalGapPercent > 100) {
            goalGapPercent = 100;
        }
        numTextView.setText(goalGapPercent + "");
        // Ahead when word progress is at least day progress, including when they are equal.
        if (diff >= 0) {
            stateTextView.setText("超前");
            circleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.big_circle));
        } else {
            stateTextView.setText("落后");
            circleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.big_circle_backward));
        }
        learnProgressBar.setMax(wordsCount);
        learnProgressBar.setProgress(learnedNum);
        learnedCountTextView.setText("已学量：" + learnedNum);
        learnedTotalTextView.setText("总量：" + wordsCount);
    }

    /** Whole days between two "yyyy-MM-dd" dates; a date that does not parse throws. */
    public int getDayCount(String startDate, String endDate) {
        return (int) DateUtil.daysBetween(startDate, endDate);
    }
}
