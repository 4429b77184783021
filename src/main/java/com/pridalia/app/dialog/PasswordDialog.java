/*
 * Works in one of two modes, depending on whether a listener is given. Without one, confirm just
 * closes the dialog. With one, confirm hands over the field's text and leaves the dialog open, so
 * the listener decides when it closes.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.pridalia.app.R;
import com.pridalia.app.listener.ConfirmListener;

/**
 * A password: typed and confirmed (the listener gets the text), or shown (a student's new one).
 */
public class PasswordDialog extends Dialog {
    private final EditText passwordEditText;

    public PasswordDialog(Context context) {
        this(context, null);
    }

    public PasswordDialog(Context context, ConfirmListener listener) {
        super(context);
        setContentView(R.layout.dialog_password);
        passwordEditText = findViewById(R.id.passwordEditText);
        findViewById(R.id.confirmButton).setOnClickListener(v -> {
            if (listener == null) {
                dismiss();
            } else {
                // No dismiss follows, so a rejected password can be typed again.
                listener.onConfirm(passwordEditText.getText().toString());
            }
        });
        // Cancel always closes the dialog, telling the listener first if there is one.
        findViewById(R.id.cancelButton).setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        });
    }

    /**
     * Fills the field, for the mode that shows a password instead of asking for one.
     */
    public void setPassword(String password) {
        passwordEditText.setText(password);
    }
}
