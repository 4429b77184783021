/*
 * Lists quiz tasks built from PaperBean entries. Each row shows question count, answer time, send
 * date and a title plus a second line. Which strings fill the title and second line depends on the
 * paper's type. Rows are created from list_item_quiz_task, and their views are bound through
 * ButterKnife in the holder constructor.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.PaperBean;
import com.pridalia.app.util.DateUtil;

public class QuizTaskAdapter extends BaseRecyclerAdapter<PaperBean> {
    public QuizTaskAdapter(Context context) {
        super(context);
    }

    class ViewHolder extends HeaderFooterViewHolder {
        @BindView(R.id.paperNameTextView)
        TextView paperNameTextView;
        @BindView(R.id.programCNNameTextView)
        TextView programCNNameTextView;
        @BindView(R.id.quizCountTextView)
        TextView quizCountTextView;
        @BindView(R.id.quizTimeTextView)
        TextView quizTimeTextView;
        @BindView(R.id.createTimeTextView)
        TextView createTimeTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, PaperBean bean) {
        if (holder instanceof ViewHolder) {
            String counts = "题目数量: " + bean.getQuestionCount() + "题";
            ((ViewHolder) holder).quizCountTextView.setText(counts);

            String quizTime = "答题时间: " + bean.getQuizTime() + "秒";
            ((ViewHolder) holder).quizTimeTextView.setText(quizTime);

            // For these three quiz type ids, the time line is hidden. Every other row sets it back
            // to visible, because a recycled holder may still carry GONE from an earlier row.
            if (bean.getQuizTypeId() == 19 || bean.getQuizTypeId() == 20 || bean.getQuizTypeId() == 79) {
                ((ViewHolder) holder).quizTimeTextView.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).quizTimeTextView.setVisibility(View.VISIBLE);
            }

            // A send time of 0 shows the literal text "null" after the label. Any other value goes
            // through DateUtil.formatDate.
            String createTime = bean.getSendTime() == 0L ? "发送日期: null" : "发送日期: " + DateUtil.formatDate(bean.getSendTime());
            ((ViewHolder) holder).createTimeTextView.setText(createTime);

            // Type 1 takes its title from the syntax_quiz string resource and puts the paper name
            // on the second line. All other types use the paper name as the title and the
            // program's name on the second line.
            if (bean.getType() == 1) {
                ((ViewHolder) holder).paperNameTextView.setText(R.string.syntax_quiz);
                String paper = "试卷名称: " + bean.getTestPaperName();
                ((ViewHolder) holder).programCNNameTextView.setText(paper);
            } else {
                ((ViewHolder) holder).paperNameTextView.setText(bean.getTestPaperName());
                String paper = "课程名称: " + bean.getProgramCNName();
                ((ViewHolder) holder).programCNNameTextView.setText(paper);
            }
        }
    }
}
