/*
 * Shows one row per CourseTask in a RecyclerView through the item hooks of BaseRecyclerAdapter.
 * onCreateItemViewHolder inflates the row layout and wraps it in a ViewHolder, whose constructor
 * binds the text views. onBindItemViewHolder then fills those views with the plan counts, a word
 * subtotal and a sentence subtotal, finished over total as a fraction and as a percentage, and the
 * action label and its color. The actionHighlighted flag is shared by all rows and is read only
 * while a row is bound.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.CourseTask;
import com.pridalia.app.util.HtmlUtils;

/***
 * 学习计划adapter
 */
public class StudyTaskAdapter extends BaseRecyclerAdapter<CourseTask> {
    /**
     * One flag for the whole adapter; every row's action text takes its color from it when bound.
     */
    private boolean actionHighlighted = false;

    public boolean getActionHighlighted() {
        return actionHighlighted;
    }

    /**
     * Only stores the flag; rows already on screen keep their old color until they are bound
     * again.
     */
    public void setActionHighlighted(boolean actionHighlighted) {
        this.actionHighlighted = actionHighlighted;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only to supply layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_study_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, CourseTask courseTask) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.courseName.setText(courseTask.getProgramCNName());
            // Word subtotal is memory + spell + dictate counts, e.g. 10 + 5 + 3 = 18.
            int word = courseTask.getPlanMemoryCount() + courseTask.getPlanSpellCount()
                    + courseTask.getPlanDictateCount();
            // Sentence subtotal is listen + translate + write counts, e.g. 4 + 2 + 1 = 7.
            int sentence = courseTask.getPlanListenCount() + courseTask.getPlanTranslateCount()
                    + courseTask.getPlanWriteCount();
            // The total shown comes from getPlanTotalCount directly, not from adding the two
            // subtotals.
            viewHolder.totalTask.setText(String.valueOf(courseTask.getPlanTotalCount()));
            viewHolder.totalWord.setText(String.valueOf(word));
            viewHolder.learnCount.setText(String.valueOf(courseTask.getPlanMemoryCount()));
            // The listenCount view receives the spell count, and the writeCount view the dictate
            // count.
            viewHolder.listenCount.setText(String.valueOf(courseTask.getPlanSpellCount()));
            viewHolder.writeCount.setText(String.valueOf(courseTask.getPlanDictateCount()));
            viewHolder.totalSentence.setText(String.valueOf(sentence));
            viewHolder.sentenceLearn.setText(String.valueOf(courseTask.getPlanListenCount()));
            viewHolder.sentenceTranslate.setText(String.valueOf(courseTask.getPlanTranslateCount()));
            viewHolder.sentenceWrite.setText(String.valueOf(courseTask.getPlanWriteCount()));
            // Rendered as finished/total, e.g. 7 finished of 20 shows "7/20".
            viewHolder.finishValue.setText(String.format("%s/%s",
                    courseTask.getFinishNum(), courseTask.getPlanTotalCount()));
            // Divided in double, so 7 / 20 gives 0.35, which is then narrowed to float for
            // formatPercent. A zero total yields NaN or Infinity instead of an exception.
            viewHolder.finishPercent.setText(HtmlUtils.formatPercent((float) (
                    (double) courseTask.getFinishNum() / (double) courseTask.getPlanTotalCount())));
            // The constant comes first, so a null flag falls to the test_before_learn label
            // without a NullPointerException.
            if ("Y".equals(courseTask.getFirstQuizFinish())) {
                viewHolder.action.setText(R.string.learn);
            } else {
                viewHolder.action.setText(R.string.test_before_learn);
            }
            // Both branches set a color because a recycled row keeps whatever color it had from
            // its previous item.
            if (actionHighlighted) {
                viewHolder.action.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                viewHolder.action.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }
        }
    }

    class ViewHolder extends BaseRecyclerAdapter.HeaderFooterViewHolder {

        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.total_task)
        AppCompatTextView totalTask;
        @BindView(R.id.totalWord)
        AppCompatTextView totalWord;
        @BindView(R.id.learnCount)
        AppCompatTextView learnCount;
        @BindView(R.id.listenCount)
        AppCompatTextView listenCount;
        @BindView(R.id.writeCount)
        AppCompatTextView writeCount;
        @BindView(R.id.totalSentence)
        AppCompatTextView totalSentence;
        @BindView(R.id.sentenceLearn)
        AppCompatTextView sentenceLearn;
        @BindView(R.id.sentenceTranslate)
        AppCompatTextView sentenceTranslate;
        @BindView(R.id.sentenceWrite)
        AppCompatTextView sentenceWrite;
        @BindView(R.id.finish_percent)
        AppCompatTextView finishPercent;
        @BindView(R.id.finish_value)
        AppCompatTextView finishValue;
        @BindView(R.id.action)
        AppCompatTextView action;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; until this returns they are null.
            ButterKnife.bind(this, itemView);
        }
    }
}
