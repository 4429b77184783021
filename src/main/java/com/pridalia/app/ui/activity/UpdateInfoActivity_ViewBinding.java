/*
 * Links UpdateInfoActivity's six @BindView fields to their views and clears them again in unbind.
 * The one-argument constructor searches the activity window's decor view; the two-argument form
 * searches the given root. findRequiredViewAsType throws if an id is missing or if the view has a
 * different type.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pridalia.app.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target, View source) {
    this.target = target;

    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextInputEditText.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", TextInputLayout.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextInputEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mailLayout, "field 'mailLayout'", TextInputLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above instead of
    // repeating the work.
    this.target = null;

    target.nickName = null;
    target.nameLayout = null;
    target.qq = null;
    target.email = null;
    target.mailLayout = null;
    target.address = null;
  }
}
