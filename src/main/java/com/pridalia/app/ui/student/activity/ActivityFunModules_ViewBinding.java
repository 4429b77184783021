/*
 * Connects ActivityFunModules to its layout. The constructor finds eighteen display views by id
 * and assigns them to the activity's progress bar, percent and reviewed count fields. It then
 * attaches a click listener to six module rows, and each listener forwards the tap to
 * ActivityFunModules.onClick. The row views are kept in fields so that unbind can remove their
 * listeners. unbind may run only once; it nulls the target, every bound field and every stored row
 * view.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunModules_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call sees null and throws.
   */
  private ActivityFunModules target;

  /**
   * Kept only so unbind can detach their listeners; the activity has no fields for the row
   * layouts.
   */
  private View learnLayoutView;
  private View spellLayoutView;
  private View dictateLayoutView;
  private View listenLayoutView;
  private View translateLayoutView;
  private View writeLayoutView;

  @UiThread
  public ActivityFunModules_ViewBinding(ActivityFunModules target) {
    // Looks views up from the decor view, so this constructor needs the activity's content view
    // already set, and it searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunModules_ViewBinding(final ActivityFunModules target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view is not of the given class, so layout and fields must stay in step.
    target.learnProgressBar = Utils.findRequiredViewAsType(source, R.id.learnProgressBar, "field 'learnProgressBar'", ProgressBar.class);
    target.learnProgressTextView = Utils.findRequiredViewAsType(source, R.id.learnProgressTextView, "field 'learnProgressTextView'", TextView.class);
    target.learnReviewNum = Utils.findRequiredViewAsType(source, R.id.learnReviewNum, "field 'learnReviewNum'", TextView.class);
    target.spellProgressBar = Utils.findRequiredViewAsType(source, R.id.spellProgressBar, "field 'spellProgressBar'", ProgressBar.class);
    target.spellProgressTextView = Utils.findRequiredViewAsType(source, R.id.spellProgressTextView, "field 'spellProgressTextView'", TextView.class);
    target.spellReviewNum = Utils.findRequiredViewAsType(source, R.id.spellReviewNum, "field 'spellReviewNum'", TextView.class);
    target.dictateProgressBar = Utils.findRequiredViewAsType(source, R.id.dictateProgressBar, "field 'dictateProgressBar'", ProgressBar.class);
    target.dictateProgressTextView = Utils.findRequiredViewAsType(source, R.id.dictateProgressTextView, "field 'dictateProgressTextView'", TextView.class);
    target.dictateReviewNum = Utils.findRequiredViewAsType(source, R.id.dictateReviewNum, "field 'dictateReviewNum'", TextView.class);
    target.listenProgressBar = Utils.findRequiredViewAsType(source, R.id.listenProgressBar, "field 'listenProgressBar'", ProgressBar.class);
    target.listenProgressTextView = Utils.findRequiredViewAsType(source, R.id.listenProgressTextView, "field 'listenProgressTextView'", TextView.class);
    target.listenReviewNum = Utils.findRequiredViewAsType(source, R.id.listenReviewNum, "field 'listenReviewNum'", TextView.class);
    target.translateProgressBar = Utils.findRequiredViewAsType(source, R.id.translateProgressBar, "field 'translateProgressBar'", ProgressBar.class);
    target.translateProgressTextView = Utils.findRequiredViewAsType(source, R.id.translateProgressTextView, "field 'translateProgressTextView'", TextView.class);
    target.translateReviewNum = Utils.findRequiredViewAsType(source, R.id.translateReviewNum, "field 'translateReviewNum'", TextView.class);
    target.writeProgressBar = Utils.findRequiredViewAsType(source, R.id.writeProgressBar, "field 'writeProgressBar'", ProgressBar.class);
    target.writeProgressTextView = Utils.findRequiredViewAsType(source, R.id.writeProgressTextView, "field 'writeProgressTextView'", TextView.class);
    target.writeReviewNum = Utils.findRequiredViewAsType(source, R.id.writeReviewNum, "field 'writeReviewNum'", TextView.class);
    // The row is looked up as a plain View since only its click is needed; the quoted text names
    // onClick in any lookup error.
    view = Utils.findRequiredView(source, R.id.learnLayout, "method 'onClick'");
    learnLayoutView = view;
    // Taps go through the library's debouncing listener, which drops a repeat tap that arrives
    // before the first has been processed, so onClick does not choose a module twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spellLayout, "method 'onClick'");
    spellLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dictateLayout, "method 'onClick'");
    dictateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.listenLayout, "method 'onClick'");
    listenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.translateLayout, "method 'onClick'");
    translateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.writeLayout, "method 'onClick'");
    writeLayoutView = view;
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
    ActivityFunModules target = this.target;
    // Throws on a repeat call rather than clearing fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the view tree; after this, each of
    // those fields reads as null.
    target.learnProgressBar = null;
    target.learnProgressTextView = null;
    target.learnReviewNum = null;
    target.spellProgressBar = null;
    target.spellProgressTextView = null;
    target.spellReviewNum = null;
    target.dictateProgressBar = null;
    target.dictateProgressTextView = null;
    target.dictateReviewNum = null;
    target.listenProgressBar = null;
    target.listenProgressTextView = null;
    target.listenReviewNum = null;
    target.translateProgressBar = null;
    target.translateProgressTextView = null;
    target.translateReviewNum = null;
    target.writeProgressBar = null;
    target.writeProgressTextView = null;
    target.writeReviewNum = null;

    // Each row's listener holds the activity through target, so removing the listener before
    // dropping the view lets the activity be released even if the view outlives it.
    learnLayoutView.setOnClickListener(null);
    learnLayoutView = null;
    spellLayoutView.setOnClickListener(null);
    spellLayoutView = null;
    dictateLayoutView.setOnClickListener(null);
    dictateLayoutView = null;
    listenLayoutView.setOnClickListener(null);
    listenLayoutView = null;
    translateLayoutView.setOnClickListener(null);
    translateLayoutView = null;
    writeLayoutView.setOnClickListener(null);
    writeLayoutView = null;
  }
}
