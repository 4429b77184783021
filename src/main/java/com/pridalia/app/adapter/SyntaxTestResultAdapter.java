/*
 * Lists answered syntax questions, each with a result icon and its correct and wrong choices
 * marked by color. Each bind first resets the recycled row, with the title, fill-blank view and
 * options hidden and the options in the default text color. It then sets the icon from the answer
 * status. Question type 4 is handed whole to FillBlankView. Every other type shows the numbered
 * title and its options, and types 1 to 3 then color the correct option primary and a wrong user
 * choice in the warning color. Option letters map to indices by subtracting 65, the code of 'A'.
 */
package com.pridalia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.SyntaxQuestionEntity;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.view.fillblank.FillBlankView;

public class SyntaxTestResultAdapter extends BaseRecyclerAdapter<SyntaxQuestionEntity> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_detail_syntax, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, SyntaxQuestionEntity question) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Indexed so that option index i, or letter 'A' + i, addresses optionViews[i].
            TextView[] optionViews = new TextView[]{
                    viewHolder.option1,
                    viewHolder.option2,
                    viewHolder.option3,
                    viewHolder.option4
            };

            // A recycled row may still show the previous question's layout, so both question views
            // are hidden before one is chosen.
            viewHolder.fillBlank.setVisibility(View.GONE);
            viewHolder.questionTitle.setVisibility(View.GONE);

            for (TextView option : optionViews) {
                option.setText(null);
                option.setVisibility(View.GONE);
                // Resets leftover highlight colors; options shown below start from this neutral
                // color.
                option.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }

            // Display number is one-based: position 0 is shown as "1.".
            int serialNumber = position + 1;
            int status = question.getAnswerStatus();
            int mode = question.getQuestionType();

            // 设置结果
            switch (status) {
                // Status 1 shows the right icon, 2 the wrong icon, and any other value, 0
                // included, the null icon.
                case 1: viewHolder.statusImageView.setImageResource(R.drawable.icon_answer_right);
                    break;

                case 2: viewHolder.statusImageView.setImageResource(R.drawable.icon_answer_wrong);
                    break;

                default: viewHolder.statusImageView.setImageResource(R.drawable.icon_answer_null);
                    break;
            }

            // 如果是填空题
            if (mode == 4) {
                // The question, expected answer and user answer are all passed to the view, which
                // renders them itself.
                viewHolder.fillBlank.setVisibility(View.VISIBLE);
                viewHolder.fillBlank.setUserAnswer(
                        String.format("%s.%s", serialNumber, question.getQuestion()),
                        question.getAnswer(),
                        question.getUserAnswer());
                // Returns early, so the title and the four options stay hidden for this question
                // type.
                return;
            }

            // The number and question are parsed as HTML, so markup in the question text is
            // rendered.
            viewHolder.questionTitle.setText(HtmlUtils.fromHtml(serialNumber + "." + question.getQuestion()));
            viewHolder.questionTitle.setVisibility(View.VISIBLE);

            // The options list must hold at most four entries, since each index i addresses
            // optionViews[i]. Views past the list's size stay hidden.
            for (int i = 0; i < question.getOptions().size(); i++) {
                optionViews[i].setText(question.getOptions().get(i));
                optionViews[i].setVisibility(View.VISIBLE);
            }


            // Modes other than 1 to 3 show the options with no highlighting.
            switch (mode) {
                case 1:
                    // 标出正确答案
                    int correct = question.getCorrectOption().charAt(0) - 65;
                    // The correct letter becomes an index, e.g. "C" gives 67 - 65 = 2. Only the
                    // first character of the string is used.
                    optionViews[correct].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                    // Status 0 leaves the user's choice uncolored, so only the correct option is
                    // marked.
                    if (question.getAnswerStatus() != 0) {
                        // 选对了
                        if (question.getUserSingleChose() == correct) {
                            // A correct choice gets the same primary color that is already on the
                            // correct option.
                            optionViews[question.getUserSingleChose()].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        } else {
                            // 选错了
                            optionViews[question.getUserSingleChose()].setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                        }
                    }
                    break;

                case 2:
                    // 标出正确答案
                    for (int i = 0; i < question.getAnswer().size(); i++) {
                        // Each answer letter is marked, e.g. ["B", "D"] colors indices 1 and 3.
                        optionViews[question.getAnswer().get(i).charAt(0) - 65].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }

                    // A null list means no choices were recorded, so only the correct options are
                    // colored.
                    if (question.getUserMultiChose() != null) {
                        for (int i = 0; i < question.getUserMultiChose().size(); i++) {
                            // The chosen index is turned back into a letter to test it against the
                            // answer list, e.g. index 2 gives "C", which is not in ["B", "D"], so
                            // option 3 turns to the warning color.
                            if (!question.getAnswer().contains(indexToOptionLetter(question.getUserMultiChose().get(i)))) {
                                optionViews[question.getUserMultiChose().get(i)].setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                            }
                        }
                    }
                    break;

                case 3:
                    // "T" marks the first option as correct; any other value, null included, marks
                    // the second.
                    if ("T".equals(question.getCorrectOption())) {
                        // 标出正确答案
                        optionViews[0].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        // Index 1 is the wrong pick here, and it is flagged only when the question
                        // was answered.
                        if (question.getUserSingleChose() == 1 &&
                                question.getAnswerStatus() != 0) {
                            optionViews[1].setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                        }

                    } else {
                        // 标出正确答案
                        optionViews[1].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        // Mirror case: with the second option correct, picking index 0 is flagged
                        // as wrong.
                        if (question.getUserSingleChose() == 0 &&
                                question.getAnswerStatus() != 0) {
                            optionViews[0].setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                        }
                    }
                    break;
            }

        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<SyntaxQuestionEntity>.HeaderFooterViewHolder {

        @BindView(R.id.statusImageView)
        ImageView statusImageView;
        @BindView(R.id.fillBlank)
        FillBlankView fillBlank;
        @BindView(R.id.questionTitle)
        TextView questionTitle;
        @BindView(R.id.option1)
        TextView option1;
        @BindView(R.id.option2)
        TextView option2;
        @BindView(R.id.option3)
        TextView option3;
        @BindView(R.id.option4)
        TextView option4;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps 0 to 3 to "A" to "D". Any other index gives "E", which matches no answer in a
     * four-option list.
     */
    private String indexToOptionLetter(int index) {
        switch (index) {
            case 0:
                return "A";

            case 1:
                return "B";

            case 2:
                return "C";

            case 3:
                return "D";

            default:
                return "E";
        }
    }
}
