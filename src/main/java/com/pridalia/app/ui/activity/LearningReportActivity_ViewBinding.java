/*
 * Looks up LearningReportActivity's layout, tab strip, title text and pager from a root view and
 * stores them in the activity's fields. Clicks on the back image go to widgetClick through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the root.
 * unbind clears the target, nulls the activity fields and detaches the back listener, so a second
 * call throws IllegalStateException.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pridalia.app.R;

public class LearningReportActivity_ViewBinding implements Unbinder {
  private LearningReportActivity target;

  private View backView;

  @UiThread
  public LearningReportActivity_ViewBinding(LearningReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningReportActivity_ViewBinding(final LearningReportActivity target, View source) {
    this.target = target;

    View view;
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tl9 = Utils.findRequiredViewAsType(source, R.id.tl_9, "field 'tl9'", SlidingTabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'widgetClick'");
    // Held here because the back image has no field on the activity, and unbind needs this
    // reference to remove its click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative = null;
    target.tl9 = null;
    target.tv_title = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
