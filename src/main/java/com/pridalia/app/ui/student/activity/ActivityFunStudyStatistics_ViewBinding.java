/*
 * Binds the twelve statistics text views of ActivityFunStudyStatistics to their layout ids and
 * clears them on unbind.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunStudyStatistics_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ActivityFunStudyStatistics target;

  @UiThread
  public ActivityFunStudyStatistics_ViewBinding(ActivityFunStudyStatistics target) {
    // Binds against the activity's window decor view, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunStudyStatistics_ViewBinding(ActivityFunStudyStatistics target, View source) {
    this.target = target;

    // Each call finds the id in source, checks that it is a TextView and fails with the quoted
    // field name otherwise; a layout lacking any of the twelve ids stops binding at that line.
    target.todayEfficiencyTextView = Utils.findRequiredViewAsType(source, R.id.todayEfficiencyTextView, "field 'todayEfficiencyTextView'", TextView.class);
    target.todayLearnedTextView = Utils.findRequiredViewAsType(source, R.id.todayLearnedTextView, "field 'todayLearnedTextView'", TextView.class);
    target.todayOnlineTextView = Utils.findRequiredViewAsType(source, R.id.todayOnlineTextView, "field 'todayOnlineTextView'", TextView.class);
    target.todayEffTextView = Utils.findRequiredViewAsType(source, R.id.todayEffTextView, "field 'todayEffTextView'", TextView.class);
    // The week and total groups use the same four-view pattern as today, in the same field order.
    target.weekEfficiencyTextView = Utils.findRequiredViewAsType(source, R.id.weekEfficiencyTextView, "field 'weekEfficiencyTextView'", TextView.class);
    target.weekLearnedTextView = Utils.findRequiredViewAsType(source, R.id.weekLearnedTextView, "field 'weekLearnedTextView'", TextView.class);
    target.weekOnlineTextView = Utils.findRequiredViewAsType(source, R.id.weekOnlineTextView, "field 'weekOnlineTextView'", TextView.class);
    target.weekEffTextView = Utils.findRequiredViewAsType(source, R.id.weekEffTextView, "field 'weekEffTextView'", TextView.class);
    target.totalEfficiencyTextView = Utils.findRequiredViewAsType(source, R.id.totalEfficiencyTextView, "field 'totalEfficiencyTextView'", TextView.class);
    target.totalLearnedTextView = Utils.findRequiredViewAsType(source, R.id.totalLearnedTextView, "field 'totalLearnedTextView'", TextView.class);
    target.totalOnlineTextView = Utils.findRequiredViewAsType(source, R.id.totalOnlineTextView, "field 'totalOnlineTextView'", TextView.class);
    target.totalEffTextView = Utils.findRequiredViewAsType(source, R.id.totalEffTextView, "field 'totalEffTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunStudyStatistics target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled so the activity no longer holds these views; a setText on them
    // afterwards, such as from a late network callback, would throw.
    target.todayEfficiencyTextView = null;
    target.todayLearnedTextView = null;
    target.todayOnlineTextView = null;
    target.todayEffTextView = null;
    target.weekEfficiencyTextView = null;
    target.weekLearnedTextView = null;
    target.weekOnlineTextView = null;
    target.weekEffTextView = null;
    target.totalEfficiencyTextView = null;
    target.totalLearnedTextView = null;
    target.totalOnlineTextView = null;
    target.totalEffTextView = null;
  }
}
