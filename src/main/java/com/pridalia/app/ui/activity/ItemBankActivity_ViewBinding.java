/*
 * Binds ItemBankActivity's views from a root view, wires their clicks, and releases them on
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor stores the pager, hand-in text, progress text, time text and progress bar in the
 * activity's fields. It also routes clicks on the hand-in view and one other view to onViewClicked
 * through debouncing listeners. Both clickable views are kept in fields so unbind can detach their
 * listeners, and a second unbind throws.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.HorizontalCanScrollViewPager;

public class ItemBankActivity_ViewBinding implements Unbinder {
  private ItemBankActivity target;

  private View handInView;

  private View includeView;

  @UiThread
  public ItemBankActivity_ViewBinding(ItemBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemBankActivity_ViewBinding(final ItemBankActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", HorizontalCanScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_hand_in, "field 'tvHandIn' and method 'onViewClicked'");
    target.tvHandIn = Utils.castView(view, R.id.tv_hand_in, "field 'tvHandIn'", TextView.class);
    // Kept separately from target.tvHandIn because unbind clears the activity's field first but
    // still needs this view to remove its listener.
    handInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // This view is bound only for clicks and has no field on the activity, so includeView is the
    // only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.re_inclue, "method 'onViewClicked'");
    includeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvHandIn = null;
    target.tvProgress = null;
    target.tvTime = null;
    target.pb = null;

    handInView.setOnClickListener(null);
    handInView = null;
    includeView.setOnClickListener(null);
    includeView = null;
  }
}
