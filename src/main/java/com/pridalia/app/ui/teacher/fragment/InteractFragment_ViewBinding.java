/*
 * Connects an InteractFragment to its layout. The constructor finds the message list, the
 * swipe-refresh layout and the progress bar by id in the given root view and stores each one in
 * the fragment's fields. unbind later clears those fields so the fragment no longer holds the
 * views.
 */
package com.pridalia.app.ui.teacher.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.swipe.SwipeMenuRecyclerView;

public class InteractFragment_ViewBinding implements Unbinder {
  private InteractFragment target;

  @UiThread
  public InteractFragment_ViewBinding(InteractFragment target, View source) {
    this.target = target;

    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", SwipeMenuRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractFragment target = this.target;
    // Because target is nulled below, a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListView = null;
    target.swipeLayout = null;
    target.loading = null;
  }
}
