/*
 * Connects an ActivityWordDictate to its layout: the constructor looks up each view by id, stores
 * it in the activity's fields and routes clicks on the commit, next and unaware buttons to the
 * activity's onClick. unbind reverses this by clearing the fields and detaching the listeners. A
 * lookup fails with an error naming the field or method if a required view is missing.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.InputLayout;
import com.pridalia.app.view.LoadingLayout;

public class ActivityWordDictate_ViewBinding implements Unbinder {
  private ActivityWordDictate target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View commitButtonView;

  private View nextStepButtonView;

  private View unawareButtonView;

  @UiThread
  public ActivityWordDictate_ViewBinding(ActivityWordDictate target) {
    // With no source given, the window's decor view is searched, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWordDictate_ViewBinding(final ActivityWordDictate target, View source) {
    this.target = target;

    View view;
    target.meaningTextView = Utils.findRequiredViewAsType(source, R.id.meaningTextView, "field 'meaningTextView'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", InputLayout.class);
    // The commit button serves as both a field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.commitButton, "field 'commitButton' and method 'onClick'");
    target.commitButton = Utils.castView(view, R.id.commitButton, "field 'commitButton'", Button.class);
    commitButtonView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // finished with the first, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    nextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.reviewedTextView = Utils.findRequiredViewAsType(source, R.id.reviewedTextView, "field 'reviewedTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The unaware button has no field; only its view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.unawareButton, "method 'onClick'");
    this.unawareButtonView = view;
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
    ActivityWordDictate target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meaningTextView = null;
    target.inputLayout = null;
    target.commitButton = null;
    target.nextStepButton = null;
    target.learnedTextView = null;
    target.droppedTextView = null;
    target.reviewedTextView = null;
    target.rateTextView = null;
    target.loadingLayout = null;

    // Removing the listeners drops the listeners' references to the activity.
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;
    unawareButtonView.setOnClickListener(null);
    unawareButtonView = null;
  }
}
