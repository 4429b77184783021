/*
 * Tells the user the login has expired and offers a single button, relabelled as login, that ends
 * the session and restarts at the login screen.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.ui.activity.LoginActivity;
import com.pridalia.app.util.http.HttpClient;

/**
 * The session has expired: the user must log in again.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tv_tip_message)).setText(R.string.session_overdue);
        Button confirm = findViewById(R.id.btn_tip_confirm);
        confirm.setText(R.string.login);
        // The steps run in order: dismiss, clear the stored session, ask AppManager to finish all
        // activities, then start LoginActivity. NEW_TASK is added because the constructor accepts
        // any Context, not only an activity.
        confirm.setOnClickListener(v -> {
            dismiss();
            HttpClient.clearSession();
            AppManager.getInstance().finishAllActivities();
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }
}
