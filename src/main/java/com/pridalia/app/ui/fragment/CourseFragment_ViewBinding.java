/*
 * Binds the four radio buttons to the fragment's fields and attaches a debounced click listener to
 * each. Every listener passes the tapped view to onViewClicked(), which then switches on its id.
 * The raw views are also kept here so unbind() can detach the listeners after clearing the
 * fragment's fields.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * These four view fields mirror target's button fields. They are needed because unbind() clears
   * target before it detaches the listeners.
   */
  private View viewRbHome;

  private View viewRbFind;

  private View viewRbMy;

  private View viewRbMy2;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    viewRbHome = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // cannot start two page switches. doClick forwards the view itself so one handler can serve
    // all four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_find, "field 'rbFind' and method 'onViewClicked'");
    target.rbFind = Utils.castView(view, R.id.rb_find, "field 'rbFind'", RadioButton.class);
    viewRbFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'onViewClicked'");
    target.rbMy = Utils.castView(view, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    viewRbMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my2, "field 'rbMy2' and method 'onViewClicked'");
    target.rbMy2 = Utils.castView(view, R.id.rb_my2, "field 'rbMy2'", RadioButton.class);
    viewRbMy2 = view;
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
    CourseFragment target = this.target;
    // A second unbind() throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbFind = null;
    target.rbMy = null;
    target.rbMy2 = null;

    // Each listener is set to null before the reference is dropped, so the views no longer hold
    // the fragment through the anonymous classes.
    viewRbHome.setOnClickListener(null);
    viewRbHome = null;
    viewRbFind.setOnClickListener(null);
    viewRbFind = null;
    viewRbMy.setOnClickListener(null);
    viewRbMy = null;
    viewRbMy2.setOnClickListener(null);
    viewRbMy2 = null;
  }
}
