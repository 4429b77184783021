/*
 * Wires AllCourseFrag to its inflated layout. The constructor assigns the three bound views and
 * attaches a click listener to selectorLayout that forwards to onClick; unbind reverses all of it.
 * findRequiredView and findRequiredViewAsType throw when an id is missing, so a layout without one
 * of these ids fails at binding time.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class AllCourseFrag_ViewBinding implements Unbinder {
  private AllCourseFrag target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View selectorLayoutView;

  @UiThread
  public AllCourseFrag_ViewBinding(final AllCourseFrag target, View source) {
    this.target = target;

    View view;
    target.selectorTextView = Utils.findRequiredViewAsType(source, R.id.selectorTextView, "field 'selectorTextView'", TextView.class);
    target.selectorImageView = Utils.findRequiredViewAsType(source, R.id.selectorImageView, "field 'selectorImageView'", ImageView.class);
    target.programListView = Utils.findRequiredViewAsType(source, R.id.programListView, "field 'programListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selectorLayout, "method 'onClick'");
    selectorLayoutView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseFrag target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectorTextView = null;
    target.selectorImageView = null;
    target.programListView = null;

    // Clearing the listener drops its hold on the fragment through the captured target.
    selectorLayoutView.setOnClickListener(null);
    selectorLayoutView = null;
  }
}
