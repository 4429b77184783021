/*
 * One layout serves two prompts, picked by the type passed to the constructor.
 * TYPE_UNFINISHED_PAPER replaces the texts, hides the cancel button and leads to
 * TestPaperActivity. Any other type is treated as the update prompt. For the update prompt the
 * caller fills in setVersion, setDescription and setApkUrl before the user taps update.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.ui.activity.TestPaperActivity;
import com.pridalia.app.util.http.HttpClient;

/**
 * Type 1: a newer version is out; "update" opens its APK, "later" closes. Type 2: test papers
 * are left unfinished; "go" opens them.
 */
public class VersionUpdateDialog extends Dialog {
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_UNFINISHED_PAPER = 2;
    private final TextView versionView;
    private final TextView descriptionView;
    /**
     * Read only when update is tapped, so it may be set after construction but must be set before
     * that tap.
     */
    private String apkUrl;

    public VersionUpdateDialog(Activity activity, int themeResId, int type) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_version_update);
        versionView = findViewById(R.id.tv_update_version);
        descriptionView = findViewById(R.id.tv_update_description);
        Button confirm = findViewById(R.id.btn_update_confirm);
        Button cancel = findViewById(R.id.btn_update_cancel);
        if (type == TYPE_UNFINISHED_PAPER) {
            versionView.setText(R.string.unfinished_paper_title);
            descriptionView.setText(R.string.unfinished_paper_message);
            confirm.setText(R.string.unfinished_paper_go);
            cancel.setVisibility(View.GONE);
            confirm.setOnClickListener(v -> {
                dismiss();
                activity.startActivity(new Intent(activity, TestPaperActivity.class));
            });
        } else {
            // The stored URL goes through HttpClient.rewrite and is opened with ACTION_VIEW,
            // leaving the download to whichever app handles that address.
            confirm.setOnClickListener(v -> {
                dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpClient.rewrite(apkUrl))));
            });
            cancel.setOnClickListener(v -> dismiss());
        }
    }

    public void setVersion(String version) {
        // Wraps the bare version in the new_version_found template, replacing whatever text the
        // constructor set there.
        versionView.setText(getContext().getString(R.string.new_version_found, version));
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }
}
