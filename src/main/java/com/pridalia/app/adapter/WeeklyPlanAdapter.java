/*
 * Binds each daily-plan content row of a weekly plan in a list built on BaseQuickAdapter. Each row
 * gets a state icon, an optional group title, a progress bar (plan type 2) or a status and score
 * line (other types), and a start control. convert works out whether a row may start, and which
 * row is "doing", by scanning getData() for earlier rows. The fields lastPlanType and
 * doingPosition carry values from one convert call to the next, so what a row shows depends on the
 * order rows are bound. Tapping start calls checkProgramStatus, which asks the server and then
 * opens either a placement quiz or HomeActivity with a sticky LockBean.
 */
package com.pridalia.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.DailyPlansBean;
import com.pridalia.app.entity.LockBean;
import com.pridalia.app.pro.IndicatorSeekBar;
import com.pridalia.app.ui.activity.HomeActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.ReviewTextBuilder;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeeklyPlanAdapter extends BaseQuickAdapter<DailyPlansBean.DailyPlanBean.ContentListBean, BaseViewHolder> {
    /**
     * Group name of the previous row; non-type-2 rows recompute it from the previous item, and a
     * plan-type change sets it to the marker "fl".
     */
    private String lastGroupName = "";
    private boolean lastFinished = true;
    /**
     * Layout position of the last bound row that was unfinished after a finished row; stays -1
     * until such a row is bound, and no other code resets it.
     */
    private int doingPosition = -1;
    /**
     * List size taken once here and used only to find the last row; later changes to the list do
     * not update it.
     */
    private int itemCount = 0;
    /**
     * Starts at 1, so a first row of plan type 1 does not count as a type change and keeps the
     * default title text; later rows compare against the previously bound row, not the previous
     * list item.
     */
    private int lastPlanType = 1;
    private int planIndex = 0;
    private Activity activity;
    private MyApplication app;
    /**
     * Recomputed for every bound row, so a value from an earlier row never leaks into the next
     * one.
     */
    private boolean canStart = true;
    /**
     * One map reused by every checkProgramStatus call, which clears it first.
     */
    private HashMap requestParams = new HashMap();

    public WeeklyPlanAdapter(@Nullable List<DailyPlansBean.DailyPlanBean.ContentListBean> mDailyPlanBeans, int planIndex, Activity activity, MyApplication app) {
        super(R.layout.item_weekly_plan_layout, mDailyPlanBeans);
        // The list must not be null, because its size is read here at once.
        itemCount = mDailyPlanBeans.size();
        this.planIndex = planIndex;
        this.activity = activity;
        this.app = app;
    }

    /**
     * Context.getColor(int), used for the green colors below, needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseViewHolder holder, DailyPlansBean.DailyPlanBean.ContentListBean bean) {
        final RelativeLayout re_title = holder.getView(R.id.re_title);
        RelativeLayout reNewLearn = holder.getView(R.id.re_new_learn);
        IndicatorSeekBar indicatorSeekBar = holder.getView(R.id.indicator_seekbar);
        RelativeLayout reAll = holder.getView(R.id.re_all);
        final TextView tvEntryObject = holder.getView(R.id.tv_entry_object);
        TextView tvNotThrough = holder.getView(R.id.tv_not_through);
        TextView tvReviewCourse = holder.getView(R.id.tv_review_course);
        ImageView imgOpen = holder.getView(R.id.img_open);
        View viewBot = holder.getView(R.id.view_bot);
        ImageView img = holder.getView(R.id.img);
        ImageView imgNone = holder.getView(R.id.img_none);
        ImageView imgYes = holder.getView(R.id.img_yes);
        boolean currentFinished = bean.isFinished();
        View viewM = holder.getView(R.id.viewM);
        View viewBottom = holder.getView(R.id.view_bottom);
        String programCNName = bean.getProgramCNName();
        int programType = bean.getProgramType();
        int deviceType = bean.getDeviceType();
        final TextView tvKeJian = holder.getView(R.id.tv_kejian);
        final TextView tvInsert = holder.getView(R.id.tv_insert);
        // Returning false leaves each touch to the seek bar's own handling.
        indicatorSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        final TextView tvCourseStatus = holder.getView(R.id.tv_course_status);
        // canStart is taken from the nearest plan-type 1 row at or above this one, so one
        // unfinished type-1 row disables the start button for the rows after it.
        canStart = previousTypeOneFinished(bean);
        // A type-1 row ignores the rows above it and is startable only when it is finished itself.
        if (bean.getPlanType() == 1) {
            if (!bean.isFinished()) {
                canStart = false;
            } else {
                canStart = true;
            }
        }

        // When enabled, tvInsert runs the server check and imgNone only shows a notice dialog with
        // no action; when disabled, only tvInsert's listener is cleared.
        if (canStart) {
            tvInsert.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_bg));
            imgNone.setImageResource(R.mipmap.dadyplan_state_unclick_big);
            tvInsert.setOnClickListener(v -> {
                //check program status first
                checkProgramStatus(bean);
            });
            imgNone.setOnClickListener(v -> {
                DialogUtil.showDialog(activity, "温馨提示", "APP暂不支持每周计划学习单词王以外的计划条目内容，请先用浏览器完成后再来吧", (dialog, which) -> {
                });
            });
        } else {
            tvInsert.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_dan_bg));
            imgNone.setImageResource(R.mipmap.weekplan_btn_unclick);
            tvInsert.setOnClickListener(null);

        }

        // The program type decides which start control shows: type 1 shows tvInsert, while -1, 0
        // and the listed codes show imgNone; any other value leaves both controls as they were.
        switch (programType) {
            case -1:
            case 0:
                tvInsert.setVisibility(View.GONE);
                imgNone.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvInsert.setVisibility(View.VISIBLE);
                imgNone.setVisibility(View.GONE);
                break;
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 14:
            case 16:
            case 17:
                tvInsert.setVisibility(View.GONE);
                imgNone.setVisibility(View.VISIBLE);
                break;
        }
        // lastFinished holds the previous row's finished state (true for the first row), so an
        // unfinished row after a finished one is marked as "doing" and its position stored in
        // doingPosition; rows with the same finished state as the previous row show the unbegun
        // icon.
        DailyPlansBean.DailyPlanBean.ContentListBean previous = previousItem(bean);
        lastFinished = previous == null || previous.isFinished();
        // Example: previous row finished and this one unfinished gives the doing icon, a green
        // bar, and doingPosition set to this row; previous row unfinished and this one finished
        // gives the plain state icon.
        if (lastFinished != currentFinished) {
            lastFinished = currentFinished;
            if (currentFinished) {
                imgOpen.setImageResource(R.mipmap.index_weekplan_icon_state);
            } else {
                viewBot.setBackgroundColor(mContext.getColor(R.color.green));
                imgOpen.setImageResource(R.mipmap.index_weekplan_icon_state_doing);
                doingPosition = holder.getLayoutPosition();
            }
        } else {
            imgOpen.setImageResource(R.mipmap.dadyplan_state_unbegun);
        }
        // Only the first row shows the title by default; the plan-type check below can show it
        // again on a later row.
        if (holder.getLayoutPosition() == 0) {
            re_title.setVisibility(View.VISIBLE);
        } else {
            re_title.setVisibility(View.GONE);
        }


        // Example: when rows of types 1, 1, 2 are bound in order, the third row shows the title
        // for type 2 and a new section starts there.
        if (lastPlanType != bean.getPlanType()) {
            lastPlanType = bean.getPlanType();
            holder.setText(R.id.title, getPlanTypeTitle(lastPlanType));
            re_title.setVisibility(View.VISIBLE);
            lastGroupName = "fl";
        }

        if (bean.getPlanType() == 1) {
            reNewLearn.setVisibility(View.GONE);
            reAll.setVisibility(View.VISIBLE);
        }
        // These are hidden on every bind because recycled holders may still show them from an
        // earlier row.
        tvNotThrough.setVisibility(View.GONE);
        imgYes.setVisibility(View.GONE);
        if (bean.getPlanType() == 2) {
            reAll.setVisibility(View.GONE);
            reNewLearn.setVisibility(View.VISIBLE);
            if (!canStart) {
                viewM.setVisibility(View.VISIBLE);
            }

            holder.setText(R.id.tv_program_type_name, bean.getProgramCNName()).
                    setText(R.id.tv_progress_data, bean.getLearnedNum() + "/" + bean.getNum());
            // The tick count is one more than the plan index passed to the constructor.
            indicatorSeekBar.setTickCount(planIndex + 1);

            // Max is the total and progress is the learned count, so 3 learned of 10 fills three
            // tenths and shows "3/10".
            indicatorSeekBar.setMax(bean.getNum());
            indicatorSeekBar.setThumbAdjustAuto(false);
            indicatorSeekBar.setProgress(bean.getLearnedNum());
            // Every item learned but the row still not finished shows the not-passed label.
            if (bean.getLearnedNum() == bean.getNum() && !currentFinished) {
                tvNotThrough.setVisibility(View.VISIBLE);

            }
            // A finished type-2 row shows the done check instead of either start control.
            if (currentFinished) {
                imgYes.setVisibility(View.VISIBLE);
                imgNone.setVisibility(View.GONE);
                tvInsert.setVisibility(View.GONE);
            }



        } else {
            // Empty for the first row, the previous row's program name when both rows have the
            // same plan type, otherwise "fl"; the program header shows only when this row's name
            // differs from that value.
            lastGroupName = previous == null ? "" : previous.getPlanType() == bean.getPlanType() ? previous.getProgramCNName() : "fl";
            if (!TextUtils.equals(programCNName, lastGroupName)) {
                lastGroupName = programCNName;
                tvEntryObject.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_entry_object, lastGroupName);
                img.setImageResource(R.mipmap.index_weekplan_icon_state);
            } else {
                tvEntryObject.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                tvEntryObject.setVisibility(View.GONE);
            }
            Object score = bean.getScore();
            int intScore = 0;
            if (score != null) {
                // A score such as 85.0 gives 85, and a fractional one such as 85.5 its whole part.
                intScore = (int) Double.parseDouble(score + "");
            }
            int contentType = bean.getContentType();
            if (currentFinished) {
                imgOpen.setImageResource(R.mipmap.dadyplan_state_complete);
                viewBot.setBackgroundColor(mContext.getColor(R.color.green));
                // Finished learning types (1, 4, 6) show the learned count; finished test types
                // (2, 3, 5, 7, 8) show the quiz score with ".0" removed, so 90.0 becomes "90分".
                switch (contentType) {
                    case 1:
                    case 4:
                    case 6:
                        tvCourseStatus.setText(bean.getLearnedNum() + "个");
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                        tvCourseStatus.setText(bean.getQuizScore().toString().replace(".0", "") + "分");
                        break;
                }
            } else {
                // Unfinished rows show "not learned" for learning types and "not tested" for test
                // types; other content types leave the text unchanged.
                switch (contentType) {
                    case 1:
                    case 4:
                    case 6:
                        tvCourseStatus.setText("未学");
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                        tvCourseStatus.setText("未测");

                        break;
                }

            }
            // The unit name must be null or a String, or this cast throws.
            String unitName = (String) bean.getUnitName();
            Object readUnit = bean.getReadUnitName();


            // A missing read-unit name is passed to the text builder as an empty string.
            if (readUnit != null) {
                holder.setText(R.id.tv_review_course, ReviewTextBuilder.buildItemText(deviceType, bean.getNum(), unitName, contentType, intScore, currentFinished, lastPlanType, bean.getProgramType(), bean.getGrammarUnitName(), readUnit.toString(), bean.getProgramName(), bean.getNum()));
            } else {
                holder.setText(R.id.tv_review_course, ReviewTextBuilder.buildItemText(deviceType, bean.getNum(), unitName, contentType, intScore, currentFinished, lastPlanType, bean.getProgramType(), bean.getGrammarUnitName(), "", bean.getProgramName(), bean.getNum()));

            }

            // Only the row whose position was stored as doingPosition gets the in-progress
            // styling.
            if (doingPosition == holder.getLayoutPosition()) {
                // A row with program and device type both -1 shows the break-activity label and
                // "in progress" in green, then returns early, so the first-row and last-row
                // adjustments below are skipped.
                if (programType == -1 && deviceType == -1) {
                    tvEntryObject.setText("[课间活动]");
                    tvEntryObject.setVisibility(View.VISIBLE);
                    img.setVisibility(View.VISIBLE);
                    viewBot.setVisibility(View.GONE);
                    imgOpen.setVisibility(View.GONE);
                    tvReviewCourse.setVisibility(View.GONE);
                    tvKeJian.setVisibility(View.VISIBLE);
                    tvKeJian.setText("进行中");
                    tvCourseStatus.setVisibility(View.GONE);

                    tvEntryObject.setTextColor(mContext.getResources().getColor(R.color.green));
                    tvKeJian.setTextColor(mContext.getResources().getColor(R.color.green));
                    return;
                } else {
                    tvCourseStatus.setText("进行中");
                    tvCourseStatus.setTextColor(mContext.getResources().getColor(R.color.green));

                    tvReviewCourse.setTextColor(mContext.getResources().getColor(R.color.green));

                }


            }
            // The first row hides the connector above it, and the last row (by the stored
            // itemCount) shows the bottom spacer.
            if (holder.getLayoutPosition() == 0) {
                viewM.setVisibility(View.GONE);
            }
            if (holder.getLayoutPosition() == itemCount - 1) {
                viewBottom.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Maps plan types 1 to 4 to their section titles; any other value gets the generic course
     * title.
     */
    private String getPlanTypeTitle(int planType) {
        switch (planType) {
            case 1:
                return "学前复习";
            case 2:
                return "新课学习";
            case 3:
                return "学后复习";
            case 4:
                return "追加复习";
            default:
                return "课程";
        }
    }

    /**
     * Walks the list from the start until it reaches this exact object, keeping the finished state
     * of the last type-1 row seen; it returns true when there is no earlier type-1 row, and it
     * scans the whole list if the bean is not in it.
     */
    private boolean previousTypeOneFinished(DailyPlansBean.DailyPlanBean.ContentListBean bean) {
        boolean finished = true;
        for (DailyPlansBean.DailyPlanBean.ContentListBean item : getData()) {
            if (item == bean) {
                break;
            }
            if (item.getPlanType() == 1) {
                finished = item.isFinished();
            }
        }
        return finished;
    }

    /**
     * Starts at index 1, so the first row and any bean not found by identity both give null; each
     * call costs a linear scan.
     */
    private DailyPlansBean.DailyPlanBean.ContentListBean previousItem(DailyPlansBean.DailyPlanBean.ContentListBean bean) {
        List<DailyPlansBean.DailyPlanBean.ContentListBean> data = getData();
        for (int i = 1; i < data.size(); i++) {
            if (data.get(i) == bean) {
                return data.get(i - 1);
            }
        }
        return null;
    }


    private void checkProgramStatus(DailyPlansBean.DailyPlanBean.ContentListBean bean) {
        requestParams.clear();
        // A null or empty program name is sent as an empty string.
        if (TextUtils.isEmpty(bean.getProgramName())) {
            requestParams.put("programName", "");
        } else {
            requestParams.put("programName", bean.getProgramName());

        }
        HttpClient.post("https://api.example//student/plan/userHasProgramStatus", requestParams, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // The exception message is shown as a toast on failure.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // Every response is shown as a toast before the null check.
                ToastUtil.show(response);
                if (response == null) {
                    return;
                }
                // Any non-null response sets this flag, even one that is neither "true" nor
                // "false".
                app.planStarted = true;
                //false   未摸底  true 是摸底过。
                if (TextUtils.equals(response, "false")) {
                    // On confirm, opens the word quiz as a placement quiz (quizTypeId 3) for the
                    // whole program with an empty unit name; cancel only closes the dialog.
                    DialogUtil.showDialog(activity, "", "您之前未学过该课程，在学习该课程之前，需要先进行摸底测试！", R.string.ok, R.string.cancel, (dialog, which) -> {
                        Bundle b = new Bundle();
                        b.putInt("title", R.string.course_previous_quiz);
                        b.putString("subtitle", bean.getProgramCNName());
                        b.putString("programName", bean.getProgramName());
                        b.putString("unitName", "");
                        b.putInt("quizTypeId",3);
                        IntentUtil.startActivity(activity, WordQuizActivity.class, b);
                        dialog.dismiss();
                    }, (dialog, which) -> dialog.dismiss());
                } else if (TextUtils.equals(response, "true")) {
                    // HomeActivity gets planType as the string "0", not an int.
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("planType", "0");
                    Object unitName = bean.getUnitName();
                    if (unitName == null) {
                        // The LockBean is posted sticky before HomeActivity starts, so a
                        // subscriber that registers afterwards still receives it.
                        EventBus.getDefault().postSticky(new LockBean(bean.getUnitNameList(),bean.getUnitDeviceTypeMap(), true, bean.getProgramName()));
                    } else {
                        // Only the first unit is passed, so "U1;U2" gives "U1"; an empty name
                        // still yields one element, so split[0] always exists.
                        String[] split = unitName.toString().split(";");
                        EventBus.getDefault().postSticky(new LockBean(bean.getUnitNameList(),bean.getUnitDeviceTypeMap(), true, bean.getProgramName(), split[0]));
                    }
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
