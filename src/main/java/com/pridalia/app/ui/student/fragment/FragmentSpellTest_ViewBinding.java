/*
 * Butter Knife view binding for FragmentSpellTest: the constructor looks up four required views
 * under the source view and stores them in the fragment's fields, and unbind sets those fields
 * back to null. A binding instance can be unbound only once.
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

public class FragmentSpellTest_ViewBinding implements Unbinder {
  private FragmentSpellTest target;

  @UiThread
  public FragmentSpellTest_ViewBinding(FragmentSpellTest target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.soundTextView = Utils.findRequiredViewAsType(source, R.id.soundTextView, "field 'soundTextView'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", InputLayout.class);
    target.nextStepButton = Utils.findRequiredViewAsType(source, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FragmentSpellTest target = this.target;
    // A second unbind call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundTextView = null;
    target.inputLayout = null;
    target.nextStepButton = null;
    target.questionLayout = null;
  }
}
