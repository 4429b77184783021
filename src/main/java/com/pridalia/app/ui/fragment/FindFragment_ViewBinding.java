/*
 * Wires a FindFragment to its inflated layout. The constructor looks up each view by id in the
 * source view and stores the progress bar, text view and image in the fragment's fields. It also
 * gives seven views a debouncing click listener that forwards to widgetClick. Every lookup is
 * required, so a layout missing any of these ids fails during construction instead of leaving a
 * null field. unbind reverses both steps and can run once per binding.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

/**
 * Binds the fragment's progress, text and image fields and routes seven clickable views to
 * widgetClick; unbind must run before the fragment's views are discarded.
 */
public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its run-once guard.
   */
  private FindFragment target;

  /**
   * Holds the same view as target.img, so its listener can still be removed after unbind has
   * nulled the fragment's field.
   */
  private View viewImg;

  private View viewGrabRedEnvelope;

  private View viewVocabularyTest;

  private View viewExcellentDictionary;

  private View viewOneSentenceDay;

  private View viewWordPk;

  private View viewWordCollection;

  /**
   * Runs on the main thread once the layout exists; every anonymous listener below captures
   * target, which is why the parameter is final.
   */
  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.progressDay = Utils.findRequiredViewAsType(source, R.id.progress_day, "field 'progressDay'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // The description string is used only in the error raised when the id is absent, and it names
    // both the field and the click method tied to this view.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'widgetClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    // Rapid repeat clicks are dropped by the debouncing listener. widgetClick then receives the
    // clicked view, so it has to tell all seven views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // These six views have no field on the fragment; the binding keeps its own reference only so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.re_grab_red_envelope, "method 'widgetClick'");
    viewGrabRedEnvelope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_vocabulary_test, "method 'widgetClick'");
    viewVocabularyTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_excellent_dictionary, "method 'widgetClick'");
    viewExcellentDictionary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_one_sentence_day, "method 'widgetClick'");
    viewOneSentenceDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_word_pk, "method 'widgetClick'");
    viewWordPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_word_collection, "method 'widgetClick'");
    viewWordCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is nulled before anything is cleared, so a second call
    // fails the check and throws instead of touching cleared references.
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressDay = null;
    target.tvProgress = null;
    target.img = null;

    // Removing each listener detaches the anonymous listener, and the fragment it captured, from
    // the view.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewGrabRedEnvelope.setOnClickListener(null);
    viewGrabRedEnvelope = null;
    viewVocabularyTest.setOnClickListener(null);
    viewVocabularyTest = null;
    viewExcellentDictionary.setOnClickListener(null);
    viewExcellentDictionary = null;
    viewOneSentenceDay.setOnClickListener(null);
    viewOneSentenceDay = null;
    viewWordPk.setOnClickListener(null);
    viewWordPk = null;
    viewWordCollection.setOnClickListener(null);
    viewWordCollection = null;
  }
}
