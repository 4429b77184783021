/*
 * Butter Knife binder that fills the four @BindView fields of FragmentDictateTest from an inflated
 * view and clears them again on unbind.
 */
package com.pridalia.app.ui.student.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.InputLayout;

public class FragmentDictateTest_ViewBinding implements Unbinder {
  private FragmentDictateTest target;

  @UiThread
  public FragmentDictateTest_ViewBinding(FragmentDictateTest target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes Utils throw, with
    // the field name in the message.
    target.meaningTextView = Utils.findRequiredViewAsType(source, R.id.meaningTextView, "field 'meaningTextView'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", InputLayout.class);
    target.nextStepButton = Utils.findRequiredViewAsType(source, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDictateTest target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.meaningTextView = null;
    target.inputLayout = null;
    target.nextStepButton = null;
    target.questionLayout = null;
  }
}
