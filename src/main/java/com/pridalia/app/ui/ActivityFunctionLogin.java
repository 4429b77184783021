/*
 * Login screen that fills its form from accounts stored locally, sends the typed credentials to
 * the server, and on success saves the login choices and opens a home screen based on the user's
 * type. initView opens the DAO and popup and loads the stored accounts, then initListener wires
 * focus, text and popup callbacks. It relies on accountPopup already existing, so initView must
 * run first. A tap on loginButton runs login, whose callback calls saveLoginInfo, starts the home
 * activity and finishes this one. The fields account, password and currentUser are shared between
 * login and saveLoginInfo, and the results are copied onto the app object.
 */
package com.pridalia.app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.dialog.AccountPopWindow;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.entity.UserBeanDao;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.ui.parent.activity.ParentIndexActivity;
import com.pridalia.app.ui.student.activity.ActivityFunctionIndex;
import com.pridalia.app.ui.teacher.activity.TeacherIndexActivity;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.NetworkUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityFunctionLogin extends BaseActivity {
    @BindView(R.id.accountEditText)
    EditText accountEditText;
    @BindView(R.id.accountListButton)
    Button accountListButton;
    @BindView(R.id.clearAccountButton)
    Button clearAccountButton;
    @BindView(R.id.accountLayout)
    RelativeLayout accountLayout;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.clearPassWordButton)
    Button clearPassWordButton;
    @BindView(R.id.passwordLayout)
    RelativeLayout passwordLayout;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.login_parent_layout)
    RelativeLayout loginParentLayout;
    @BindView(R.id.cb_remember_password)
    CheckBox cbRememberPassword;
    @BindView(R.id.cb_auto_login)
    CheckBox cbAutoLogin;
    /**
     * Dropdown of stored accounts; it gets the same list as userList, so a clicked position
     * indexes straight into userList.
     */
    AccountPopWindow accountPopup;
    UserBeanDao userDao;
    /**
     * Set from the server response in the login callback and read by saveLoginInfo, which must
     * only run after it is assigned.
     */
    UserBean currentUser;
    /*从界面中获取的账号密码*/
    private String inputAccount, inputPassword;
    /*保存到本地的账号密码*/
    private String account, password;
    private InputMethodManager inputMethodManager;
    private List<UserBean> userList;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * exit toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Shows the clear button only while the account field has text, so clearing the field by any
     * means also hides the button.
     */
    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(accountEditText.getText().toString())) {
                clearAccountButton.setVisibility(View.GONE);
            } else {
                clearAccountButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Same rule as accountWatcher, for the password field and its clear button.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
                clearPassWordButton.setVisibility(View.GONE);
            } else {
                clearPassWordButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_login;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The DAO must exist before initAccountList queries it and before saveLoginInfo writes to
        // it.
        userDao = MyApplication.getDaoSession().getUserBeanDao();
        // Created before initAccountList, whose non-empty branch passes data to this popup.
        accountPopup = new AccountPopWindow(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initAccountList();
    }

    /**
     * 初始化登录账号选择框
     */
    private void initAccountList() {
        // 按登录时间排序的本地账号
        userList = userDao.queryBuilder().orderDesc(UserBeanDao.Properties.LoginTime)
                .build().list();
        // With no stored accounts the form is reset and the dropdown button is hidden; the clear
        // button is then pinned to the parent's right edge to take the space the dropdown button
        // left.
        if (userList == null || userList.size() == 0) {
            accountEditText.setText("");
            passwordEditText.setText("");
            cbRememberPassword.setChecked(false);
            cbAutoLogin.setChecked(false);
            accountListButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clearAccountButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            clearAccountButton.setLayoutParams(layoutParams);
            clearAccountButton.setVisibility(View.GONE);
            clearPassWordButton.setVisibility(View.GONE);
        } else {
            // Index 0 is the most recent login, because the query orders by LoginTime descending.
            fillAccount(0);
            accountPopup.setData((ArrayList) userList, userDao);
        }
    }

    /**
     * 选择账号填充账号信息
     */
    private void fillAccount(int position) {
        // position must be a valid index into userList; the popup's positions match because it
        // holds the same list.
        UserBean userBean = userList.get(position);
        accountEditText.setText(userBean.getUserId());
        // Moves the cursor to the end of the filled account id.
        accountEditText.setSelection(userBean.getUserId().length());
        cbRememberPassword.setChecked(userBean.getSavePsd());
        // An account saved with remember-password off has an empty stored password, so the field
        // fills empty.
        passwordEditText.setText(userBean.getPassword());
        cbAutoLogin.setChecked(userBean.getAutoLogin());
    }

    @Override
    protected void initListener() {
        // Swaps the wrapper layout's background to show which field has focus.
        accountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    accountLayout.setBackgroundResource(R.drawable.edit_text_focused);
                } else {
                    accountLayout.setBackgroundResource(R.drawable.edit_text_unfocused);
                }
            }
        });
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    passwordLayout.setBackgroundResource(R.drawable.edit_text_focused);
                } else {
                    passwordLayout.setBackgroundResource(R.drawable.edit_text_unfocused);
                }
            }
        });
        accountEditText.addTextChangedListener(accountWatcher);
        passwordEditText.addTextChangedListener(passwordWatcher);
        // Picking an account in the popup refills the whole form, checkboxes included, from that
        // stored entry.
        accountPopup.setListener(new CourseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                fillAccount(position);
            }
        });
        // showAccountList changes the arrow and the layout background, so dismissal restores the
        // down arrow and the background that matches the current focus.
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                accountListButton.setBackgroundResource(R.mipmap.acc_down);
                if (accountEditText.hasFocus()) {
                    accountLayout.setBackgroundResource(R.drawable.edit_text_focused);
                } else {
                    accountLayout.setBackgroundResource(R.drawable.edit_text_unfocused);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.login_parent_layout, R.id.accountListButton, R.id.clearAccountButton, R.id.loginButton, R.id.clearPassWordButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_parent_layout:
                // Tapping the background hides the soft keyboard.
                inputMethodManager.hideSoftInputFromWindow(loginParentLayout.getWindowToken(), 0);
                break;
            case R.id.clearAccountButton:
                // Clearing the text also fires accountWatcher, which hides this button.
                accountEditText.setText(null);
                break;
            case R.id.accountListButton:
                showAccountList();
                break;
            case R.id.clearPassWordButton:
                passwordEditText.setText(null);
                break;
            case R.id.loginButton:
                login();
                break;
        }
    }

    /**
     * 显示账号列表
     */
    private void showAccountList() {
        // update runs after showAsDropDown, and the open-state styling is applied only if the
        // popup really shows.
        accountPopup.showAsDropDown(accountLayout);
        accountPopup.update();
        if (accountPopup.isShowing()) {
            accountLayout.setBackgroundResource(R.drawable.login_input_radius);
            accountListButton.setBackgroundResource(R.mipmap.acc_up);
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Both values are trimmed, so input made only of spaces counts as empty below.
        inputAccount = accountEditText.getText().toString().trim();
        inputPassword = passwordEditText.getText().toString().trim();
        account = inputAccount;
        password = inputPassword;
        // The empty check runs before the button is disabled, so a rejected attempt leaves it
        // usable.
        if (TextUtils.isEmpty(inputAccount) || TextUtils.isEmpty(inputPassword)) {
            ToastUtil.show(R.string.empty_user_pwd);
            return;
        }
        // Disabled while a request is pending to stop repeat submissions; it is enabled again on
        // network failure, on codes 40001 and 40002, and when offline.
        loginButton.setEnabled(false);
        if (NetworkUtil.isConnected(this)) {
            loginButton.setText(R.string.logining);
            // The inherited params map is reused, so it is cleared to drop entries from an earlier
            // request.
            params.clear();
            params.put("userId", account);
            params.put("pwd", password);
            HttpClient.post(ApiUrls.LOGIN, params, new ResponseTCallBack<BaseInfo<UserBean>>() {
                @Override
                public void onFailure(IOException e) {
                    loginButton.setEnabled(true);
                }

                @Override
                protected void onSuccess(BaseInfo<UserBean> object) {
                    handleLogin(object);
                }

                protected void handleLogin(BaseInfo<UserBean> info) {
                    switch (info.getCode()) {
                        case 0:
                            // The returned user gets the typed account as its id, then is
                            // published to the app and saved before the next screen starts.
                            currentUser = info.getData();
                            currentUser.setUserId(account);
                            app.user = currentUser;
                            saveLoginInfo();
                            // User types 4, 32 and 1024 each open their own home screen; any other
                            // type opens none, but the activity still finishes below.
                            switch (currentUser.getUserType()) {
                                case 4: // 学生
                                    // Sets this flag only for students, before their home screen
                                    // starts.
                                    SpUtil.getInstance().putBoolean("getProgramOnline", true);
                                    IntentUtil.startActivity(context, ActivityFunctionIndex.class);
                                    break;
                                case 32: // 老师
                                    IntentUtil.startActivity(context, TeacherIndexActivity.class);
                                    break;
                                case 1024: // 家长
                                    IntentUtil.startActivity(context, ParentIndexActivity.class);
                                    break;
                            }
                            finish();
                            break;
                        // Code 40001 shows the wrong-credentials message and restores the button
                        // label and state.
                        case 40001:
                            showToast(R.string.error_user_pwd);
                            loginButton.setText(R.string.login);
                            loginButton.setEnabled(true);
                            break;
                        // Code 40002 shows the expired-account message and restores the button.
                        case 40002:
                            loginButton.setText(R.string.login);
                            showToast(R.string.account_overdue);
                            loginButton.setEnabled(true);
                            break;
                    }
                }
            });
        } else {
            showToast(R.string.cannot_connect_internet);
            loginButton.setEnabled(true);
        }
    }

    /**
     * 保存登陆信息
     */
    private void saveLoginInfo() {
        // Both checkbox states are stored on the user row, so fillAccount can restore them on the
        // next launch.
        currentUser.setAutoLogin(cbAutoLogin.isChecked());
        currentUser.setSavePsd(cbRememberPassword.isChecked());
        // With remember-password off, password becomes "", so preferences and the database row
        // keep an empty password while the typed one still reaches app.password below.
        if (cbRememberPassword.isChecked()) {
            password = inputPassword;
        } else {
            password = "";
        }
        SpUtil.getInstance().putString("account", account);
        SpUtil.getInstance().putString("password", password);
        if (cbAutoLogin.isChecked()) {
            SpUtil.getInstance().putBoolean("autoLogin", true);
        } else {
            SpUtil.getInstance().putBoolean("autoLogin", false);
        }
        currentUser.setPassword(password);
        // A fresh login time puts this account first in the next descending query.
        currentUser.setLoginTime(System.currentTimeMillis());
        // insertOrReplace overwrites a row with the same key instead of failing, so logging in
        // again updates the stored entry.
        userDao.insertOrReplace(currentUser);
        app.inputAccount = inputAccount;
        app.account = account;
        app.userId = account;
        // Always the typed password, whatever the remember setting.
        app.password = inputPassword;

        app.aid = currentUser.getAid();
        app.nickName = currentUser.getNickName();
    }

    /**
     * 退出应用
     */
    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms exits the app. For example, a press at t shows the
        // toast, and a press at t+1500 exits; at t+2500 the toast shows again and the window
        // restarts.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToast(R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }
}
