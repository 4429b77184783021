/*
 * Butter Knife binding for MonthFrFragment. The constructor finds the required recycler view in
 * the inflated layout and stores it in the fragment, failing if the id is missing. unbind clears
 * that field and throws if it is called a second time.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class MonthFrFragment_ViewBinding implements Unbinder {
  private MonthFrFragment target;

  @UiThread
  public MonthFrFragment_ViewBinding(MonthFrFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthFrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
