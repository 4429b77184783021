/*
 * Butter Knife binding for StudentInfoResetActivity: the constructor assigns its fourteen view
 * fields from required views under the source and routes clicks on the birthday and reset views to
 * the activity's onClick, where the view id picks the action. The birthday view is both a field
 * and a click target; reset is only a click target. unbind nulls every field, detaches both click
 * listeners, and can run only once.
 */
package com.pridalia.app.ui.teacher.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class StudentInfoResetActivity_ViewBinding implements Unbinder {
  private StudentInfoResetActivity target;

  /**
   * Kept so unbind can remove the listeners set on these views.
   */
  private View birthdayView;
  private View resetView;

  @UiThread
  public StudentInfoResetActivity_ViewBinding(StudentInfoResetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentInfoResetActivity_ViewBinding(final StudentInfoResetActivity target, View source) {
    this.target = target;

    target.stuId = Utils.findRequiredViewAsType(source, R.id.stuId, "field 'stuId'", AppCompatTextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextInputEditText.class);
    target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.nickNameTextView, "field 'nickNameTextView'", TextInputEditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    View view;
    // The view is fetched once as a plain View, then castView checks it is a TextInputEditText
    // before it is stored in the field; the quoted text names both uses for any error.
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onClick'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextInputEditText.class);
    birthdayView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, then passes
    // the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextInputEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextInputEditText.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextInputEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextInputEditText.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextInputEditText.class);
    target.realClass = Utils.findRequiredViewAsType(source, R.id.real_class, "field 'realClass'", TextInputEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextInputEditText.class);
    // No field is bound for reset, only the click handler.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    StudentInfoResetActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stuId = null;
    target.userName = null;
    target.nickNameTextView = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.birthday = null;
    target.tel = null;
    target.phone = null;
    target.qq = null;
    target.email = null;
    target.school = null;
    target.group = null;
    target.realClass = null;
    target.address = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
