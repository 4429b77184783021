/*
 * Shows one row per review module from two parallel arrays, a pending-review count and a display
 * name, and turns each row's two buttons into launches of study or quiz screens. getView reuses
 * rows through a holder kept in the view's tag. It then attaches both click listeners again on
 * every bind, so a recycled row acts for its current position. The smart-review button writes a
 * module type on the application singleton and then opens the matching study activity. The quiz
 * button fills a Bundle and opens a quiz activity. Both buttons map positions 0 to 2 to word
 * modules and 3 to 5 to sentence modules; other positions launch nothing.
 */
package com.pridalia.app.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.ui.activity.SentenceListenActivity;
import com.pridalia.app.ui.activity.SentenceQuizActivity;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.activity.SentenceWriteActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;

/**
 * 复习计划模块
 */

public class CourseReviewAdapter extends BaseAdapter {

    /**
     * Host activity, used to inflate rows and as the context for every dialog and activity launch.
     */
    private Activity mContext;
    /**
     * Review count per row; its length sets the row count, so models must hold at least as many
     * names, index for index.
     */
    private int[] numArray;
    private String[] models;

    /**
     * Keeps the given array references; rows read them at bind time and the listeners use the
     * count captured then.
     */
    public CourseReviewAdapter(Activity context, int[] numArray, String[] models) {
        mContext = context;
        this.numArray = numArray;
        this.models = models;
    }

    @Override
    public int getCount() {
        return numArray.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed review count for the row, not the module name.
        return numArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReviewViewHolder holder;

        // Views are inflated and looked up only for a fresh row; a recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_course_review, null);
            holder = new ReviewViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ReviewViewHolder) convertView.getTag();

        holder.modelNameView.setText(models[position]);
        holder.reviewNumView.setText(String.valueOf(numArray[position]));

