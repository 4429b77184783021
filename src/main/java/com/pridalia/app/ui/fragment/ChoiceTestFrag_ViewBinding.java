/*
 * Finds the choice test's question layout, question, sound and four option views in the given root
 * and stores them on the fragment, and unbind sets those fields back to null. Each lookup throws
 * if its id is missing or the view has a different type, so the layout must contain all seven
 * views.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

/**
 * Binds the question and option views only; click handling is attached by ChoiceTestFrag itself in
 * initListener.
 */
public class ChoiceTestFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private ChoiceTestFrag target;

  @UiThread
  public ChoiceTestFrag_ViewBinding(ChoiceTestFrag target, View source) {
    this.target = target;

    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView, "field 'questionTextView'", TextView.class);
    target.soundTextView = Utils.findRequiredViewAsType(source, R.id.soundTextView, "field 'soundTextView'", TextView.class);
    target.optionATextView = Utils.findRequiredViewAsType(source, R.id.optionATextView, "field 'optionATextView'", TextView.class);
    target.optionBTextView = Utils.findRequiredViewAsType(source, R.id.optionBTextView, "field 'optionBTextView'", TextView.class);
    target.optionCTextView = Utils.findRequiredViewAsType(source, R.id.optionCTextView, "field 'optionCTextView'", TextView.class);
    target.optionDTextView = Utils.findRequiredViewAsType(source, R.id.optionDTextView, "field 'optionDTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceTestFrag target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionLayout = null;
    target.questionTextView = null;
    target.soundTextView = null;
    target.optionATextView = null;
    target.optionBTextView = null;
    target.optionCTextView = null;
    target.optionDTextView = null;
  }
}
