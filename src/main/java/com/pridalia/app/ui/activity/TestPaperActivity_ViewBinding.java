/*
 * Finds TestPaperActivity's list and empty-state text under the activity's decor view, stores them
 * in its fields and clears both on unbind. No click listeners are set.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class TestPaperActivity_ViewBinding implements Unbinder {
  private TestPaperActivity target;

  @UiThread
  public TestPaperActivity_ViewBinding(TestPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPaperActivity_ViewBinding(TestPaperActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_not_data = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tv_not_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPaperActivity target = this.target;
    // A repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tv_not_data = null;
  }
}
