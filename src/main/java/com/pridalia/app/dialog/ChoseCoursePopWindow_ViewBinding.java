/*
 * Binds the three views of ChoseCoursePopWindow by id from the inflated content view and clears
 * them again on unbind. The constructor fails if a view is missing or of the wrong type. unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package com.pridalia.app.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ChoseCoursePopWindow_ViewBinding implements Unbinder {
  private ChoseCoursePopWindow target;

  @UiThread
  public ChoseCoursePopWindow_ViewBinding(ChoseCoursePopWindow target, View source) {
    this.target = target;

    target.seriesListView = Utils.findRequiredViewAsType(source, R.id.seriesListView, "field 'seriesListView'", ListView.class);
    target.versionListView = Utils.findRequiredViewAsType(source, R.id.versionListView, "field 'versionListView'", ListView.class);
    target.versionLoading = Utils.findRequiredViewAsType(source, R.id.versionLoading, "field 'versionLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseCoursePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.seriesListView = null;
    target.versionListView = null;
    target.versionLoading = null;
  }
}
