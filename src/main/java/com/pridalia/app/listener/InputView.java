/*
 * Lets a spelling or dictation screen drive its answer input without knowing whether it is a
 * keyboard or a letter grid. The screen registers its listeners, pushes text, progress and key
 * state into the view, and switches each part on or off through the int arguments of the show
 * methods.
 */
package com.pridalia.app.listener;

/**
 * The answer input of the spelling and dictation screens (InputLayout): a keyboard or a grid of
 * letters, the meaning, the progress and the tick or cross for the answer.
 */
public interface InputView {
    void addTextChangedListener(TextChangedListener listener);

    String getAnswer();

    void hideKeyboard();

    void isUseKeyboard(boolean isUseKeyboard);

    void refreshData(boolean[] keyAvailable, char[] keyboardArray);

    void setAnswer(CharSequence answer);

    void setJudgeBitmap(int idx);

    void setKeyListener(KeyboardListener keyListener);

    void setMaxLength(int maxLength);

    void setMeaning(CharSequence meaning);

    void setOnClickListener(ClickListener listener);

    void setOnItemClickListener(CourseItemListener listener);

    void setProgress(int progress);

    void setSpellText(CharSequence spellText);

    void showGrid(int visibility);

    void showJudge(int visibility);

    void showMeaning(int visibility);

    void showRepeal(int visibility);

    void showSpell(int visibility);
}
