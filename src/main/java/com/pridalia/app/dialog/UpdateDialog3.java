package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.pridalia.app.R;
import com.pridalia.app.util.SpUtil;

/**
 * Asks the user to turn on the app's notifications. "Open" goes to the system settings of the app;
 * "Not now" is remembered ("is_no"), and the login screen does not ask again.
 */
public class UpdateDialog3 extends Dialog {

    public UpdateDialog3(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_notification);
        findViewById(R.id.btn_notification_open).setOnClickListener(v -> {
            dismiss();
            Intent intent;
            // From Android O the app's own notification settings screen is opened by package name.
            // Older versions open the app details screen through a "package:" URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            }
            context.startActivity(intent);
        });
        // "is_no" is stored only here; "Open" and back leave it unset, so the question can come
        // again.
        findViewById(R.id.btn_notification_no).setOnClickListener(v -> {
            SpUtil.getInstance().putBoolean("is_no", true);
            dismiss();
        });
    }
}
