/*
 * Binds the quiz center's five text views and its dimension layout by id, and routes clicks on
 * four layouts to the activity's onClick. The dimension layout is both a field and a click target,
 * so it is found once, cast for the field and given a listener. The viewed, dropped and learned
 * layouts are only click targets, and they are kept in private fields so that unbind can detach
 * them. Each listener is a ButterKnife debouncing listener, which drops repeat clicks that arrive
 * in quick succession.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunQuizCenter_ViewBinding implements Unbinder {
  private ActivityFunQuizCenter target;

  /**
   * Held only so that unbind can remove their listeners; the activity keeps no reference to the
   * three click-only layouts.
   */
  private View dimensionView;
  private View viewedView;
  private View droppedView;
  private View learnedView;

  @UiThread
  public ActivityFunQuizCenter_ViewBinding(ActivityFunQuizCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunQuizCenter_ViewBinding(final ActivityFunQuizCenter target, View source) {
    this.target = target;

    View view;
    target.viewedTextView = Utils.findRequiredViewAsType(source, R.id.viewedTextView, "field 'viewedTextView'", TextView.class);
    target.droppedTextView = Utils.findRequiredViewAsType(source, R.id.droppedTextView, "field 'droppedTextView'", TextView.class);
    target.droppedNameTextView = Utils.findRequiredViewAsType(source, R.id.droppedNameTextView, "field 'droppedNameTextView'", TextView.class);
    target.learnedTextView = Utils.findRequiredViewAsType(source, R.id.learnedTextView, "field 'learnedTextView'", TextView.class);
    target.learnedNameTextView = Utils.findRequiredViewAsType(source, R.id.learnedNameTextView, "field 'learnedNameTextView'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.dimensionLayout, "field 'dimensionLayout' and method 'onClick'");
    target.dimensionLayout = Utils.castView(view, R.id.dimensionLayout, "field 'dimensionLayout'", RelativeLayout.class);
    dimensionView = view;
    // All four listeners forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewedLayout, "method 'onClick'");
    viewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.droppedLayout, "method 'onClick'");
    droppedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learnedLayout, "method 'onClick'");
    learnedView = view;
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
    ActivityFunQuizCenter target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewedTextView = null;
    target.droppedTextView = null;
    target.droppedNameTextView = null;
    target.learnedTextView = null;
    target.learnedNameTextView = null;
    target.dimensionLayout = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // activity.
    dimensionView.setOnClickListener(null);
    dimensionView = null;
    viewedView.setOnClickListener(null);
    viewedView = null;
    droppedView.setOnClickListener(null);
    droppedView = null;
    learnedView.setOnClickListener(null);
    learnedView = null;
  }
}
