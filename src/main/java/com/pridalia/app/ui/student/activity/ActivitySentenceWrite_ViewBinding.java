/*
 * Binds the sentence-write activity's views. Each annotated field is looked up by id under the
 * root view and cast to its declared type. The next-step button also gets a debounced click
 * listener that calls the activity's onClick. The one-argument constructor uses the window's decor
 * view as root. unbind clears every field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class ActivitySentenceWrite_ViewBinding implements Unbinder {
  private ActivitySentenceWrite target;

  /**
   * Kept apart from the target's field so that unbind can still detach the listener after the
   * target's fields are nulled.
   */
  private View nextStepButton;

  @UiThread
  public ActivitySentenceWrite_ViewBinding(ActivitySentenceWrite target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySentenceWrite_ViewBinding(final ActivitySentenceWrite target, View source) {
    this.target = target;

    View view;
    target.topTipTextView = Utils.findRequiredViewAsType(source, R.id.topTipTextView, "field 'topTipTextView'", TextView.class);
    target.chnExampleTextView = Utils.findRequiredViewAsType(source, R.id.chnExampleTextView, "field 'chnExampleTextView'", TextView.class);
    target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'", EditText.class);
    target.proficiencyProgressBar = Utils.findRequiredViewAsType(source, R.id.proficiencyProgressBar, "field 'proficiencyProgressBar'", ProgressBar.class);
    target.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    // findRequiredView and castView both fail with the quoted description if the id is missing or
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    nextStepButton = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not run handleNextAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled first, so any later call fails at the check above instead of
    // touching cleared fields.
    ActivitySentenceWrite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTipTextView = null;
    target.chnExampleTextView = null;
    target.userInputEditText = null;
    target.proficiencyProgressBar = null;
    target.engExampleTextView = null;
    target.nextStepButton = null;
    target.learnedTextView = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.loadingLayout = null;

    // The listener is removed through the saved view reference, because the target's button field
    // is already null.
    nextStepButton.setOnClickListener(null);
    nextStepButton = null;
  }
}
