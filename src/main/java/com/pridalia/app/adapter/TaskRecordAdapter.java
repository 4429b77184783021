/*
 * Shows finished test records through BaseQuickAdapter with the item_task_record_layout layout.
 * convert sets the paper name, course name, question count and formatted finish time. It colors
 * the score digits red while leaving the trailing unit character plain. It also makes the ranking
 * view start ScoreRankingActivity with the record's paper id.
 */
package com.pridalia.app.adapter;

import android.content.Intent;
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
import com.pridalia.app.entity.TaskRecordBean;
import com.pridalia.app.ui.activity.ScoreRankingActivity;
import com.pridalia.app.util.DateUtil;

import java.util.List;

public class TaskRecordAdapter extends BaseQuickAdapter<TaskRecordBean.TestPaperListBean, BaseViewHolder> {


    public TaskRecordAdapter(@Nullable List<TaskRecordBean.TestPaperListBean> data) {
        super(R.layout.item_task_record_layout, data);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskRecordBean.TestPaperListBean item) {
        helper.setText(R.id.tv_question_type, item.getTestPaperName())
                .setText(R.id.tv_title, item.getProgramCNName())
                .setText(R.id.tv_topic_quantity, item.getQuestionCount() + "个")
                .setText(R.id.tv_time, DateUtil.formatDate(item.getFinishTime()));

        TextView tv = helper.getView(R.id.tv_fraction);
        // The unit character is always appended, so the text has at least one character and the
        // span end below is never negative.
        SpannableString spanString = new SpannableString(item.getMaxScore() + "分");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EB5151"));
        // The span stops one short of the end, so only the score is red, e.g. "85分" colors indices
        // 0 to 2 and leaves the unit plain.
        spanString.setSpan(span, 0, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanString);

        // Replaced on every bind, so a recycled row opens the ranking for the item it now shows.
        helper.getView(R.id.tv_score_ranking).setOnClickListener(v -> {
                    int testPaperId = item.getTestPaperId();
                    Intent intent = new Intent(mContext, ScoreRankingActivity.class);
                    // The id goes into the extra as a String, not an int, so the receiving screen
                    // must read it as a string.
                    intent.putExtra("testPaperId", "" + testPaperId);
                    mContext.startActivity(intent);

                }
        );
    }

}