        // Captured at bind time, so both listeners judge the count shown on the row, not a later
        // value in the array.
        final int count = numArray[position];
        holder.smartReviewView.setOnClickListener(v -> {
            // The review flag is stored before the switch, so it is set even when the count check
            // ends in a prompt or the position matches no case.
            SpUtil.getInstance().putBoolean("isReview", true);
            // A count of zero or below opens a prompt instead of the activity; rows 0 to 2 report
            // that no words are due, rows 3 to 5 that no sentences are due.
            switch (position) {//智能复习
                case 0:
                    if (count <= 0)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.no_review_words, (dialog, which) -> dialog.dismiss());
                    else {
                        // The module type must be written before the launch, because it reaches
                        // the next screen through the application singleton rather than through
                        // the intent.
                        MyApplication.getInstance().moduleType = 0;
                        IntentUtil.startActivity(mContext, WordLearnActivity.class);
                    }
                    break;
                case 1:
                    if (count <= 0)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.no_review_words, (dialog, which) -> dialog.dismiss());
                    else {
                        MyApplication.getInstance().moduleType = 1;
                        IntentUtil.startActivity(mContext, WordSpellActivity.class);
                    }
                    break;
                case 2:
                    if (count <= 0)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.no_review_words, (dialog, which) -> dialog.dismiss());
                    else {
                        MyApplication.getInstance().moduleType = 21;
                        IntentUtil.startActivity(mContext, WordDictateActivity.class);
                    }
                    break;
                case 3:
                    if (count <= 0)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.no_review_sentences, (dialog, which) -> dialog.dismiss());
                    else {
                        MyApplication.getInstance().moduleType = 13;
                        IntentUtil.startActivity(mContext, SentenceListenActivity.class);
                    }
                    break;
                case 4:
                    if (count <= 0)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.no_review_sentences, (dialog, which) -> dialog.dismiss());
                    else {
                        MyApplication.getInstance().moduleType = 14;
                        IntentUtil.startActivity(mContext, SentenceTranslateActivity.class);
                    }
                    break;
                case 5:
                    if (count <= 0)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.no_review_sentences, (dialog, which) -> dialog.dismiss());
                    else {
                        MyApplication.getInstance().moduleType = 82;
                        IntentUtil.startActivity(mContext, SentenceWriteActivity.class);
                    }
                    break;
            }
        });

        // Quiz review needs at least ten items: a count of 9 shows the not-enough prompt, while 10
        // opens the quiz.
        holder.quizReviewView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            // These extras are shared by every case; the default quiz type of 9 is set again by
            // each case below.
            bundle.putInt("title", R.string.quiz_review);
            bundle.putString("programName", MyApplication.getInstance().programName);
            bundle.putString("unitName", "");
            bundle.putInt("quizTypeId", 9);


            // Each case picks a quiz type and a subtitle for its module; rows 0 to 2 open
            // WordQuizActivity, rows 3 to 5 open SentenceQuizActivity, and any other position
            // builds the bundle without opening anything.
            switch (position) {
                case 0:
                    if (count < 10)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.word_review_num_not_standard, (dialog, which) -> dialog.dismiss());
                    else {
                        // The subtitle joins the program's Chinese name with the study-mode name.
                        // It uses the same module type that the smart-review button sets for this
                        // row, for example 21 for row 2.
                        bundle.putString("subtitle", MyApplication.getInstance().programCNName + " - " +
                                AppConstants.getStudyModeName(0));
                        bundle.putInt("quizTypeId", 9);
                        IntentUtil.startActivity(mContext, WordQuizActivity.class, bundle);
                    }
                    break;
                case 1:
                    if (count < 10)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.word_review_num_not_standard, (dialog, which) -> dialog.dismiss());
                    else {
                        bundle.putString("subtitle", MyApplication.getInstance().programCNName + " - " +
                                AppConstants.getStudyModeName(1));
                        bundle.putInt("quizTypeId", 5);
                        IntentUtil.startActivity(mContext, WordQuizActivity.class, bundle);
                    }
                    break;
                case 2:
                    if (count < 10)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.word_review_num_not_standard, (dialog, which) -> dialog.dismiss());
                    else {
                        bundle.putString("subtitle", MyApplication.getInstance().programCNName + " - " +
                                AppConstants.getStudyModeName(21));
                        bundle.putInt("quizTypeId", 7);
                        IntentUtil.startActivity(mContext, WordQuizActivity.class, bundle);
                    }
                    break;
                case 3:
                    if (count < 10)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.sentence_review_num_not_standard, (dialog, which) -> dialog.dismiss());
                    else {
                        bundle.putString("subtitle", MyApplication.getInstance().programCNName + " - " +
                                AppConstants.getStudyModeName(13));
                        bundle.putInt("quizTypeId", 48);
                        //例句复习测试
                        IntentUtil.startActivity(mContext, SentenceQuizActivity.class, bundle);

                    }
                    break;
                case 4:
                    if (count < 10)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.sentence_review_num_not_standard, (dialog, which) -> dialog.dismiss());
                    else {
                        bundle.putString("subtitle", MyApplication.getInstance().programCNName + " - " +
                                AppConstants.getStudyModeName(14));
                        bundle.putInt("quizTypeId", 49);
                        //例句复习测试
                        IntentUtil.startActivity(mContext, SentenceQuizActivity.class, bundle);
                    }
                    break;
                case 5:
                    if (count < 10)
                        DialogUtil.showDialog(mContext, R.string.prompt, R.string.sentence_review_num_not_standard, (dialog, which) -> dialog.dismiss());
                    else {
                        bundle.putString("subtitle", MyApplication.getInstance().programCNName + " - " +
                                AppConstants.getStudyModeName(82));
                        bundle.putInt("quizTypeId", 78);
                        //例句复习测试
                        IntentUtil.startActivity(mContext, SentenceQuizActivity.class, bundle);
                    }
                    break;
            }
        });

        return convertView;
    }

    /**
     * Caches a row's four text views, so findViewById runs once per inflated row rather than on
     * every bind.
     */
    class ReviewViewHolder {
        TextView modelNameView;
        TextView reviewNumView;
        TextView smartReviewView;
        TextView quizReviewView;

        public ReviewViewHolder(View v) {
            modelNameView = (TextView) v.findViewById(R.id.modelNameTextView);
            reviewNumView = (TextView) v.findViewById(R.id.reviewNumTextView);
            smartReviewView = (TextView) v.findViewById(R.id.smartReviewTextView);
            quizReviewView = (TextView) v.findViewById(R.id.quizReviewTextView);
        }
    }
}
