/*
 * Wires TestCenterFragment's annotated fields and its click handler to the inflated layout, and
 * releases them again. The constructor looks up each required view by id and assigns it to the
 * fragment field. It attaches a debouncing listener to the four clickable layouts that forwards
 * every click to widgetClick, and keeps those four views so unbind can detach the listeners.
 * unbind can succeed only once.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class TestCenterFragment_ViewBinding implements Unbinder {
  private TestCenterFragment fragment;

  /**
   * Kept only so unbind can remove the listener; dimensionLayout is also a fragment field, while
   * the other three layouts are held only here.
   */
  private View dimensionLayoutView;

  private View viewedLayoutView;

  private View droppedLayoutView;

  private View learnedLayoutView;

  @UiThread
  public TestCenterFragment_ViewBinding(final TestCenterFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view has
    // another type, so a layout change surfaces at bind time.
    fragment.viewedTextView = Utils.findRequiredViewAsType(source, R.id.viewedTextView, "field 'viewedTextView'", TextView.class);
    fragment.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    fragment.droppedNameTextView = Utils.findRequiredViewAsType(source, R.id.droppedNameTextView, "field 'droppedNameTextView'", TextView.class);
    fragment.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    fragment.learnedNameTextView = Utils.findRequiredViewAsType(source, R.id.learnedNameTextView, "field 'learnedNameTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dimensionLayout, "field 'dimensionLayout' and method 'widgetClick'");
    fragment.dimensionLayout = Utils.castView(view, R.id.dimensionLayout, "field 'dimensionLayout'", RelativeLayout.class);
    dimensionLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a quick double tap does not open two quiz screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewedLayout, "method 'widgetClick'");
    viewedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.droppedLayout, "method 'widgetClick'");
    droppedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learnedLayout, "method 'widgetClick'");
    learnedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCenterFragment fragment = this.fragment;
    // A null fragment means unbind already ran; a second call throws instead of touching the views
    // again.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.viewedTextView = null;
    fragment.droppedTextView = null;
    fragment.droppedNameTextView = null;
    fragment.learnedTextView = null;
    fragment.learnedNameTextView = null;
    fragment.dimensionLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a
    // callback into the fragment.
    dimensionLayoutView.setOnClickListener(null);
    dimensionLayoutView = null;
    viewedLayoutView.setOnClickListener(null);
    viewedLayoutView = null;
    droppedLayoutView.setOnClickListener(null);
    droppedLayoutView = null;
    learnedLayoutView.setOnClickListener(null);
    learnedLayoutView = null;
  }
}
