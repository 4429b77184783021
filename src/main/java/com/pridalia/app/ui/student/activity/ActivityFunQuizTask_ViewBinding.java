/*
 * Binds the quiz task activity's list and loading layout by id, and clears both on unbind. Each
 * lookup throws if the view is missing or has the wrong type, and the one-argument constructor
 * searches the activity's decor view. target is nulled on the first unbind, so a second call
 * throws instead of clearing again.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class ActivityFunQuizTask_ViewBinding implements Unbinder {
  private ActivityFunQuizTask target;

  @UiThread
  public ActivityFunQuizTask_ViewBinding(ActivityFunQuizTask target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunQuizTask_ViewBinding(ActivityFunQuizTask target, View source) {
    this.target = target;

    target.quizTaskListView = Utils.findRequiredViewAsType(source, R.id.quizTaskListView, "field 'quizTaskListView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunQuizTask target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quizTaskListView = null;
    target.loadingLayout = null;
  }
}
