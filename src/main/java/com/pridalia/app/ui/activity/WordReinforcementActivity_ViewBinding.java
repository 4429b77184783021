/*
 * Finds WordReinforcementActivity's required views under a root view, casts them into the
 * activity's fields, and hooks five of them to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the target first, then
 * nulls every bound field and detaches the five listeners; the view references are kept only until
 * then.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CustomKeyboard;
import com.pridalia.app.view.LoadingLayout;

/**
 * Binds WordReinforcementActivity's views and sends the clicks of its buttons to onClick(View), which
 * tells them apart by id. unbind may run only once.
 */
public class WordReinforcementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null here as a second call.
   */
  private WordReinforcementActivity target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View viewCommitButton;

  private View viewNextStepButton;

  private View viewReListenPronunciation2;

  private View viewTvSkip;

  private View viewReLoad;

  @UiThread
  public WordReinforcementActivity_ViewBinding(WordReinforcementActivity target) {
    // Binds against the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordReinforcementActivity_ViewBinding(final WordReinforcementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.commitButton, "field 'commitButton' and method 'onClick'");
    // castView checks the type and throws with the field description if the view is not a
    // RelativeLayout.
    target.commitButton = Utils.castView(view, R.id.commitButton, "field 'commitButton'", RelativeLayout.class);
    viewCommitButton = view;
    // The debouncing listener makes a rapid double tap reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same onClick(View), which tells them apart by id.
        target.onClick(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step; these views get no click handler.
    target.engExampleTextView = Utils.findRequiredViewAsType(source, R.id.engExampleTextView, "field 'engExampleTextView'", TextView.class);
    target.engTrTextView = Utils.findRequiredViewAsType(source, R.id.engTrTextView, "field 'engTrTextView'", TextView.class);
    target.errorrate = Utils.findRequiredViewAsType(source, R.id.errorrate, "field 'errorrate'", TextView.class);
    target.imgIsright = Utils.findRequiredViewAsType(source, R.id.img_isright, "field 'imgIsright'", ImageView.class);
    target.intensityProgressBar = Utils.findRequiredViewAsType(source, R.id.intensityProgressBar, "field 'intensityProgressBar'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.nextStepButton, "field 'nextStepButton' and method 'onClick'");
    target.nextStepButton = Utils.castView(view, R.id.nextStepButton, "field 'nextStepButton'", Button.class);
    viewNextStepButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'rateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_listen_pronunciation2, "field 're_listen_pronunciation2' and method 'onClick'");
    target.re_listen_pronunciation2 = Utils.castView(view, R.id.re_listen_pronunciation2, "field 're_listen_pronunciation2'", RelativeLayout.class);
    viewReListenPronunciation2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_load, "field 're_load' and method 'onClick'");
    target.re_load = Utils.castView(view, R.id.re_load, "field 're_load'", RelativeLayout.class);
    viewReLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.syllableTextView2 = Utils.findRequiredViewAsType(source, R.id.syllableTextView2, "field 'syllableTextView2'", TextView.class);
    target.tvRe = Utils.findRequiredViewAsType(source, R.id.tvRe, "field 'tvRe'", TextView.class);
    target.tv_n = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tv_n'", TextView.class);
    target.tvPlanProgress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
    // The view with this id in the layout must be a CustomKeyboard, or the cast throws.
    target.userInputEditText = Utils.findRequiredViewAsType(source, R.id.userInputEditText, "field 'userInputEditText'", CustomKeyboard.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    viewTvSkip = view;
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
    WordReinforcementActivity target = this.target;
    // A second unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.commitButton = null;
    target.engExampleTextView = null;
    target.engTrTextView = null;
    target.errorrate = null;
    target.imgIsright = null;
    target.intensityProgressBar = null;
    target.loadingLayout = null;
    target.nextStepButton = null;
    target.rateTextView = null;
    target.re_listen_pronunciation2 = null;
    target.re_load = null;
    target.syllableTextView2 = null;
    target.tvRe = null;
    target.tv_n = null;
    target.tvPlanProgress = null;
    target.userInputEditText = null;
    target.tv_skip = null;

    // Each listener is removed before its reference is dropped, so the views no longer call the
    // activity.
    viewCommitButton.setOnClickListener(null);
    viewCommitButton = null;
    viewNextStepButton.setOnClickListener(null);
    viewNextStepButton = null;
    viewReListenPronunciation2.setOnClickListener(null);
    viewReListenPronunciation2 = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewReLoad.setOnClickListener(null);
    viewReLoad = null;
  }
}
