/*
 * Connects ActivitySentenceListening to its layout. The constructor looks up each required view by
 * id in source, casts it and assigns it to the matching activity field, and wires the next button
 * and the sentence sound view to the activity's onClick through DebouncingOnClickListener. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind undoes all of this and may be called only once.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;

public class ActivitySentenceListening_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; null means the bindings are already cleared.
     */
    private ActivitySentenceListening target;
    /**
     * Views with click listeners are kept so unbind can detach those listeners.
     */
    private View nextStepView;
    private View sentenceSoundView;

    @UiThread
    public ActivitySentenceListening_ViewBinding(ActivitySentenceListening target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySentenceListening_ViewBinding(final ActivitySentenceListening target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, when the id is absent from the layout, so a
        // missing view fails at bind time instead of causing a later null.
        target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", TextView.class);
        target.userAnswerWordWrapView = Utils.findRequiredViewAsType(source,
                R.id.userAnswerWordWrapView, "field 'userAnswerWordWrapView'", WordWrapView.class);
        target.answerImageView = Utils.findRequiredViewAsType(source,
                R.id.answerImageview, "field 'answerImageView'", ImageView.class);
        target.proficiencyProgressBar = Utils.findRequiredViewAsType(source,
                R.id.proficiencyProgressBar, "field 'proficiencyProgressBar'", ProgressBar.class);
        target.rightAnswerWordWrapView = Utils.findRequiredViewAsType(source,
                R.id.rightAnswerWordWrapView, "field 'rightAnswerWordWrapView'", WordWrapView.class);
        target.chnExampleTextView = Utils.findRequiredViewAsType(source,
                R.id.chnExampleTextView, "field 'chnExampleTextView'", TextView.class);
        target.userInputWordWrapView = Utils.findRequiredViewAsType(source,
                R.id.userInputWordWrapView, "field 'userInputWordWrapView'", WordWrapView.class);
        // The next button is found once as a plain View, kept for listener removal, and then cast
        // for the field.
        View view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
        target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
        nextStepView = view;
        // The debouncing listener filters rapid repeat taps, so a quick double tap reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.operateLayout = Utils.findRequiredViewAsType(source,
                R.id.operateLayout, "field 'operateLayout'", RelativeLayout.class);
        target.learnedTextView = Utils.findRequiredViewAsType(source,
                R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
        target.droppedTextView = Utils.findRequiredViewAsType(source,
                R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
        target.reviewedTextView = Utils.findRequiredViewAsType(source,
                R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
        target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source,
                R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        // The sound view has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.sentenceSoundTextView, "method 'onClick'");
        sentenceSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySentenceListening target = this.target;
        // Checked before anything is cleared, so a second unbind throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.timerTextView = null;
        target.userAnswerWordWrapView = null;
        target.answerImageView = null;
        target.proficiencyProgressBar = null;
        target.rightAnswerWordWrapView = null;
        target.chnExampleTextView = null;
        target.userInputWordWrapView = null;
        target.nextStepButton = null;
        target.operateLayout = null;
        target.learnedTextView = null;
        target.droppedTextView = null;
        target.reviewedTextView = null;
        target.rateTextView = null;
        target.loadingLayout = null;
        // Removing the listeners drops the views' reference to the activity through the click
        // callbacks.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        sentenceSoundView.setOnClickListener(null);
        sentenceSoundView = null;
    }
}
