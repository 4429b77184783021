/*
 * Binds SpellTestFrag's four views from its inflated layout. No click listeners are set here,
 * because the fragment registers them itself in initListener. unbind nulls the fields and throws
 * if it is called a second time. Every view is required, so a layout missing any of these ids
 * fails as soon as the binding is created.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CustomKeyboard;

public class SpellTestFrag_ViewBinding implements Unbinder {
  private SpellTestFrag target;

  @UiThread
  public SpellTestFrag_ViewBinding(SpellTestFrag target, View source) {
    this.target = target;

    target.soundTextView = Utils.findRequiredViewAsType(source, R.id.soundTextView, "field 'soundTextView'", TextView.class);
    target.nextStepButton = Utils.findRequiredViewAsType(source, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
    target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'", CustomKeyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellTestFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundTextView = null;
    target.nextStepButton = null;
    target.questionLayout = null;
    target.userInputEditText = null;
  }
}
