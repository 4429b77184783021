/*
 * Renders one row per answered question in a result review list, laying out title, option texts,
 * colors and a status icon by question type. bindItem first clears the title, all four option
 * views and their colors, and resets the icon, then fills the row for the item's type. Choice
 * types show up to four options, color the right one, and on a wrong answer also color the chosen
 * one. Typed-answer types show the input colored by correctness, while types 13 and 14 color each
 * entered word against the expected word at the same position. In every branch answerType 1 shows
 * the right icon, 2 the wrong icon, and any other value keeps the empty icon from the reset.
 */
package com.pridalia.app.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.ResultEntity;

import java.util.ArrayList;

/**
 * Each row's title is prefixed with its serial number, which is the adapter position plus one, so
 * position 0 shows as "1.".
 */
public class AnswerDetailAdapter extends BaseRecyclerAdapter<ResultEntity> {
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_result_detail, null, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder viewHolder, int position, ResultEntity item) {
        // Holders that are not this adapter's ViewHolder are left exactly as they are, with no
        // text or colors set.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            int serial = position + 1;
            int chooseOpts, rightOpts;
            // The array lets an option index taken from the entity pick a view directly, so
            // rightOpts, chooseOpts and the options list all have to fit the four views, meaning
            // indexes 0 to 3.
            TextView[] textViews = new TextView[]{holder.option1TextView, holder.option2TextView, holder.option3TextView, holder.option4TextView};
            // Every text and color is reset before binding because RecyclerView reuses holders;
            // without it a row could keep a warning color or an option text left over from an
            // earlier question.
            for (TextView tv : textViews) {
                tv.setText(null);
                tv.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            holder.questionTitleTextView.setText(null);
            // This empty icon is the one left showing whenever answerType is neither 1 nor 2.
            holder.statusImageView.setImageResource(R.drawable.icon_answer_null);

            int answerType = item.getAnswerType();

            ArrayList<ResultEntity.Options> options;
            int questionType = item.getQuestionType();
            switch (questionType) {
                // Types 113 and 115 title the row with the spelling and list meanings as options,
                // while 114 does the reverse; the coloring rules are the same in all three.
                case 113:
                    holder.questionTitleTextView.setText(serial + "." + item.getSpelling());

                    options = item.getOptions();
                    rightOpts = item.getRightOpts();
                    // The right option is colored even when the answer was right, so a right
                    // answer shows one primary-colored option and a wrong answer adds the chosen
                    // option in the warning color.
                    textViews[rightOpts].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    switch (answerType) {
                        case 1:
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_right);
                            break;
                        case 2:
                            chooseOpts = item.getChooseOpts();
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_wrong);
                            // This is set after the right option's color, so if chooseOpts equals
                            // rightOpts the warning color is the one that shows.
                            textViews[chooseOpts].setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                            break;
                    }
                    // Only as many views as there are options get text; with two options, option3
                    // and option4 stay blank from the reset.
                    for (int i = 0; i < options.size(); i++) {
                        textViews[i].setText(options.get(i).getMeaning());
                    }
                    break;
                case 114:
                    holder.questionTitleTextView.setText(serial + "." + item.getMeaning());

                    options = item.getOptions();
                    rightOpts = item.getRightOpts();
                    textViews[rightOpts].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    for (int i = 0; i < options.size(); i++) {
                        textViews[i].setText(options.get(i).getSpelling());
                    }
                    switch (answerType) {
                        case 1:
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_right);
                            break;
                        case 2:
                            chooseOpts = item.getChooseOpts();
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_wrong);
                            textViews[chooseOpts].setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                            break;
                    }

                    break;
                case 115:
                    holder.questionTitleTextView.setText(serial + "." + item.getSpelling());

                    options = item.getOptions();
                    rightOpts = item.getRightOpts();
                    textViews[rightOpts].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    for (int i = 0; i < options.size(); i++) {
                        textViews[i].setText(options.get(i).getMeaning());
                    }
                    switch (answerType) {
                        case 1:
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_right);
                            break;
                        case 2:
                            chooseOpts = item.getChooseOpts();
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_wrong);
                            textViews[chooseOpts].setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                            break;
                    }
                    break;
                // Type 116 has no option list: option1 holds the typed answer, colored primary
                // when right and warning when wrong.
                case 116:
                    holder.questionTitleTextView.setText(serial + "." + item.getSpelling());
                    holder.option1TextView.setText(item.getInputAnswer());
                    switch (answerType) {
                        case 1:
                            holder.option1TextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_right);
                            break;
                        case 2:
                            holder.option1TextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_wrong);
                            break;
                        default:
                            break;
                    }
                    break;
                // Type 21 titles the row with the meaning, shows the expected spelling in option1
                // and the typed answer in option2, and colors only option2.
                case 21:

                    holder.questionTitleTextView.setText(serial + "." + item.getMeaning());
                    holder.option1TextView.setText(item.getSpelling());
                    holder.option2TextView.setText(item.getInputAnswer());

                    switch (answerType) {
                        case 1:
                            holder.option2TextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_right);
                            break;
                        case 2:
                            holder.option2TextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_wrong);
                            break;
                        default:
                            break;
                    }
                    break;
                // Types 13 and 14 share one branch that shows the entered words one by one.
                case 13:
                case 14:
                    holder.questionTitleTextView.setText(serial + "." + item.getSpelling());
                    String[] answers = item.getInputWords();
                    // With no entered words, option1 shows the meaning instead and option2 stays
                    // empty from the reset.
                    if (item.getInputWords() != null && item.getInputWords().length > 0) {
                        // color each entered word by whether it matches the expected word
                        SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
                        // start is the offset in the builder where the next word's span begins.
                        int start = 0;
                        for (int i = 0; i < item.getInputWords().length; i++) {
                            answerBuilder.append(answers[i]).append(" ");
                            // Words are compared by position, so getWords() needs at least as many
                            // entries as the input; the match is exact and case-sensitive.
                            if (!answers[i].equals(item.getWords()[i])) {
                                // Each span covers the word's length plus one character, and
                                // SPAN_EXCLUSIVE_INCLUSIVE makes any text inserted at the span's
                                // end take the same color.
                                answerBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_warn)), start, start + answers[i].length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                answerBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), start, start + answers[i].length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            // start moves to the last character, the trailing space just appended:
                            // for input go, to, the first span is 0 to 3 over "go ", start becomes
                            // 2, and the second span is 2 to 5 within "go to ".
                            start = answerBuilder.length() - 1;
                        }
                        holder.option1TextView.setText(answerBuilder);
                        holder.option2TextView.setText(item.getMeaning());
                    } else {
                        holder.option1TextView.setText(item.getMeaning());
                    }
                    // In this branch correctness appears only through the per-word colors and this
                    // icon; no option view gets a whole-line color.
                    switch (item.getAnswerType()) {
                        case 1:
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_right);
                            break;
                        case 2:
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_wrong);
                            break;
                        default:
                            break;
                    }
                    break;
                // Any other question type is laid out like type 21, with the meaning as the title,
                // the spelling in option1 and the colored typed answer in option2.
                default:
                    holder.questionTitleTextView.setText(serial + "." + item.getMeaning());
                    holder.option1TextView.setText(item.getSpelling());
                    holder.option2TextView.setText(item.getInputAnswer());
                    switch (item.getAnswerType()) {
                        case 1:
                            holder.option2TextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_right);
                            break;
                        case 2:
                            holder.option2TextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                            holder.statusImageView.setImageResource(R.drawable.icon_answer_wrong);
                            break;
                        default:
                            break;
                    }
            }
        }

    }

    /**
     * Holds the title, the four option views and the status icon of one result row, all looked up
     * once when the holder is built.
     */
    public class ViewHolder extends BaseRecyclerAdapter.HeaderFooterViewHolder {
        private TextView questionTitleTextView;
        private TextView option1TextView;
        private TextView option2TextView;
        private TextView option3TextView;
        private TextView option4TextView;
        private ImageView statusImageView;

        public ViewHolder(View view) {
            super(view);
            statusImageView = view.findViewById(R.id.statusImageView);
            questionTitleTextView = view.findViewById(R.id.questionTitle);
            option1TextView = view.findViewById(R.id.option1);
            option2TextView = view.findViewById(R.id.option2);
            option3TextView = view.findViewById(R.id.option3);
            option4TextView = view.findViewById(R.id.option4);
        }
    }
}
