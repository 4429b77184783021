/*
 * Binds ActivityFunUnitList's RecyclerView field to its layout id, by default in the activity's
 * window decor view, and nulls it on unbind, which throws if called a second time.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunUnitList_ViewBinding implements Unbinder {
  private ActivityFunUnitList target;

  @UiThread
  public ActivityFunUnitList_ViewBinding(ActivityFunUnitList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunUnitList_ViewBinding(ActivityFunUnitList target, View source) {
    this.target = target;

    // Fails with the quoted field name if unitListView is absent or not a RecyclerView.
    target.unitListView = Utils.findRequiredViewAsType(source, R.id.unitListView, "field 'unitListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunUnitList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitListView = null;
  }
}
