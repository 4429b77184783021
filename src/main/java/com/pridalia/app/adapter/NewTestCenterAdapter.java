/*
 * Shows level-quiz records with a score, a progress label, start time, quiz duration and effective
 * study time. Each row's label comes from comparing its score with the score of the previous row
 * in the adapter data. A score below 10 then overrides that label. Durations arrive in seconds and
 * are split into minutes and seconds, or hours and minutes, for display.
 */
package com.pridalia.app.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.LevelQuizBean;

import java.util.List;

/**
 * Each row labels its score as progress or decline relative to the preceding row in the list.
 */
public class NewTestCenterAdapter extends BaseQuickAdapter<LevelQuizBean.LevelQuizRecordBean, BaseViewHolder> {
    /**
     * Score of the preceding row in list order, read from the data on each bind.
     */
    int lastScore = 0;

    public NewTestCenterAdapter(@Nullable List<LevelQuizBean.LevelQuizRecordBean> data) {
        super(R.layout.item_level_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LevelQuizBean.LevelQuizRecordBean item) {

        int score = item.getScore();//成绩
        String startTime = item.getStartTime();//时间
        int quizTime = item.getQuizTime(); //测试时间
        int studyEffectTime = item.getStudyEffectTime(); //有效时长
        TextView tv_score = helper.getView(R.id.tv_score);
        TextView tv_state = helper.getView(R.id.tv_state);//是否是进步还是退步


        // Equal scores clear the label; the first row is compared with 0.
        int position = helper.getAdapterPosition();
        // Example with scores 80, 75, 75: the first row compares with 0 and shows progress, the
        // second shows decline, and the third matches the second and is cleared.
        lastScore = position > 0 ? getData().get(position - 1).getScore() : 0;
        if (score > lastScore) {
            tv_state.setText("进步");
            tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_jinbus));
        } else if (score < lastScore) {
            tv_state.setText("退步");
            tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.shape_retrogression));
        } else {
            tv_state.setText("");
            tv_state.setBackground(null);
        }
        //添加一个异常的情况 成绩小于10分的为异常s;
        if (score < 10) {
            tv_state.setText("异常");
            tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.shaoe_catch));
        }

        lastScore = score;
        SpannableString span = new SpannableString("成绩：" + score + "分");
        // The colour span covers the digits plus the trailing unit character. For a score of 85,
        // the text has 6 characters and the span runs from 6 - 3 = 3 to 6.
        int length = ("" + score).length();
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#06BD7E")), span.length() - (length + 1), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_score.setText(span);

        //时间
        helper.setText(R.id.tv_time, startTime);

        // Example: quizTime 125 gives 2 minutes 5 seconds. A quizTime of 45 gives 0 minutes, so
        // the else branch prints 45 seconds.
        int sscore_m = quizTime / 60; //分
        int sscore_s = quizTime % 60; //秒

        // Example: 5400 seconds gives 1 hour 30 minutes. 1500 seconds gives 0 hours, so only 25
        // minutes is shown. Leftover seconds are dropped in both cases.
        int show_m = studyEffectTime / 3600; //小时
        int show_n = studyEffectTime % 3600 / 60; //分
        if (sscore_m >= 1) {
            helper.setText(R.id.tv_quzi_time, "测试时长：" + sscore_m + "分" + sscore_s + "秒");
        } else {
            helper.setText(R.id.tv_quzi_time, "测试时长：" + quizTime + "秒");
        }

        if (show_m >= 1) {
            helper.setText(R.id.tv_effect_time, "有效时长（记忆+词听+听写+默写）：" + show_m + "小时" + show_n + "分");
        } else {
            helper.setText(R.id.tv_effect_time, "有效时长（记忆+词听+听写+默写）：" + show_n + "分");
        }


    }
}
