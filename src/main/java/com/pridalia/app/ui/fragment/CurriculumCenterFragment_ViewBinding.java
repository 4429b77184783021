/*
 * Binds the fragment's radio group and content frame from the source view in the constructor, and
 * clears both in unbind. unbind nulls its target reference first, so a second call throws
 * IllegalStateException.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class CurriculumCenterFragment_ViewBinding implements Unbinder {
  private CurriculumCenterFragment target;

  @UiThread
  public CurriculumCenterFragment_ViewBinding(CurriculumCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.content = null;
  }
}
