/*
 * Looks up FeedbackActivity's four input views by id in the source view and stores them on the
 * target's fields; unbind nulls the same four fields. Each lookup is required, so a layout lacking
 * one of these ids fails when binding runs, not later when a field is used.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The one-argument form binds against the activity's decor view, which covers the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.advice = Utils.findRequiredViewAsType(source, R.id.advice, "field 'advice'", AppCompatEditText.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", AppCompatSpinner.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A repeated unbind throws since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advice = null;
    target.questionType = null;
    target.phone = null;
    target.email = null;
  }
}
