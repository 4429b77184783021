/*
 * Connects an RWordPlayerActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it on the activity. It also gives six views debounced
 * click listeners, and all of them forward to the activity's single onClick, which dispatches by
 * view id. Those six views are kept here because more, last, next and back have no field on the
 * activity, and unbind needs them to remove the listeners. unbind nulls every bound field and
 * listener, and throws if called again.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RWordPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked there to reject a second call.
   */
  private RWordPlayerActivity target;

  private View viewOrder;

  private View viewPlay;

  private View viewMore;

  private View viewLast;

  private View viewNext;

  private View viewBack;

  @UiThread
  public RWordPlayerActivity_ViewBinding(RWordPlayerActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RWordPlayerActivity_ViewBinding(final RWordPlayerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the message names the
    // field.
    target.syllable = Utils.findRequiredViewAsType(source, R.id.syllable, "field 'syllable'", TextView.class);
    target.spelling = Utils.findRequiredViewAsType(source, R.id.spelling, "field 'spelling'", TextView.class);
    target.meaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'meaning'", TextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.followLayout, "field 'followLayout'", RelativeLayout.class);
    // Order and play are both fields and click targets, so each view is fetched once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onClick'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", AppCompatImageButton.class);
    viewOrder = view;
    // Debouncing drops a click that arrives right after one already handled, so a rapid double tap
    // on play cannot flip the state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", AppCompatImageButton.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.learnWord = Utils.findRequiredViewAsType(source, R.id.learnWord, "field 'learnWord'", TextView.class);
    target.totalWord = Utils.findRequiredViewAsType(source, R.id.totalWord, "field 'totalWord'", TextView.class);
    // More, last, next and back are click-only, with no activity field; the reference kept here is
    // the only one.
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "method 'onClick'");
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    RWordPlayerActivity target = this.target;
    // Checked before any change, so a repeated unbind fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syllable = null;
    target.spelling = null;
    target.meaning = null;
    target.followLayout = null;
    target.order = null;
    target.play = null;
    target.bg = null;
    target.title = null;
    target.progressBar = null;
    target.learnWord = null;
    target.totalWord = null;

    // Each stored view drops its listener, which holds the activity, before its reference is
    // cleared.
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
