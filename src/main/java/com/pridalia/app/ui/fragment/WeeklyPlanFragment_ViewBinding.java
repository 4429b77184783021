/*
 * ButterKnife binding for WeeklyPlanFragment. The constructor looks up twelve views by id in the
 * source view: the week label, seven day labels, the progress bar, its text, the recycler and the
 * comment text. Each lookup fails with an exception that names the field if the view is missing or
 * has a different type. unbind sets the same twelve fields back to null, so the fragment keeps no
 * references into a destroyed view hierarchy. A second call to unbind throws.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WeeklyPlanFragment_ViewBinding implements Unbinder {
  private WeeklyPlanFragment target;

  @UiThread
  public WeeklyPlanFragment_ViewBinding(WeeklyPlanFragment target, View source) {
    this.target = target;

    // Each id must exist in the inflated fragment_weekly_plan layout with the matching view class,
    // or binding stops at that field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of nulling the
    // fields again.
    this.target = null;

    // Every field set in the constructor is nulled here; a new binding must be added in both
    // places.
    target.tvTime = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.progress = null;
    target.tvProgress = null;
    target.recycler = null;
    target.content = null;
  }
}
