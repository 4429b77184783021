/*
 * Looks up the radio group, radio button and frame layout of a CourseCenterActivity by their ids
 * and stores them in the activity's fields, then sets those fields back to null when unbind is
 * called. With the one-argument constructor, the search starts at the activity window's decor
 * view. A binding can be unbound only once.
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

public class CourseCenterActivity_ViewBinding implements Unbinder {
  private CourseCenterActivity target;

  @UiThread
  public CourseCenterActivity_ViewBinding(CourseCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCenterActivity_ViewBinding(CourseCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class, so the layout must contain all three views.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.studyhingRadio = Utils.findRequiredViewAsType(source, R.id.studyhingRadio, "field 'studyhingRadio'", RadioButton.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.studyhingRadio = null;
    target.content = null;
  }
}
