/*
 * Binds the two views ScoreRankingActivity uses, its list and its back image, by looking each up
 * by id under a root view and assigning it to the matching activity field. unbind later sets those
 * fields back to null.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ScoreRankingActivity_ViewBinding implements Unbinder {
  private ScoreRankingActivity target;

  @UiThread
  public ScoreRankingActivity_ViewBinding(ScoreRankingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be in
    // place when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreRankingActivity_ViewBinding(ScoreRankingActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRankingActivity target = this.target;
    // A second unbind call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.back = null;
  }
}
