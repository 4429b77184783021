/*
 * Looks up the login screen's views inside a root view, stores them in the activity's fields, and
 * sends clicks on five of them to the activity's single onClick method. The one-argument
 * constructor passes the window's decor view as the root to the two-argument constructor, which
 * does all the binding. Each clickable view is also kept in a field here, so unbind can detach its
 * listener after the activity's own fields have been nulled. unbind may run only once per binding;
 * a second call throws.
 */
package com.pridalia.app.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class ActivityFunctionLogin_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as the sign that bindings were already cleared.
   */
  private ActivityFunctionLogin target;

  /**
   * A separate reference to the same view as the activity's field, so unbind can still reach it
   * after that field is nulled.
   */
  private View accountListButtonView;

  private View clearAccountButtonView;

  private View clearPassWordButtonView;

  private View loginButtonView;

  private View loginParentLayoutView;

  @UiThread
  public ActivityFunctionLogin_ViewBinding(ActivityFunctionLogin target) {
    // The decor view is the root of the whole window, so any id in the content view is found; the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFunctionLogin_ViewBinding(final ActivityFunctionLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, using the quoted
    // description in the message.
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.accountEditText, "field 'accountEditText'", EditText.class);
    // Clickable views are found untyped, then cast; the untyped view is what is stored for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.accountListButton, "field 'accountListButton' and method 'onClick'");
    target.accountListButton = Utils.castView(view, R.id.accountListButton, "field 'accountListButton'", Button.class);
    accountListButtonView = view;
    // All five listeners call the same onClick, so the activity must tell the views apart by the
    // clicked view, for example by its id. The debouncing listener drops a click that arrives
    // while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAccountButton, "field 'clearAccountButton' and method 'onClick'");
    target.clearAccountButton = Utils.castView(view, R.id.clearAccountButton, "field 'clearAccountButton'", Button.class);
    clearAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.accountLayout, "field 'accountLayout'", RelativeLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearPassWordButton, "field 'clearPassWordButton' and method 'onClick'");
    target.clearPassWordButton = Utils.castView(view, R.id.clearPassWordButton, "field 'clearPassWordButton'", Button.class);
    clearPassWordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", RelativeLayout.class);
    target.cbRememberPassword = Utils.findRequiredViewAsType(source, R.id.cb_remember_password, "field 'cbRememberPassword'", CheckBox.class);
    target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cbAutoLogin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The parent layout is also clickable, so taps outside the inputs reach onClick too.
    view = Utils.findRequiredView(source, R.id.login_parent_layout, "field 'loginParentLayout' and method 'onClick'");
    target.loginParentLayout = Utils.castView(view, R.id.login_parent_layout, "field 'loginParentLayout'", RelativeLayout.class);
    loginParentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFunctionLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound even though the remaining steps
    // still run.
    this.target = null;

    target.accountEditText = null;
    target.accountListButton = null;
    target.clearAccountButton = null;
    target.accountLayout = null;
    target.passwordEditText = null;
    target.clearPassWordButton = null;
    target.passwordLayout = null;
    target.cbRememberPassword = null;
    target.cbAutoLogin = null;
    target.loginButton = null;
    target.loginParentLayout = null;

    // Removing each listener drops the anonymous class, which holds the final target captured in
    // the constructor.
    accountListButtonView.setOnClickListener(null);
    accountListButtonView = null;
    clearAccountButtonView.setOnClickListener(null);
    clearAccountButtonView = null;
    clearPassWordButtonView.setOnClickListener(null);
    clearPassWordButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginParentLayoutView.setOnClickListener(null);
    loginParentLayoutView = null;
  }
}
