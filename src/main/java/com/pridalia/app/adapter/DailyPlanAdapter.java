/*
 * Renders a daily plan as one row per content item, grouped under plan-type headings and
 * program-name headings, and marks the first unfinished item as in progress. convert keeps state
 * between calls in fields such as the last plan type, the last program name, the last finished
 * flag and the in-progress position. Each row's look therefore depends on the rows bound before
 * it, and it matches the list only when rows bind in order from the top. Append-review items
 * without a program get their own layout and return early. Break activities, where programType and
 * deviceType are both -1, get their own status text. The review line comes from ReviewTextBuilder,
 * which also starts the item when the insert button is tapped.
 */
package com.pridalia.app.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.DailyPlansBean;
import com.pridalia.app.util.ReviewTextBuilder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 学习计划adapter
 */

public class DailyPlanAdapter extends BaseQuickAdapter<DailyPlansBean.DailyPlanBean.ContentListBean, BaseViewHolder> {


    /**
     * Program name of the previous row; when a row's name differs, a new program heading opens.
     */
    private String lastProgramName = "";
    //  计划类型（1: 学前复习 2:新课学习 3: 学后复习 4:追加复习）
    private int lastPlanType = 1;
    /**
     * Starts true, so an unfinished row at the start, or right after a finished row, flips this
     * flag and is recorded as in progress; with finished flags T, T, F, F the row at index 2 is
     * picked.
     */
    private boolean lastFinished = true;
    /**
     * Taken once from the list given to the constructor; the last-row footer check compares
     * against it, so it does not follow later changes to the data.
     */
    private int itemCount = 0;
    /**
     * Set by an append-review row so that the next plan-type heading hides its top divider.
     */
    boolean reviewHeaderShown = false;
    /**
     * Layout position of the row marked in progress, or -1 before one is found.
     */
    private int unfinishedPosition = -1;
    private Activity activity;
    private MyApplication app;

    public DailyPlanAdapter(@Nullable List<DailyPlansBean.DailyPlanBean.ContentListBean> data, Activity activity, MyApplication app) {
        super(R.layout.item_daily_plan_layout, data);
        itemCount = data.size();
        this.activity = activity;
        this.app = app;
    }

