package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pridalia.app.R;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.ui.activity.WordQuziNewActivity;

import java.util.List;

/**
 * One card of the card-style word quiz: a word and its four meanings to choose from. The quiz
 * makes one card per question of its first choice list, in order, handing each the whole list;
 * the n-th card made for a list asks the n-th question. A choice is recorded on the question and
 * in the id strings and the right-answer count of WordQuziNewActivity, once per card.
 */
public class QuizFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_INDEX = "index";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These statics are shared by all cards. The counter restarts only when a list other than the
     * previous one, compared by identity, is passed. Making cards twice from the same list keeps
     * counting past its end.
     */
    private static List<ResultEntity> lastQuestions;
    private static int nextIndex;

    private List<ResultEntity> questions;
    private int index;
    private TextView[] optionViews;

    public static QuizFragment newInstance(List<ResultEntity> questions, String param2) {
        if (questions != lastQuestions) {
            lastQuestions = questions;
            nextIndex = 0;
        }
        QuizFragment fragment = new QuizFragment();
        fragment.questions = questions;
        Bundle args = new Bundle();
        // Only the index goes into the arguments. The list itself is not saved, so a re-created
        // card takes the quiz's list in onCreate.
        args.putInt(ARG_INDEX, nextIndex++);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_INDEX);
        }
        if (questions == null) {
            // Re-created by the framework: the list is the quiz's own.
            questions = ((WordQuziNewActivity) getActivity()).typeOneQuestions;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        TextView questionTextView = view.findViewById(R.id.questionTextView);
        optionViews = new TextView[]{view.findViewById(R.id.optionATextView), view.findViewById(R.id.optionBTextView),
                view.findViewById(R.id.optionCTextView), view.findViewById(R.id.optionDTextView)};
        // index starts at 0 while the heading starts at 1, e.g. index 0 with spelling "apple"
        // shows "1.apple".
        ResultEntity question = questions.get(index);
        questionTextView.setText((index + 1) + "." + question.getSpelling());
        List<ResultEntity.Options> options = question.getOptions();
        // Options beyond the list are hidden, and a fifth option or later is never shown.
        for (int i = 0; i < optionViews.length; i++) {
            if (options != null && i < options.size()) {
                optionViews[i].setText(options.get(i).getMeaning());
                optionViews[i].setOnClickListener(this);
            } else {
                optionViews[i].setVisibility(View.GONE);
            }
        }
        // An answered card that is shown again repaints its colours from the stored answer.
        if (question.getAnswerType() != 0) {
            markAnswer(question);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        ResultEntity question = questions.get(index);
        // An answered card ignores further taps, so the activity's counts and id strings get at
        // most one entry per card.
        if (question.getAnswerType() != 0) {
            return;
        }
        // Stays 0 if the tapped view is none of the four option views.
        int chosen = 0;
        for (int i = 0; i < optionViews.length; i++) {
            if (optionViews[i] == v) {
                chosen = i;
            }
        }
        WordQuziNewActivity quizActivity = (WordQuziNewActivity) getActivity();
        question.setChooseOpts(chosen);
        if (chosen == question.getRightOpts()) {
            // Answer types: 0 unanswered, 1 right, 2 wrong.
            question.setAnswerType(1);
            // Ids are appended with a trailing comma, e.g. word ids 12 then 34 give "12,34,".
            quizActivity.selectRightIds = quizActivity.selectRightIds + question.getWordId() + ",";
            quizActivity.correctCount++;
        } else {
            question.setAnswerType(2);
            quizActivity.selectErrorIds = quizActivity.selectErrorIds + question.getWordId() + ",";
            quizActivity.errorQuestionIds = quizActivity.errorQuestionIds + question.getQuestionId() + ",";
        }
        // Shows this card's number over the activity's total, e.g. the third card of twenty shows
        // "3/20".
        quizActivity.rateTextView.setText((index + 1) + "/" + quizActivity.questionCount);
        markAnswer(question);
    }

    /**
     * The right meaning turns the primary colour, a wrong choice the warning colour.
     */
    private void markAnswer(ResultEntity question) {
        // getRightOpts and getChooseOpts index optionViews directly, so they must be 0 to 3.
        optionViews[question.getRightOpts()].setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        if (question.getAnswerType() == 2) {
            optionViews[question.getChooseOpts()].setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_warn));
        }
    }
}
