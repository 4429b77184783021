/*
 * Fills and clears the view fields of a StudyTraceListAdapter.ViewHolder. The constructor looks up
 * each of the holder's twelve views by id inside one inflated list row and stores them on the
 * holder. unbind later nulls the same fields. An instance is meant for one bind followed by one
 * unbind, after which it holds no holder.
 */
package com.pridalia.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class StudyTraceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private StudyTraceListAdapter.ViewHolder target;

  @UiThread
  public StudyTraceListAdapter$ViewHolder_ViewBinding(StudyTraceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. If the view is
    // absent the call throws, and the quoted field name goes into that error. A row layout missing
    // any of these ids therefore fails here instead of leaving a null field.
    target.studyTimeTextView = Utils.findRequiredViewAsType(source, R.id.studyTimeTextView, "field 'studyTimeTextView'", TextView.class);
    target.programNameTextView = Utils.findRequiredViewAsType(source, R.id.programNameTextView, "field 'programNameTextView'", TextView.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.unitTextView, "field 'unitTextView'", TextView.class);
    target.learnType = Utils.findRequiredViewAsType(source, R.id.learnType, "field 'learnType'", TextView.class);
    target.validTime = Utils.findRequiredViewAsType(source, R.id.validTime, "field 'validTime'", TextView.class);
    target.studyEffect = Utils.findRequiredViewAsType(source, R.id.studyEffect, "field 'studyEffect'", TextView.class);
    target.learnedCount = Utils.findRequiredViewAsType(source, R.id.learnedCount, "field 'learnedCount'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.examScore, "field 'examScore'", TextView.class);
    target.learnLayout = Utils.findRequiredViewAsType(source, R.id.learnLayout, "field 'learnLayout'", LinearLayout.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    target.learnCount = Utils.findRequiredViewAsType(source, R.id.learnCount, "field 'learnCount'", TextView.class);
    target.listenCount = Utils.findRequiredViewAsType(source, R.id.listenCount, "field 'listenCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTraceListAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.studyTimeTextView = null;
    target.programNameTextView = null;
    target.unitTextView = null;
    target.learnType = null;
    target.validTime = null;
    target.studyEffect = null;
    target.learnedCount = null;
    target.examScore = null;
    target.learnLayout = null;
    target.scoreLayout = null;
    target.learnCount = null;
    target.listenCount = null;
  }
}
