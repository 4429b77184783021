/*
 * Looks up ActivityFunSendMsg's five bound views in its layout by id and stores them in its
 * fields, and nulls those fields on unbind.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunSendMsg_ViewBinding implements Unbinder {
  private ActivityFunSendMsg target;

  @UiThread
  public ActivityFunSendMsg_ViewBinding(ActivityFunSendMsg target) {
    // The one-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunSendMsg_ViewBinding(ActivityFunSendMsg target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from source or is not
    // of the given view class, so the layout must keep all five ids.
    target.teachIdTextView = Utils.findRequiredViewAsType(source, R.id.teachIdTextView, "field 'teachIdTextView'", TextView.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.titleIndicator, "field 'titleIndicator'", TextView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    target.indicatorTextView = Utils.findRequiredViewAsType(source, R.id.indicatorTextView, "field 'indicatorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunSendMsg target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teachIdTextView = null;
    target.titleEditText = null;
    target.titleIndicator = null;
    target.contentEditText = null;
    target.indicatorTextView = null;
  }
}
