/*
 * Connects ActivityFunRank's spinner, list and string-array fields to its layout and resources,
 * and clears the view fields again on unbind.
 */
package com.pridalia.app.ui.student.activity;

import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunRank_ViewBinding implements Unbinder {
  private ActivityFunRank target;

  @UiThread
  public ActivityFunRank_ViewBinding(ActivityFunRank target) {
    // Without an explicit view, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunRank_ViewBinding(ActivityFunRank target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each id up in source and casts it to the given class; the
    // quoted field name only labels the error raised when a view is absent or of another type.
    target.rankScopeSpinner = Utils.findRequiredViewAsType(source, R.id.rankScope, "field 'rankScopeSpinner'", AppCompatSpinner.class);
    target.rankTimeSpinner = Utils.findRequiredViewAsType(source, R.id.rankTime, "field 'rankTimeSpinner'", AppCompatSpinner.class);
    target.rankListView = Utils.findRequiredViewAsType(source, R.id.rankListView, "field 'rankListView'", ListView.class);

    Resources res = source.getContext().getResources();
    target.scopeArray = res.getStringArray(R.array.rankScope);
    target.typeArray = res.getStringArray(R.array.rankType);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunRank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields are cleared; scopeArray and typeArray keep their values after
    // unbind.
    target.rankScopeSpinner = null;
    target.rankTimeSpinner = null;
    target.rankListView = null;
  }
}
