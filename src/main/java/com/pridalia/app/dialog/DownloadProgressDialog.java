/*
 * Keeps the last progress in a field, because setProgress may be called before the layout exists.
 * onCreate then replays that value into the bar and the label.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridalia.app.R;

/**
 * The progress of the update's download, in per cent.
 */
public class DownloadProgressDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView progressTextView;
    private int progress;

    public DownloadProgressDialog(Context context) {
        super(context);
        // The back key cannot close it; the owner has to dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_progress);
        progressBar = findViewById(R.id.progressBar);
        progressTextView = findViewById(R.id.progressTextView);
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The views stay null until onCreate, so an early call only stores the value.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressTextView.setText(progress + "%");
        }
    }
}
