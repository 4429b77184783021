/*
 * Assigns the required RecyclerView with the recycler id from the source view to the fragment's
 * field, throwing at construction if the layout lacks it. unbind nulls that field and the stored
 * target, so calling it twice throws IllegalStateException.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class GrabbingFragment_ViewBinding implements Unbinder {
  private GrabbingFragment target;

  @UiThread
  public GrabbingFragment_ViewBinding(GrabbingFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabbingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
