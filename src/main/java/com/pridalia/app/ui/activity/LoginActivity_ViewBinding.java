/*
 * Binds the login screen's views to LoginActivity's fields. The constructor looks up each required
 * view in source, checks its type and assigns it, so a missing id or a wrong type fails at bind
 * time rather than later. The four clickable views get debouncing listeners that all forward to
 * target.onClick, and they are also kept here so that unbind can detach them. unbind nulls every
 * field it set and may run only once.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pridalia.app.R;

/**
 * Binds the login screen's views; the account list, clear and login buttons call onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * This field and the three below are kept only so that unbind can remove their click listeners.
   */
  private View accountListButtonView;

  private View clearAccountButtonView;

  private View loginView;

  private View clearPassWordButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the whole content is searched. It needs the
    // content view already set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field in the error raised when the view is missing or
    // has another type.
    target.tvMoning = Utils.findRequiredViewAsType(source, R.id.tv_moning, "field 'tvMoning'", TextView.class);
    target.tvDateContent = Utils.findRequiredViewAsType(source, R.id.tv_moning_content, "field 'tvDateContent'", TextView.class);
    target.agreementTextView = Utils.findRequiredViewAsType(source, R.id.tv_oo, "field 'agreementTextView'", TextView.class);
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.accountEditText, "field 'accountEditText'", AppCompatEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", AppCompatEditText.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.login, "field 'loginButton'", AppCompatButton.class);
    loginView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous click was
    // handled. All four buttons share target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swRememberPassword = Utils.findRequiredViewAsType(source, R.id.switch_remember_password, "field 'swRememberPassword'", CheckBox.class);
    target.swAutoLogin = Utils.findRequiredViewAsType(source, R.id.switch_automatic_logon, "field 'swAutoLogin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.clearAccountButton, "field 'clearAccountButton' and method 'onClick'");
    target.clearAccountButton = Utils.castView(view, R.id.clearAccountButton, "field 'clearAccountButton'", AppCompatImageView.class);
    clearAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearPassWordButton, "field 'clearPassWordButton' and method 'onClick'");
    target.clearPassWordButton = Utils.castView(view, R.id.clearPassWordButton, "field 'clearPassWordButton'", AppCompatImageView.class);
    clearPassWordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountListButton, "field 'accountListButton' and method 'onClick'");
    target.accountListButton = Utils.castView(view, R.id.accountListButton, "field 'accountListButton'", AppCompatImageView.class);
    accountListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.accountLayout, "field 'accountLayout'", RelativeLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so any later call sees the cleared
    // state.
    this.target = null;

    // Drops the activity's references to every view this binding set, including those without
    // listeners.
    target.tvMoning = null;
    target.tvDateContent = null;
    target.agreementTextView = null;
    target.accountEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.swRememberPassword = null;
    target.swAutoLogin = null;
    target.clearAccountButton = null;
    target.clearPassWordButton = null;
    target.accountListButton = null;
    target.accountLayout = null;
    target.cb = null;
    target.lottieAnimationView = null;

    // Removing the listeners stops the views from calling into an activity that is being torn
    // down.
    loginView.setOnClickListener(null);
    loginView = null;
    clearAccountButtonView.setOnClickListener(null);
    clearAccountButtonView = null;
    clearPassWordButtonView.setOnClickListener(null);
    clearPassWordButtonView = null;
    accountListButtonView.setOnClickListener(null);
    accountListButtonView = null;
  }
}
