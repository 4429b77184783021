/*
 * Fills ActivityFunctionIndex's view fields from a root view and sends taps on nine views to the
 * activity's single onClick method, following Butter Knife's Unbinder contract. The constructor
 * looks each view up by id, assigns six fields on the activity, and keeps its own reference to
 * every clickable view so its listener can be removed later. unbind may run only once after
 * construction: it clears the activity's fields and detaches every click listener set here, and a
 * second call throws.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleProgress;

public class ActivityFunctionIndex_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ActivityFunctionIndex target;

  /**
   * This and the following View fields hold the clickable views only so unbind can remove their
   * listeners; some of them have no matching field on the activity.
   */
  private View viewUnitName;

  private View viewCourseCenter;

  private View viewWordBook;

  private View viewQuizCenter;

  private View viewMemoryTrace;

  private View viewRank;

  private View viewCourseReview;

  private View viewCircleProgress;

  private View viewMe;

  @UiThread
  public ActivityFunctionIndex_ViewBinding(ActivityFunctionIndex target) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunctionIndex_ViewBinding(final ActivityFunctionIndex target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup fail with an error whose text
    // includes the quoted description.
    target.programNameTitle = Utils.findRequiredViewAsType(source, R.id.programNameTextView, "field 'programNameTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.unitNameTextView, "field 'unitNameTextView' and method 'onClick'");
    target.unitNameTextView = Utils.castView(view, R.id.unitNameTextView, "field 'unitNameTextView'", TextView.class);
    viewUnitName = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // finished dispatching on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same handler, so target.onClick must tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCircleProgress, "field 'mCircleProgress' and method 'onClick'");
    target.mCircleProgress = Utils.castView(view, R.id.mCircleProgress, "field 'mCircleProgress'", CircleProgress.class);
    viewCircleProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", RelativeLayout.class);
    target.alertLayout = Utils.findRequiredViewAsType(source, R.id.alertLayout, "field 'alertLayout'", RelativeLayout.class);
    target.primaryButton = Utils.findRequiredViewAsType(source, R.id.primaryButton, "field 'primaryButton'", Button.class);
    // Views bound only for their click have no field on the activity; this binding is the only
    // holder of the reference.
    view = Utils.findRequiredView(source, R.id.courseCenterButton, "method 'onClick'");
    viewCourseCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wordBookTextView, "method 'onClick'");
    viewWordBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quizCenterTextView, "method 'onClick'");
    viewQuizCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.memoryTraceTextView, "method 'onClick'");
    viewMemoryTrace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rankTextView, "method 'onClick'");
    viewRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseReview, "method 'onClick'");
    viewCourseReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meLayout, "method 'onClick'");
    viewMe = view;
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
    ActivityFunctionIndex target = this.target;
    // target is read into a local and nulled first, so a repeated call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.programNameTitle = null;
    target.unitNameTextView = null;
    target.mCircleProgress = null;
    target.normalLayout = null;
    target.alertLayout = null;
    target.primaryButton = null;

    // Removing each listener drops the anonymous class that captures target, so these views no
    // longer keep the activity reachable.
    viewUnitName.setOnClickListener(null);
    viewUnitName = null;
    viewCircleProgress.setOnClickListener(null);
    viewCircleProgress = null;
    viewCourseCenter.setOnClickListener(null);
    viewCourseCenter = null;
    viewWordBook.setOnClickListener(null);
    viewWordBook = null;
    viewQuizCenter.setOnClickListener(null);
    viewQuizCenter = null;
    viewMemoryTrace.setOnClickListener(null);
    viewMemoryTrace = null;
    viewRank.setOnClickListener(null);
    viewRank = null;
    viewCourseReview.setOnClickListener(null);
    viewCourseReview = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
  }
}
