/*
 * Binds TestCenterActivity's list and refresh layout into its fields and routes clicks on
 * tv_five_test to its onClick. unbind clears the two fields and detaches that listener.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pridalia.app.R;

public class TestCenterActivity_ViewBinding implements Unbinder {
  private TestCenterActivity target;

  private View tvFiveTestView;

  @UiThread
  public TestCenterActivity_ViewBinding(TestCenterActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestCenterActivity_ViewBinding(final TestCenterActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The activity has no field for this view, so it is only looked up. The binder keeps it so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_five_test, "method 'onClick'");
    tvFiveTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCenterActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    tvFiveTestView.setOnClickListener(null);
    tvFiveTestView = null;
  }
}
