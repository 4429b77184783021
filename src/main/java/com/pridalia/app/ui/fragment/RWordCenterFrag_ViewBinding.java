/*
 * Binds nine views from a layout onto the fields of an RWordCenterFrag and sends clicks on eight
 * of them to its single onClick method, then undoes all of it in unbind. The constructor looks up
 * each view by id in source, casts it to the field's type, keeps the raw View in a private field
 * and attaches a debouncing click listener. unbind clears the fragment's fields, detaches every
 * listener and drops the kept views; it works only once per binding.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.RWordModuleLayout;
import com.pridalia.app.view.path.PathView;

public class RWordCenterFrag_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the bindings as cleared.
   */
  private RWordCenterFrag target;

  /**
   * Each of these View fields keeps the raw view so unbind can still reach it to detach its
   * listener after the fragment's fields have been nulled.
   */
  private View previewView;

  private View learnView;

  private View spellView;

  private View dictateView;

  private View testView;

  private View vocabularyView;

  private View unitView;

  private View reviewView;

  @UiThread
  public RWordCenterFrag_ViewBinding(RWordCenterFrag target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with an exception quoting this description when the
    // layout has no view with this id, so a missing id fails at bind time.
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onClick'");
    // Fails in the same way if the view is not a RWordModuleLayout.
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", RWordModuleLayout.class);
    previewView = view;
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // been released on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this one handler and are passed the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn, "field 'learn' and method 'onClick'");
    target.learn = Utils.castView(view, R.id.learn, "field 'learn'", RWordModuleLayout.class);
    learnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spell, "field 'spell' and method 'onClick'");
    target.spell = Utils.castView(view, R.id.spell, "field 'spell'", RWordModuleLayout.class);
    spellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dictate, "field 'dictate' and method 'onClick'");
    target.dictate = Utils.castView(view, R.id.dictate, "field 'dictate'", RWordModuleLayout.class);
    dictateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test, "field 'test' and method 'onClick'");
    target.test = Utils.castView(view, R.id.test, "field 'test'", RWordModuleLayout.class);
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // path is only bound and gets no listener, so it has no kept-view field and unbind only nulls
    // the fragment's field.
    target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", PathView.class);
    view = Utils.findRequiredView(source, R.id.vocabulary, "field 'vocabulary' and method 'onClick'");
    target.vocabulary = Utils.castView(view, R.id.vocabulary, "field 'vocabulary'", AppCompatTextView.class);
    vocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit, "field 'unit' and method 'onClick'");
    target.unit = Utils.castView(view, R.id.unit, "field 'unit'", AppCompatTextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.review, "field 'review' and method 'onClick'");
    target.review = Utils.castView(view, R.id.review, "field 'review'", AppCompatButton.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RWordCenterFrag target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.learn = null;
    target.spell = null;
    target.dictate = null;
    target.test = null;
    target.path = null;
    target.vocabulary = null;
    target.unit = null;
    target.review = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // holding it after unbind.
    previewView.setOnClickListener(null);
    previewView = null;
    learnView.setOnClickListener(null);
    learnView = null;
    spellView.setOnClickListener(null);
    spellView = null;
    dictateView.setOnClickListener(null);
    dictateView = null;
    testView.setOnClickListener(null);
    testView = null;
    vocabularyView.setOnClickListener(null);
    vocabularyView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
  }
}
