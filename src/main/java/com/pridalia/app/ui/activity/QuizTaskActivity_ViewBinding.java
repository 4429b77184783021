/*
 * Finds QuizTaskActivity's recycler view and loading layout in a root view and assigns them to the
 * activity's fields. unbind() clears both fields and fails if it is called twice. Neither view
 * gets a click listener.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class QuizTaskActivity_ViewBinding implements Unbinder {
  private QuizTaskActivity target;

  @UiThread
  public QuizTaskActivity_ViewBinding(QuizTaskActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizTaskActivity_ViewBinding(QuizTaskActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
