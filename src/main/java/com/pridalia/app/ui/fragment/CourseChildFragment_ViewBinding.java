/*
 * Binds the fragment's program label, list and "replace" row from the inflated layout, and sends
 * debounced taps on that row to onViewClicked(). unbind() undoes this: it clears the fragment's
 * fields and detaches the click listener.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class CourseChildFragment_ViewBinding implements Unbinder {
  private CourseChildFragment target;

  /**
   * Holds the row's view separately from target.reReplace so unbind() can still detach the
   * listener after the target reference has been cleared.
   */
  private View viewReReplace;

  @UiThread
  public CourseChildFragment_ViewBinding(final CourseChildFragment target, View source) {
    this.target = target;

    View view;
    target.tvProgram = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'tvProgram'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // findRequiredView throws if R.id.re_replace is absent, and the message names both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.re_replace, "field 'reReplace' and method 'onViewClicked'");
    target.reReplace = Utils.castView(view, R.id.re_replace, "field 'reReplace'", RelativeLayout.class);
    viewReReplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChildFragment target = this.target;
    // A second unbind() call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgram = null;
    target.recy = null;
    target.reReplace = null;

    // Detaching the listener drops the anonymous class's hold on the fragment, so the view no
    // longer keeps it alive.
    viewReReplace.setOnClickListener(null);
    viewReReplace = null;
  }
}
