/*
 * Connects HomeFragment's views to its fields and click handling. The constructor finds each
 * required view in source, casts it into the target's field, and gives the seven clickable views a
 * debouncing listener that calls widgetClick. Each clickable view is also kept in its own field so
 * that unbind can remove its listener. unbind clears fields and listeners and can succeed only
 * once per binding.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleProgress;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are already cleared.
   */
  private HomeFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View viewUnitName;

  private View viewCircleProgress;

  private View viewWordBook;

  private View viewQuizCenter;

  private View viewMemoryTrace;

  private View viewRank;

  private View viewCourseReview;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw, with a message naming the field or method, when an id is
    // missing from source. A layout without one of these ids therefore fails at bind time.
    target.programNameTitle = Utils.findRequiredViewAsType(source, R.id.programNameTextView, "field 'programNameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unitNameTextView, "field 'unitNameTextView' and method 'widgetClick'");
    target.unitNameTextView = Utils.castView(view, R.id.unitNameTextView, "field 'unitNameTextView'", TextView.class);
    viewUnitName = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCircleProgress, "field 'mCircleProgress' and method 'widgetClick'");
    target.mCircleProgress = Utils.castView(view, R.id.mCircleProgress, "field 'mCircleProgress'", CircleProgress.class);
    viewCircleProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", RelativeLayout.class);
    target.alertLayout = Utils.findRequiredViewAsType(source, R.id.alertLayout, "field 'alertLayout'", RelativeLayout.class);
    // primaryButton gets no click listener here, because the fragment drives it with a touch
    // listener.
    target.primaryButton = Utils.findRequiredViewAsType(source, R.id.primaryButton, "field 'primaryButton'", Button.class);
    // The next four views have no fields in the fragment. They are bound only for click routing.
    view = Utils.findRequiredView(source, R.id.wordBookTextView, "method 'widgetClick'");
    viewWordBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quizCenterTextView, "method 'widgetClick'");
    viewQuizCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.memoryTraceTextView, "method 'widgetClick'");
    viewMemoryTrace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rankTextView, "method 'widgetClick'");
    viewRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseReview, "method 'widgetClick'");
    viewCourseReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw. Then the fragment's view fields are cleared
   * and each kept view loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.programNameTitle = null;
    target.unitNameTextView = null;
    target.mCircleProgress = null;
    target.normalLayout = null;
    target.alertLayout = null;
    target.primaryButton = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment, so
    // a view that outlives the binding no longer holds it.
    viewUnitName.setOnClickListener(null);
    viewUnitName = null;
    viewCircleProgress.setOnClickListener(null);
    viewCircleProgress = null;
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
  }
}
