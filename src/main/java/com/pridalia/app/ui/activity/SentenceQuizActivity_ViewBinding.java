/*
 * Looks up the views of a SentenceQuizActivity, stores them in the activity's fields, and sends
 * clicks on the sound text, submit button and submit text to the activity's onClick. Every lookup
 * is required, so a missing id or a view of the wrong type throws while binding. unbind reverses
 * this by clearing the fields and the three click listeners, and it may run only once per binding.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CustomKeyboard;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;

public class SentenceQuizActivity_ViewBinding implements Unbinder {
  private SentenceQuizActivity target;

  /**
   * These three View references exist only so that unbind can detach the click listeners it set
   * here.
   */
  private View sentenceSoundView;

  private View submitButtonView;

  private View submitTextView;

  @UiThread
  public SentenceQuizActivity_ViewBinding(SentenceQuizActivity target) {
    // The window's decor view is the lookup root, so the activity must already have its content
    // view set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SentenceQuizActivity_ViewBinding(final SentenceQuizActivity target, View source) {
    this.target = target;

    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", TextView.class);
    View view;
    // The description string is used in the exception message when the id is not found or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.sentenceSoundTextView, "field 'sentenceSoundTextView' and method 'onClick'");
    target.sentenceSoundTextView = Utils.castView(view, R.id.sentenceSoundTextView, "field 'sentenceSoundTextView'", TextView.class);
    sentenceSoundView = view;
    // All three listeners call the same target.onClick, so onClick must tell the sources apart,
    // for example by the clicked view's id; DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.chnSentenceTextView = Utils.findRequiredViewAsType(source, R.id.chnSentenceTextView, "field 'chnSentenceTextView'", TextView.class);
    target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'", CustomKeyboard.class);
    target.userAnswerWordWrapView = Utils.findRequiredViewAsType(source, R.id.userAnswerWordWrapView, "field 'userAnswerWordWrapView'", WordWrapView.class);
    target.userInputWordWrapView = Utils.findRequiredViewAsType(source, R.id.userInputWordWrapView, "field 'userInputWordWrapView'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", ImageView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // This view is bound only for its click, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.submitTextView, "method 'onClick'");
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SentenceQuizActivity target = this.target;
    // A second unbind call throws instead of running again on null fields, because target is
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateTextView = null;
    target.timerTextView = null;
    target.sentenceSoundTextView = null;
    target.chnSentenceTextView = null;
    target.userInputEditText = null;
    target.userAnswerWordWrapView = null;
    target.userInputWordWrapView = null;
    target.submitButton = null;
    target.loadingLayout = null;
    target.imgBack = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes' references to the activity in case the
    // views outlive it.
    sentenceSoundView.setOnClickListener(null);
    sentenceSoundView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
