/*
 * Asks, once a unit is learned through, whether to take the unit quiz, and hands both answers to a
 * UnitQuizListener set through setListener. The dialog is not cancellable, so the back key does
 * not close it and one of its two buttons must.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.pridalia.app.R;

/**
 * Shown when the unit has been learned through: offers the unit quiz. Both buttons go to the
 * listener, which saves the session either way.
 */
public class UnitQuizDialog extends Dialog {

    private UnitQuizListener listener;

    public UnitQuizDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_unit_quiz);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_unit_quiz_message)).setText(R.string.unit_finished_quiz);
        Button cancel = findViewById(R.id.btn_unit_quiz_cancel);
        Button confirm = findViewById(R.id.btn_unit_quiz_confirm);
        // With a listener set, neither button dismisses the dialog itself, so the listener has to
        // close it; without one, either button only dismisses.
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            } else {
                dismiss();
            }
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
    }

    public void setListener(UnitQuizListener listener) {
        this.listener = listener;
    }

    public interface UnitQuizListener {
        void onConfirm();

        void cancel();
    }
}