    /**
     * Context.getColor, used here for the green colours, needs API level 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseViewHolder helper, DailyPlansBean.DailyPlanBean.ContentListBean item) {
        //项目中文名称
        String programCNName = item.getProgramCNName();
        //项目名称
        String programName = item.getProgramName();

        View viewBot = helper.getView(R.id.view_bot);
        View viewM = helper.getView(R.id.viewM);


        EditText tvReviewCourse = (EditText) helper.getView(R.id.tv_review_course);
        TextView tvCourseStatus = (TextView) helper.getView(R.id.tv_course_status);
        View viewBottom = helper.getView(R.id.view_bottom);
        TextView tvCourseSta = (TextView) helper.getView(R.id.tv_kejian);


        tvReviewCourse.setMovementMethod(ScrollingMovementMethod.getInstance());
        RelativeLayout reTitle = (RelativeLayout) helper.getView(R.id.re_title);
        RelativeLayout reAppendReview = (RelativeLayout) helper.getView(R.id.re_append_review);
        RelativeLayout reAll = (RelativeLayout) helper.getView(R.id.re_all);
        ImageView img = (ImageView) helper.getView(R.id.img);
        TextView tvInset = (TextView) helper.getView(R.id.tv_inset);
        ImageView imgOpen = (ImageView) helper.getView(R.id.img_open);
        TextView tvEntryObject = (TextView) helper.getView(R.id.tv_entry_object);
        //复习任务是否完成
        boolean finished = item.isFinished();
        int deviceType = item.getDeviceType();
        int num = item.getNum();
        //项目单元名称
        String unitName = (String) item.getUnitName();
        //内容类型
        int contentType = item.getContentType();
        //分数
        Object score = item.getScore();
        //项目类型
        int programType = item.getProgramType();

        /**
         * 课程类型为 空课程时  为追加复习
         */
        boolean append = item.getPlanType() == 4 && programType == -1;
        // An append review without a program shows only the append layout. Setting the plan type
        // to -12 makes the next normal row always open a heading. The early return skips every
        // status, text and listener step below.
        if (append) {
            // 复习课的显示
            reAppendReview.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(unitName)) {
                helper.setText(R.id.tv_append, unitName)
                        .setText(R.id.tv_content, programName);

            }
            // Hides the content line when there is no program name, so no empty line is shown.
            if (TextUtils.isEmpty(programName)) {
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
            }
            reAll.setVisibility(View.GONE);
            lastPlanType = -12;
            viewM.setVisibility(View.GONE);
            reviewHeaderShown = true;
            return;
        }
        reAppendReview.setVisibility(View.GONE);
        reAll.setVisibility(View.VISIBLE);

        // A change in the finished flag from the previous row marks a boundary. A change to
        // unfinished marks this row in progress and records its position, and a change to finished
        // shows the done icon. Rows with no change get the not-started icon, which the finished
        // branch further down replaces for finished rows.
        if (lastFinished != finished) {
            lastFinished = finished;

            if (finished) {
                //完成
                imgOpen.setImageResource(R.mipmap.index_weekplan_icon_state);
            } else {
                //未完成
                viewBot.setBackgroundColor(mContext.getColor(R.color.green));
                imgOpen.setImageResource(R.mipmap.index_weekplan_icon_state_doing);
                tvInset.setVisibility(View.VISIBLE);
                unfinishedPosition = helper.getLayoutPosition();
            }
        } else {
            //未开始
            imgOpen.setImageResource(R.mipmap.dadyplan_state_unbegun);
        }

        // The first row always shows a heading block.
        if (helper.getLayoutPosition() == 0) {
            reTitle.setVisibility(View.VISIBLE);
        } else {
            reTitle.setVisibility(View.GONE);
        }

        //任务分类
        if (lastPlanType != item.getPlanType()) {
            lastPlanType = item.getPlanType();

            helper.setText(R.id.title, getPlanTypeTitle(lastPlanType));
            if (reviewHeaderShown) {
                viewM.setVisibility(View.GONE);
                reviewHeaderShown = false;
            } else {
                viewM.setVisibility(View.VISIBLE);
            }

            reTitle.setVisibility(View.VISIBLE);
            // Resetting the remembered name forces the name check below to open a program heading
            // at the start of each plan group.
            lastProgramName = "fl";
        }

        // 测试条目
        if (TextUtils.isEmpty(programCNName)) {
            if (programType == -1 && deviceType == -1) {
                //课间活动
                tvEntryObject.setText("[课间活动]");
                tvEntryObject.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                viewBot.setVisibility(View.GONE);
                imgOpen.setVisibility(View.GONE);
                tvReviewCourse.setVisibility(View.GONE);
                tvInset.setVisibility(View.GONE);
                tvCourseStatus.setVisibility(View.GONE);
                tvCourseSta.setVisibility(View.VISIBLE);
                if (item.isFinished()) {
                    tvCourseSta.setText("完成");
                } else {
                    tvCourseSta.setText("未开始");

                }
                programCNName = "【课间活动】";
            } else {
                programCNName = "【试卷】";
            }
        }

        // Consecutive rows with the same name share one heading: the first shows the name and icon
        // and later ones hide them. Break activities are the exception; they always show their own
        // label and status and return early.
        if (!TextUtils.equals(programCNName, lastProgramName)) {

            //名称不同
            if (!TextUtils.isEmpty(programCNName)) {
                lastProgramName = programCNName;
            } else {
                lastProgramName = "【试卷】";
            }

            tvEntryObject.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_entry_object, lastProgramName);
            img.setImageResource(R.mipmap.index_weekplan_icon_state);
            //名称相同
        } else {
            boolean finish = item.isFinished();
            if (programType == -1 && deviceType == -1) {
                //课间活动
                if (finish) {
                    //完成
                    tvCourseStatus.setVisibility(View.GONE);
                    tvCourseSta.setVisibility(View.VISIBLE);
                    tvCourseSta.setText("完成");
                } else {
                    //未开始
                    tvCourseSta.setText("未开始");
                    tvCourseSta.setVisibility(View.VISIBLE);
                    tvCourseStatus.setVisibility(View.GONE);
                }
                tvEntryObject.setText("[课间活动]");
                tvEntryObject.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                viewBot.setVisibility(View.GONE);
                imgOpen.setVisibility(View.GONE);
                tvReviewCourse.setVisibility(View.GONE);
                tvInset.setVisibility(View.GONE);
                return;
            } else {
                tvEntryObject.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                tvEntryObject.setVisibility(View.GONE);
            }

        }

        // Example: a score of 85.0 becomes 85, and a fractional one such as 85.5 its whole part.
        int num2 = 0;
        // A null score leaves 0; a score whose text is not a number makes parseDouble throw
        // NumberFormatException.
        if (score != null) {
            num2 = (int) Double.parseDouble("" + score);
        }

        // Finished rows show a count for learning content (types 1, 4 and 6) and a score for test
        // content (types 2, 3, 5, 7 and 8); e.g. a quiz score of 90.0 prints as 90分. Other content
        // types leave the status text unchanged.
        if (finished) {
            //已完成
            imgOpen.setImageResource(R.mipmap.dadyplan_state_complete);
            viewBot.setBackgroundColor(mContext.getColor(R.color.green));
            switch (contentType) {
                case 1:
                case 4:
                case 6:
                    tvCourseStatus.setText(item.getLearnedNum() + "个");
                    break;
                case 2:
                case 3:
                case 5:
                case 7:
                case 8:
                    tvCourseStatus.setText(item.getQuizScore().toString().replace(".0", "") + "分");
                    break;
            }
        } else {
            //未开始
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

        // Both calls pass the same inputs except the read-unit name, which becomes an empty string
        // when it is null. lastPlanType equals this row's plan type here, because the heading
        // check above assigned it.
        Object readUnitName = item.getReadUnitName();
        if (readUnitName != null) {
            helper.setText(R.id.tv_review_course,
                    ReviewTextBuilder.buildItemText(deviceType, num, unitName, contentType, num2,
                            finished, lastPlanType, item.getProgramType(),
                            item.getGrammarUnitName(), readUnitName.toString(),
                            item.getProgramName(), item.getNum()));
        } else {
            helper.setText(R.id.tv_review_course,
                    ReviewTextBuilder.buildItemText(deviceType, num, unitName, contentType, num2,
                            finished, lastPlanType, item.getProgramType(),
                            item.getGrammarUnitName(), "", item.getProgramName(), item.getNum()));
        }

        // Styles the in-progress row in green; for a break activity it shows 进行中 and returns
        // before the insert listener is attached.
        if (unfinishedPosition == helper.getLayoutPosition()) {
            //未完成状态
            if (programType == -1 && deviceType == -1) {
                //课间活动
                tvEntryObject.setText("[课间活动]");
                tvEntryObject.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                viewBot.setVisibility(View.GONE);
                imgOpen.setVisibility(View.GONE);
                tvReviewCourse.setVisibility(View.GONE);
                tvInset.setVisibility(View.GONE);
                tvCourseSta.setVisibility(View.VISIBLE);
                tvCourseSta.setText("进行中");
                tvCourseStatus.setVisibility(View.GONE);

                tvEntryObject.setTextColor(mContext.getResources().getColor(R.color.green));
                tvCourseSta.setTextColor(mContext.getResources().getColor(R.color.green));
                return;
            }

            Object quizScore = item.getQuizScore();
            if (quizScore != null) {
                // DecimalFormat("0") rounds half to even. So 85.4 gives 85分, while 89.6 rounds to
                // 90, fails the below-90 check and leaves the status text as set above.
                String num1 = new DecimalFormat("0").format(Double.parseDouble(quizScore.toString()));
                if (Integer.parseInt(num1) < 90 && Integer.parseInt(num1) > -1) {
                    tvCourseStatus.setText(num1 + "分");
                }
            } else {
                tvCourseStatus.setText("进行中");
            }
            tvCourseStatus.setTextColor(mContext.getResources().getColor(R.color.green));
            tvReviewCourse.setTextColor(mContext.getResources().getColor(R.color.green));
            tvInset.setVisibility(View.GONE);
        }
        // The top row never shows the divider above it, whatever the heading logic chose.
        if (helper.getLayoutPosition() == 0) {
            viewM.setVisibility(View.GONE);
        }
        // Only the row at the last position, counted when the adapter was built, shows the bottom
        // footer view.
        if (helper.getLayoutPosition() == itemCount - 1) {
            viewBottom.setVisibility(View.VISIBLE);
        }
        // Tapping the insert button passes the item, its types, the host activity and the
        // application to ReviewTextBuilder, which opens the plan item.
        tvInset.setOnClickListener(v -> {
            ReviewTextBuilder.startPlanItem(item.getContentType(), item.getDeviceType(), item.getPlanType(), item, activity, app);
        });

    }

    /**
     * Maps plan types 1 to 4 to their headings; any other value gives the generic 课程.
     */
    private String getPlanTypeTitle(int planType) {
        switch (planType) {
            //计划类型（1: 学前复习 2:新课学习 3: 学后复习 4:追加复习）
            case 1:
                return "学前复习";
            case 2:
                return "新课学习";
            case 3:
                return "学后复习";
            case 4:
                return "追加复习";
        }
        return "课程";
    }
}
