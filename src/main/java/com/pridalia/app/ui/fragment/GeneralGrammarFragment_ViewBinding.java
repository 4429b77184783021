/*
 * Fills the fragment's recycler field with the required RecyclerView found by id in the source
 * view, failing at construction if the layout lacks it. unbind clears that field, and a second
 * unbind throws because the target was already nulled.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class GeneralGrammarFragment_ViewBinding implements Unbinder {
  private GeneralGrammarFragment target;

  @UiThread
  public GeneralGrammarFragment_ViewBinding(GeneralGrammarFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralGrammarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
