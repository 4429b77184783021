/*
 * Wires an RWordMeasureActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It also attaches debounced click
 * listeners to the next and back views, and both forward to the activity's onClick. Those two
 * views are kept here so unbind can detach their listeners later. unbind clears the activity's
 * fields and listeners, and a second call throws.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class RWordMeasureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that the bindings are already gone.
   */
  private RWordMeasureActivity target;

  private View viewNext;

  private View viewBack;

  @UiThread
  public RWordMeasureActivity_ViewBinding(RWordMeasureActivity target) {
    // Binds against the window's decor view, so the content layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RWordMeasureActivity_ViewBinding(final RWordMeasureActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.countTime = Utils.findRequiredViewAsType(source, R.id.countTime, "field 'countTime'", AppCompatTextView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", AppCompatTextView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'option'", RecyclerView.class);
    // Next is both a field and a click target, so it is fetched as a plain View, then cast for the
    // field, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", AppCompatImageButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.currentProgress = Utils.findRequiredViewAsType(source, R.id.currentProgress, "field 'currentProgress'", AppCompatTextView.class);
    target.totalWord = Utils.findRequiredViewAsType(source, R.id.totalWord, "field 'totalWord'", AppCompatTextView.class);
    // Back has no field on the activity; only its listener is set, and the view is retained so
    // unbind can remove it.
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
    RWordMeasureActivity target = this.target;
    // Reading target into a local first lets the null check reject a repeated unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progressBar = null;
    target.countTime = null;
    target.word = null;
    target.option = null;
    target.next = null;
    target.currentProgress = null;
    target.totalWord = null;

    // Listeners are cleared so the views stop holding the anonymous listener, which references the
    // activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
