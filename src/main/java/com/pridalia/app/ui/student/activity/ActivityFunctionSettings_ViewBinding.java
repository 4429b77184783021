/*
 * Connects ActivityFunctionSettings' view fields to the layout and sends taps on the reminder time
 * text and the update-version row to the activity's onClick. The constructor assigns nine fields
 * and attaches two debouncing click listeners. unbind clears them once, and a second call throws.
 */
package com.pridalia.app.ui.student.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.SwitchButton;

public class ActivityFunctionSettings_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ActivityFunctionSettings target;

  /**
   * Kept only so unbind can remove the click listeners; the update-version row has no field on the
   * activity.
   */
  private View viewRemindTime;

  private View viewUpdateVersion;

  @UiThread
  public ActivityFunctionSettings_ViewBinding(ActivityFunctionSettings target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunctionSettings_ViewBinding(final ActivityFunctionSettings target, View source) {
    this.target = target;

    View view;
    // remindTime is both a field and a click target, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.remindTime, "field 'remindTime' and method 'onClick'");
    target.remindTime = Utils.castView(view, R.id.remindTime, "field 'remindTime'", TextView.class);
    viewRemindTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view is of another class.
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.rbChose = Utils.findRequiredViewAsType(source, R.id.rb_chose, "field 'rbChose'", AppCompatRadioButton.class);
    target.rbKeyboard = Utils.findRequiredViewAsType(source, R.id.rb_keyboard, "field 'rbKeyboard'", AppCompatRadioButton.class);
    target.inputType = Utils.findRequiredViewAsType(source, R.id.inputType, "field 'inputType'", RadioGroup.class);
    target.studyRemind = Utils.findRequiredViewAsType(source, R.id.studyRemind, "field 'studyRemind'", SwitchButton.class);
    target.studyRecommend = Utils.findRequiredViewAsType(source, R.id.studyRecommend, "field 'studyRecommend'", SwitchButton.class);
    target.studyVoice = Utils.findRequiredViewAsType(source, R.id.studyVoice, "field 'studyVoice'", SwitchButton.class);
    target.skinMode = Utils.findRequiredViewAsType(source, R.id.skinMode, "field 'skinMode'", SwitchButton.class);
    // Bound only for its click, which reaches the activity's onClick as R.id.updateVersionLayout.
    view = Utils.findRequiredView(source, R.id.updateVersionLayout, "method 'onClick'");
    viewUpdateVersion = view;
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
    ActivityFunctionSettings target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindTime = null;
    target.layoutTime = null;
    target.rbChose = null;
    target.rbKeyboard = null;
    target.inputType = null;
    target.studyRemind = null;
    target.studyRecommend = null;
    target.studyVoice = null;
    target.skinMode = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity.
    viewRemindTime.setOnClickListener(null);
    viewRemindTime = null;
    viewUpdateVersion.setOnClickListener(null);
    viewUpdateVersion = null;
  }
}
