/*
 * Connects the activity's annotated view fields and its onClick method to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Three clickable views send clicks to target.onClick through debouncing
 * listeners, and their references are kept so unbind can remove those listeners.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;

public class ActivitySentenceQuiz_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ActivitySentenceQuiz target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewSentenceSound;

  private View viewSubmitButton;

  private View viewSubmitText;

  @UiThread
  public ActivitySentenceQuiz_ViewBinding(ActivitySentenceQuiz target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySentenceQuiz_ViewBinding(final ActivitySentenceQuiz target, View source) {
    this.target = target;

    View view;
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sentenceSoundTextView, "field 'sentenceSoundTextView' and method 'onClick'");
    target.sentenceSoundTextView = Utils.castView(view, R.id.sentenceSoundTextView, "field 'sentenceSoundTextView'", TextView.class);
    viewSentenceSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chnSentenceTextView = Utils.findRequiredViewAsType(source, R.id.chnSentenceTextView, "field 'chnSentenceTextView'", TextView.class);
    target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'", EditText.class);
    target.inputUnderline = Utils.findRequiredView(source, R.id.inputUnderline, "field 'inputUnderline'");
    target.userAnswerWordWrapView = Utils.findRequiredViewAsType(source, R.id.userAnswerWordWrapView, "field 'userAnswerWordWrapView'", WordWrapView.class);
    target.userInputWordWrapView = Utils.findRequiredViewAsType(source, R.id.userInputWordWrapView, "field 'userInputWordWrapView'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    viewSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // submitTextView has no field in the activity; only its click is routed to onClick.
    view = Utils.findRequiredView(source, R.id.submitTextView, "method 'onClick'");
    viewSubmitText = view;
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
    ActivitySentenceQuiz target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateTextView = null;
    target.timerTextView = null;
    target.sentenceSoundTextView = null;
    target.chnSentenceTextView = null;
    target.userInputEditText = null;
    target.inputUnderline = null;
    target.userAnswerWordWrapView = null;
    target.userInputWordWrapView = null;
    target.submitButton = null;
    target.loadingLayout = null;

    viewSentenceSound.setOnClickListener(null);
    viewSentenceSound = null;
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
    viewSubmitText.setOnClickListener(null);
    viewSubmitText = null;
  }
}
