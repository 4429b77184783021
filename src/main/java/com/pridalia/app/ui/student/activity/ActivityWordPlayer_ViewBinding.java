/*
 * Connects the layout's views to ActivityWordPlayer's bound fields, routes six buttons' clicks to
 * its onClick, and undoes both in unbind. The constructor looks up each required id under a root
 * view and fails at once if one is absent or of the wrong type. It keeps every clickable view in
 * its own fields, because three of the buttons have no field on the activity. unbind may run only
 * once: it nulls the activity fields, detaches each click listener and drops its own references.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityWordPlayer_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ActivityWordPlayer target;

  private View startPlayView;
  private View playView;
  private View playOrderView;
  private View moreSettingView;
  private View previousView;
  private View nextView;

  @UiThread
  public ActivityWordPlayer_ViewBinding(ActivityWordPlayer target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWordPlayer_ViewBinding(final ActivityWordPlayer target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.completeTextView = Utils.findRequiredViewAsType(source, R.id.completeTextView, "field 'completeTextView'", TextView.class);
    target.answerListView = Utils.findRequiredViewAsType(source, R.id.answerListView, "field 'answerListView'", ListView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'answerLayout'", LinearLayout.class);
    target.syllable1TextView = Utils.findRequiredViewAsType(source, R.id.syllable1TextView, "field 'syllable1TextView'", TextView.class);
    target.meaningTextView = Utils.findRequiredViewAsType(source, R.id.meaningTextView, "field 'meaningTextView'", TextView.class);
    target.dictateMode = Utils.findRequiredViewAsType(source, R.id.dictateMode, "field 'dictateMode'", LinearLayout.class);
    target.listeningMode = Utils.findRequiredViewAsType(source, R.id.listeningMode, "field 'listeningMode'", TextView.class);
    target.engTextView = Utils.findRequiredViewAsType(source, R.id.engTextView, "field 'engTextView'", TextView.class);
    target.syllableTextView = Utils.findRequiredViewAsType(source, R.id.syllableTextView, "field 'syllableTextView'", TextView.class);
    target.chnTextView = Utils.findRequiredViewAsType(source, R.id.chnTextView, "field 'chnTextView'", TextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.followLayout, "field 'followLayout'", RelativeLayout.class);
    target.modeNameTextView = Utils.findRequiredViewAsType(source, R.id.modeNameTextView, "field 'modeNameTextView'", TextView.class);
    // A button bound to both a field and onClick is found once and then cast, so the same view
    // receives the field and the listener.
    view = Utils.findRequiredView(source, R.id.startPlayButton, "field 'startPlayButton' and method 'onClick'");
    target.startPlayButton = Utils.castView(view, R.id.startPlayButton, "field 'startPlayButton'", Button.class);
    startPlayView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the clicked view to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.startLayout, "field 'startLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.wordIndexTextView = Utils.findRequiredViewAsType(source, R.id.wordIndexTextView, "field 'wordIndexTextView'", TextView.class);
    target.totalWordTextView = Utils.findRequiredViewAsType(source, R.id.totalWordTextView, "field 'totalWordTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playButton, "field 'playButton' and method 'onClick'");
    target.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", Button.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playOrderButton, "field 'playOrderButton' and method 'onClick'");
    target.playOrderButton = Utils.castView(view, R.id.playOrderButton, "field 'playOrderButton'", Button.class);
    playOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.playLayout, "field 'playLayout'", RelativeLayout.class);
    // The activity has no field for this button, so only this class keeps the view, for unbind.
    view = Utils.findRequiredView(source, R.id.moreSettingButton, "method 'onClick'");
    moreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previousButton, "method 'onClick'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it clears every field set above, removes the six listeners
   * and releases the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityWordPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.completeTextView = null;
    target.answerListView = null;
    target.answerLayout = null;
    target.syllable1TextView = null;
    target.meaningTextView = null;
    target.dictateMode = null;
    target.listeningMode = null;
    target.engTextView = null;
    target.syllableTextView = null;
    target.chnTextView = null;
    target.followLayout = null;
    target.modeNameTextView = null;
    target.startPlayButton = null;
    target.startLayout = null;
    target.progressBar = null;
    target.wordIndexTextView = null;
    target.totalWordTextView = null;
    target.playButton = null;
    target.playOrderButton = null;
    target.progressLayout = null;
    target.playLayout = null;

    // Detaching the listeners stops the views from referring to the activity after unbind.
    startPlayView.setOnClickListener(null);
    startPlayView = null;
    playView.setOnClickListener(null);
    playView = null;
    playOrderView.setOnClickListener(null);
    playOrderView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
