package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.pridalia.app.R;

/**
 * Last question before the account cancellation request is sent: confirm closes the dialog and
 * hands over to the listener, cancel only closes it.
 */
public class ConfirmDialog extends Dialog {

    private OnConfirmListener onConfirmListener;

    /**
     * @param owner the screen asking; the dialog is shown over it
     */
    public ConfirmDialog(Activity activity, int themeResId, Activity owner) {
        // A null owner falls back to activity as the dialog's context.
        super(owner != null ? owner : activity, themeResId);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_confirm_message)).setText("注销后账号将无法恢复，确定要注销吗？");
        Button cancel = findViewById(R.id.btn_confirm_cancel);
        Button confirm = findViewById(R.id.btn_confirm_ok);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // Dismissed before the listener runs, so the listener can leave the screen or open
            // another dialog without this one still showing.
            dismiss();
            // With no listener, confirm only closes the dialog.
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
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
