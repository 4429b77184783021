/*
 * Binds TestFragment's RecyclerView from the layout by id, failing at bind time if it is missing,
 * and clears it on unbind, which throws if called a second time.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment fragment;

  @UiThread
  public TestFragment_ViewBinding(TestFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment fragment = this.fragment;
    // A null fragment means the bindings were already cleared.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
