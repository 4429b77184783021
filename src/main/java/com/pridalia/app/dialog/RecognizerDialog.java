/*
 * A loading-style dialog that switches between two states. In the recording state it shows an
 * animated image, and in the evaluating state it shows a progress bar. Each state method sets its
 * text and visibility and ensures the dialog is visible, so callers just call the method for the
 * current phase.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pridalia.app.R;

public class RecognizerDialog extends Dialog {

    private AnimationDrawable animationDrawable;
    private ImageView recognizerImage;

    private ProgressBar progressBar;
    private TextView contentText;

    public RecognizerDialog(@NonNull Context context) {
        super(context, R.style.loadingDialogStyle);
        setContentView(R.layout.dialog_recognize);
        contentText = (TextView) findViewById(R.id.content);
        recognizerImage = (ImageView) findViewById(R.id.iv_recognizer);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The image in the layout must hold an AnimationDrawable, or this cast throws.
        this.animationDrawable = (AnimationDrawable) recognizerImage.getDrawable();
        setCanceledOnTouchOutside(false);
    }

    public void showEvaluating() {
        contentText.setText(R.string.evaluatoring);
        // The animation is stopped when leaving the recording state so it does not keep running
        // behind the hidden image.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        recognizerImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Calling show on a dialog that is already showing only brings it to the front, so no
        // isShowing check is needed here.
        show();
    }

    public void showRecording() {
        contentText.setText(R.string.recording);
        progressBar.setVisibility(View.INVISIBLE);
        recognizerImage.setVisibility(View.VISIBLE);
        // Restarting is harmless if the animation is already running from an earlier recording
        // call.
        animationDrawable.start();
        if (!isShowing()) {
            show();
        }
    }


}
