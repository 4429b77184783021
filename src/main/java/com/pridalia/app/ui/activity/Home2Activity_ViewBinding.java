/*
 * Binds Home2Activity's frame and the radio group with its three buttons, each looked up by id and
 * cast to its widget type, using the window's decor view as the default root. unbind clears the
 * target and all five fields, and a second call throws because the target is already null.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class Home2Activity_ViewBinding implements Unbinder {
  private Home2Activity target;

  @UiThread
  public Home2Activity_ViewBinding(Home2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home2Activity_ViewBinding(Home2Activity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails during binding rather
    // than leaving a null field.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbFind = Utils.findRequiredViewAsType(source, R.id.rb_find, "field 'rbFind'", RadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.rbHome = null;
    target.rbFind = null;
    target.rbMy = null;
    target.mRadioGroup = null;
  }
}
