/*
 * A plain Dialog that shows a score from its own layout, with one button that only closes it.
 * Callers construct it with a public constructor, call setScore, and then show it.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalia.app.R;

/**
 * 优秀题库
 */
public class ExcellentQuestionBankDialog extends Dialog {


    private TextView scoreTextView;
    private Button secondaryButton;

    /**
     * The protected constructor sets no content view, so setScore would hit a null
     * scoreTextView; this and the themed constructor build the layout.
     */
    public ExcellentQuestionBankDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ExcellentQuestionBankDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        setContentView(R.layout.dialog_excellent_layout);
        scoreTextView = (TextView) findViewById(R.id.scoreTextView);
        secondaryButton = (Button) findViewById(R.id.secondaryButton);
        // The secondary button has no other action; it only closes the dialog.
        secondaryButton.setOnClickListener(view -> dismiss());
    }

    protected ExcellentQuestionBankDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setScore(int score){
        // Appends the unit character after the number, so a score of 95 is shown as "95分".
        scoreTextView.setText(score + "分");
    }
}
