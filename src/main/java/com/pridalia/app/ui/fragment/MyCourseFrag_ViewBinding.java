/*
 * Butter Knife binding for MyCourseFrag. The constructor finds the selector text, the selector
 * image and the program list as required views and stores them in the fragment. It also wires the
 * selectorLayout view to the fragment's onClick through a debouncing listener. unbind clears the
 * fields, removes that click listener, and throws if the bindings were already cleared.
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

public class MyCourseFrag_ViewBinding implements Unbinder {
  private MyCourseFrag target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View selectorLayoutView;

  @UiThread
  public MyCourseFrag_ViewBinding(final MyCourseFrag target, View source) {
    this.target = target;

    View view;
    target.selectorTextView = Utils.findRequiredViewAsType(source, R.id.selectorTextView, "field 'selectorTextView'", TextView.class);
    target.selectorImageView = Utils.findRequiredViewAsType(source, R.id.selectorImageView, "field 'selectorImageView'", ImageView.class);
    target.programListView = Utils.findRequiredViewAsType(source, R.id.programListView, "field 'programListView'", RecyclerView.class);
    // The description string names the method this view serves and appears in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.selectorLayout, "method 'onClick'");
    selectorLayoutView = view;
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
    MyCourseFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectorTextView = null;
    target.selectorImageView = null;
    target.programListView = null;

    selectorLayoutView.setOnClickListener(null);
    selectorLayoutView = null;
  }
}
