/*
 * ButterKnife binding for WeekFragment: the constructor looks up the recycler by id in the source
 * view and fails if it is missing or is not a RecyclerView. unbind clears the field and throws if
 * it is called a second time.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WeekFragment_ViewBinding implements Unbinder {
  private WeekFragment target;

  @UiThread
  public WeekFragment_ViewBinding(WeekFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.recycler = null;
  }
}
