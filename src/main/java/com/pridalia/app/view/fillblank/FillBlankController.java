package com.pridalia.app.view.fillblank;

import android.graphics.RectF;

import java.util.List;

/**
 * A question text with blanks to fill in, as FillBlankView shows it.
 */
public interface FillBlankController {

    /** Where a blank lies in the text view, in the text's own coordinates. */
    RectF drawSpanRect(BlankSpan span);

    /** The learner's answers, blank by blank. */
    List<String> getAnswer();

    /** Stores an answer (and a tag) in the blank at index. */
    void setData(String answer, Object tag, int index);

    /** Puts the input field over the given place of the text. */
    void setEtXY(RectF rf);

    /** Shows a question whose runs of underscores become blanks for the given answers. */
    void setQuestion(String question, List<String> answers);

    /** Marks the blank at index as the one being filled. */
    void setSpanChecked(int index);

    /** Shows a question with the learner's answers marked right or wrong. */
    void setUserAnswer(String question, List<String> answers, List<String> userAnswers);
}
