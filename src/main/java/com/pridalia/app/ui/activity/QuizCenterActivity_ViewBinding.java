/*
 * Connects QuizCenterActivity's fields and click handling to views found in a root view, which
 * defaults to the activity's window decor view. The constructor looks up five text views and the
 * dimension layout by id and writes them into the activity's fields. It attaches debounced click
 * listeners to five views, and each one forwards the clicked view to the activity's single
 * onClick. unbind reverses this by nulling the activity's fields and detaching each listener, and
 * it may be called only once per binding.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class QuizCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which makes a second unbind call throw instead of touching
   * already-cleared views.
   */
  private QuizCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view, because the activity's field
   * for it is nulled separately.
   */
  private View dimensionLayoutView;

  /**
   * Held only for unbind; the activity gets no field for this view, just its clicks.
   */
  private View viewedLayoutView;

  private View droppedLayoutView;

  private View learnedLayoutView;

  private View backView;

  @UiThread
  public QuizCenterActivity_ViewBinding(QuizCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizCenterActivity_ViewBinding(final QuizCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout without one of these views fails here rather than later with a null field.
    target.viewedTextView = Utils.findRequiredViewAsType(source, R.id.viewedTextView, "field 'viewedTextView'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.droppedNameTextView = Utils.findRequiredViewAsType(source, R.id.droppedNameTextView, "field 'droppedNameTextView'", TextView.class);
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.learnedNameTextView = Utils.findRequiredViewAsType(source, R.id.learnedNameTextView, "field 'learnedNameTextView'", TextView.class);
    // One lookup serves two bindings: the view is cast into the activity's field and also gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.dimensionLayout, "field 'dimensionLayout' and method 'onClick'");
    target.dimensionLayout = Utils.castView(view, R.id.dimensionLayout, "field 'dimensionLayout'", RelativeLayout.class);
    dimensionLayoutView = view;
    // The debouncing base class lets only one click through per short window, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewedLayout, "method 'onClick'");
    viewedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.droppedLayout, "method 'onClick'");
    droppedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learnedLayout, "method 'onClick'");
    learnedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    QuizCenterActivity target = this.target;
    // The target is nulled before the views are released, so a failure partway through still
    // leaves the binding marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewedTextView = null;
    target.droppedTextView = null;
    target.droppedNameTextView = null;
    target.learnedTextView = null;
    target.learnedNameTextView = null;
    target.dimensionLayout = null;

    dimensionLayoutView.setOnClickListener(null);
    dimensionLayoutView = null;
    viewedLayoutView.setOnClickListener(null);
    viewedLayoutView = null;
    droppedLayoutView.setOnClickListener(null);
    droppedLayoutView = null;
    learnedLayoutView.setOnClickListener(null);
    learnedLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
