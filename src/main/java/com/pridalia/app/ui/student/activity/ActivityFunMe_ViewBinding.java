/*
 * Connects ActivityFunMe to its layout. The constructor finds each required view by id, stores the
 * six display views in the activity's fields and attaches a click listener to each of eight menu
 * rows that forwards the tap to ActivityFunMe.onClick. The eight row views are kept in fields so
 * unbind can detach their listeners. unbind may run only once; it clears the activity's view
 * fields and the listeners, dropping the references into the view tree.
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
import com.pridalia.app.view.CircleImageView;

public class ActivityFunMe_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ActivityFunMe target;

  private View exitView;
  private View feedbackView;
  private View userInfoView;
  private View studyStatisView;
  private View helpView;
  private View aboutView;
  private View settingsView;
  private View messageView;

  @UiThread
  public ActivityFunMe_ViewBinding(ActivityFunMe target) {
    // Searches from the window's decor view, so any view in the activity's window can be found;
    // the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunMe_ViewBinding(final ActivityFunMe target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error, so layout ids and fields must stay in step.
    target.avatarRoundImageView = Utils.findRequiredViewAsType(source, R.id.avatarRoundImageView, "field 'avatarRoundImageView'", CircleImageView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.levelTextView, "field 'levelTextView'", TextView.class);
    target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.nickNameTextView, "field 'nickNameTextView'", TextView.class);
    target.levelProgressBar = Utils.findRequiredViewAsType(source, R.id.levelProgressBar, "field 'levelProgressBar'", ProgressBar.class);
    target.goldTextView = Utils.findRequiredViewAsType(source, R.id.goldTextView, "field 'goldTextView'", TextView.class);
    target.getScore = Utils.findRequiredViewAsType(source, R.id.getScore, "field 'getScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
    exitView = view;
    // The library's debouncing listener ignores a repeat tap that arrives before the earlier one
    // has been handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfoTextView, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.studyStatisTextView, "method 'onClick'");
    studyStatisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpTextView, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutTextView, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsTextView, "method 'onClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageTextView, "method 'onClick'");
    messageView = view;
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
    ActivityFunMe target = this.target;
    // A second call throws instead of clearing again. The target reference is dropped first, then
    // the fields it owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarRoundImageView = null;
    target.levelTextView = null;
    target.nickNameTextView = null;
    target.levelProgressBar = null;
    target.goldTextView = null;
    target.getScore = null;

    // Each listener holds the activity through target, so it is removed before the view reference
    // is dropped; the activity can then be released even if the view outlives it.
    exitView.setOnClickListener(null);
    exitView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    studyStatisView.setOnClickListener(null);
    studyStatisView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
