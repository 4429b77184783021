package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.pridalia.app.R;

/**
 * Asks whether to leave a study screen. Confirm hands over to the listener, which saves the
 * session; cancel only closes the dialog and the learner stays on the item.
 */
public class ExitConfirmDialog extends Dialog {

    private OnConfirmListener onConfirmListener;

    public ExitConfirmDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_exit_confirm);
        ((TextView) findViewById(R.id.tv_exit_message)).setText(R.string.exit_study_confirm);
        Button cancel = findViewById(R.id.btn_exit_cancel);
        Button confirm = findViewById(R.id.btn_exit_confirm);
        cancel.setOnClickListener(v -> dismiss());
        // With a listener, confirm does not dismiss; the listener must close the dialog itself.
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            } else {
                // Without a listener, confirm acts like cancel.
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
