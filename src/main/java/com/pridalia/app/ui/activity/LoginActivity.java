/*
 * Runs the login screen. It fills the account and password fields from the most recently used
 * stored account, and keeps the login button's look in step with both fields and the agreement
 * check box. It sends the trimmed credentials to the presenter, which answers through
 * onLoginResult. On success, that method saves the remember and auto-login choices to SpUtil, the
 * DAO and the app object, then opens the next screen chosen by the user's navi code. initListener
 * creates the DAO and the account pop window that initData later wires up, so initListener has to
 * run first. A greeting, a hint line and a Lottie animation are picked from the current hour.
 */
package com.pridalia.app.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.dialog.AccountPopWindow;
import com.pridalia.app.dialog.UpdateDialog3;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.entity.UserBeanDao;
import com.pridalia.app.mvp.contract.LoginContract;
import com.pridalia.app.mvp.presenter.LoginPresenter;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.NetworkUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginActivity extends BaseActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract.LoginView {
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Zero means none yet,
     * so the first press can only show the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Receives the greeting picked by updateGreeting.
     */
    @BindView(R.id.tv_moning)//早上好
            TextView tvMoning;
    /**
     * Receives the hint sentence that goes with the greeting.
     */
    @BindView(R.id.tv_moning_content)
            TextView tvDateContent;
    @BindView(R.id.tv_oo)
    TextView agreementTextView;
    //输入账号框
    @BindView(R.id.accountEditText)
    AppCompatEditText accountEditText;
    /**
     * Shows the account clear button only while the field holds text. It is attached to the field
     * in initData.
     */
    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(accountEditText.getText().toString())) {
                clearAccountButton.setVisibility(View.GONE);
            } else {
                clearAccountButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    //密码框
    @BindView(R.id.passwordEditText)
    AppCompatEditText passwordEditText;
    //登录按钮
    @BindView(R.id.login)
    AppCompatButton loginButton;
    //记住密码
    @BindView(R.id.switch_remember_password)
    CheckBox swRememberPassword;
    //自动登录
    @BindView(R.id.switch_automatic_logon)
    CheckBox swAutoLogin;
    /**
     * Same rule as accountWatcher, for the password field and its clear button.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
                clearPassWordButton.setVisibility(View.GONE);
            } else {
                clearPassWordButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @BindView(R.id.clearAccountButton)
    AppCompatImageView clearAccountButton;
    @BindView(R.id.clearPassWordButton)
    AppCompatImageView clearPassWordButton;
    @BindView(R.id.accountListButton)
    AppCompatImageView accountListButton;
    @BindView(R.id.accountLayout)
    RelativeLayout accountLayout;

    /**
     * Created in initListener and given the stored accounts by loadAccountList; initData adds its
     * item and dismiss listeners.
     */
    AccountPopWindow accountPopWindow;

    /**
     * Clearing a field with setText(null) fires that field's watchers, so its clear button hides
     * and the login button takes its disabled look.
     */
    @Override
    @OnClick({R.id.accountListButton, R.id.clearAccountButton, R.id.login, R.id.clearPassWordButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accountListButton:
                showAccountPopWindow();
                break;
            case R.id.clearAccountButton:
                accountEditText.setText(null);
                break;
            case R.id.clearPassWordButton:
                passwordEditText.setText(null);
                break;
            case R.id.login:
                doLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Agreement check box. doLogin refuses to log in until it is ticked, and the button's look
     * follows it.
     */
    @BindView(R.id.cb)
    CheckBox cb;
    //播放动画
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    /**
     * Built on the first call to showPermissionDialog and reused afterwards.
     */
    AlertDialog permissionDialog;

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", (dialog, which) -> {
                        dismissPermissionDialog();
                        // Both buttons dismiss the dialog first. The positive one then opens the
                        // system app-details page for the package, where permissions can be
                        // granted by hand.
                        Uri packageURI = Uri.parse("package:" + "com.pridalia.app");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    })
                    .setNegativeButton("取消", (dialog, which) -> dismissPermissionDialog())
                    .create();
        }
        permissionDialog.show();
    }

    /**
     * Sizes the window to the account row's current width and drops it just under the row, 2
     * pixels higher. The arrow switches to the pulled-down icon only if the window is really
     * showing; the dismiss listener in initData restores the normal icon.
     */
    private void showAccountPopWindow() {
        accountPopWindow.setWidth(accountLayout.getWidth());
        accountPopWindow.showAsDropDown(accountLayout, 0, -2);
        accountPopWindow.update();
        if (accountPopWindow.isShowing()) {
            accountListButton.setImageResource(R.mipmap.entrypage_icon_pulldown);
        }
    }


    /**
     * Loads the named animation asset and plays it looping, replacing whatever was playing.
     */
    private void playAnimation(String fileName) {
        lottieAnimationView.setAnimation(fileName);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }

    /**
     * Returned by createPresenter and replaced by setPresenter, so doLogin calls whichever
     * instance was set last.
     */
    private LoginPresenter presenter = new LoginPresenter();
    /**
     * Checked one by one in requestPermissions, and requested as a whole when any is missing.
     */
    String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
    };
    /**
     * Rebuilt on each requestPermissions call with the entries not yet granted.
     */
    List<String> deniedPermissions = new ArrayList<>();

    /**
     * Ties the permission result in onRequestPermissionsResult to the request made in
     * requestPermissions.
     */
    private final int PermissionRequestCode = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_index;
    }

    @Override
    protected void initView() {
        // The notification prompt is skipped once the "is_no" flag is true in SpUtil.
        if (!SpUtil.getInstance().getBoolean("is_no"))
            showUpdateDialog();
        // These two listeners keep the rule that auto-login implies remember-password. Ticking
        // auto-login ticks remember, and unticking remember unticks auto-login.
        swAutoLogin.setOnCheckedChangeListener((buttonView, isChecked) -> {//自动登陆  记住密码
            if (isChecked) {
                swRememberPassword.setChecked(true);
            }
        });
        swRememberPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                swAutoLogin.setChecked(false);
            }
        });
        // The box starts ticked once any login has returned user data, because onLoginResult
        // stores "is_agree" then.
        if (SpUtil.getInstance().getBoolean("is_agree"))
            cb.setChecked(true);
        String agreementText = "我已阅读并同意用户协议和隐私政策";
        SpannableStringBuilder spanString = new SpannableStringBuilder(agreementText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1AD496"));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#1AD496"));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, PrivacyDetailsActivity.class);
                intent.putExtra("url", "https://app.vendor.example/app/agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        };
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, PrivacyDetailsActivity.class);
                intent.putExtra("url", "https://app.vendor.example/app/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        };


        // The text is 16 characters long and the ends are exclusive. Offsets 7 to 11 cover the
        // user agreement words and 12 to 16 cover the privacy policy words; each range gets the
        // green colour and a link to its page.
        spanString.setSpan(clickableSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(privacyClickSpan, 12, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(privacyColorSpan, 12, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(foregroundColorSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(spanString);
        //更新时间
        updateGreeting(tvMoning);
        // Sets the starting look from the two fields alone; unlike the watchers below, it does not
        // consult the agreement box.
        if (isInputValid(accountEditText.getText().toString(), passwordEditText.getText().toString()))
            loginButton.setBackgroundResource(R.drawable.selector_login_btm_bg);
        else loginButton.setBackgroundResource(R.drawable.shape_login_btn_disabled);
        // With both fields filled, the button takes its active look only while the agreement box
        // is ticked; with the box unticked the look is left as it was. An empty field always gives
        // the disabled look. Only the background changes; doLogin repeats these checks itself.
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isInputValid(accountEditText.getText().toString(), passwordEditText.getText().toString())) {
                    if (cb.isChecked())
                        loginButton.setBackgroundResource(R.drawable.selector_login_btm_bg);
                } else
                    loginButton.setBackgroundResource(R.drawable.shape_login_btn_disabled);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isInputValid(accountEditText.getText().toString(), passwordEditText.getText().toString())) {
                    if (cb.isChecked())
                        loginButton.setBackgroundResource(R.drawable.selector_login_btm_bg);
                } else
                    loginButton.setBackgroundResource(R.drawable.shape_login_btn_disabled);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Ticking gives the active look only when both fields are non-empty, and unticking always
        // gives the disabled look.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (TextUtils.isEmpty(accountEditText.getText().toString()) || TextUtils.isEmpty(passwordEditText.getText().toString())) {
                    loginButton.setBackgroundResource(R.drawable.shape_login_btn_disabled);
                } else {
                    loginButton.setBackgroundResource(R.drawable.selector_login_btm_bg);
                }
            } else {
                loginButton.setBackgroundResource(R.drawable.shape_login_btn_disabled);
            }
        });
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * True when both strings are non-empty. Nothing is trimmed here, so a field holding only
     * spaces counts as filled, whereas doLogin trims before testing.
     */
    private boolean isInputValid(String account, String pwd) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        return true;
    }


    /**
     * Copies the stored account at index into the form and puts the cursor after the user ID.
     * Remember-password is set before auto-login, and a ticked auto-login ticks remember through
     * its listener anyway. The index must lie within userBeans, which loadAccountList fills.
     */
    private void fillFieldsFromUser(int index) {
        UserBean userBean = userBeans.get(index);
        accountEditText.setText(userBean.getUserId());
        accountEditText.setSelection(userBean.getUserId().length());
        swRememberPassword.setChecked(userBean.getSavePsd());
        passwordEditText.setText(userBean.getPassword());
        swAutoLogin.setChecked(userBean.getAutoLogin());
    }

    /**
     * Taken from the application's DAO session in initListener.
     */
    UserBeanDao userBeanDao;

    @Override
    protected void initListener() {
        // The DAO and the pop window must both exist before loadAccountList, which queries the one
        // and fills the other.
        userBeanDao = MyApplication.getDaoSession().getUserBeanDao();
        accountPopWindow = new AccountPopWindow(this);
        loadAccountList();
    }

    /**
     * Works only after showPermissionDialog has built the dialog.
     */
    private void dismissPermissionDialog() {
        permissionDialog.cancel();
    }

    /**
     * Collects the permissions not yet granted. If at least one is missing, it requests the whole
     * list again under PermissionRequestCode, not only the missing ones.
     */
    private void requestPermissions() {
        deniedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions, PermissionRequestCode);
        }
    }

    /**
     * Two presses within 2000 ms exit the app. For example, a press at 5000 ms shows the toast and
     * records 5000. A second press at 6500 ms sees 1500, which is not above 2000, so the app
     * exits; a second press at 7500 ms would see 2500 and only show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToastRes(R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry is enough to show the dialog pointing to settings.
        if (PermissionRequestCode == requestCode) {
            boolean isPermissionDisabled = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isPermissionDisabled = true;
                }
            }
            if (isPermissionDisabled) {
                showPermissionDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        accountEditText.setOnFocusChangeListener((v, hasFocus) -> {
        });
        passwordEditText.setOnFocusChangeListener((v, hasFocus) -> {
        });
        // The window holds the same list that loadAccountList passed in, so the tapped position
        // maps straight to an index in userBeans.
        accountPopWindow.setListener((view, position) -> {
            fillFieldsFromUser(position);
        });
        accountEditText.addTextChangedListener(accountWatcher);
        passwordEditText.addTextChangedListener(passwordWatcher);
        accountPopWindow.setOnDismissListener(() -> {
            accountListButton.setImageResource(R.mipmap.entrypage_icon_pulldown_normal);
        });
    }

    /**
     * User returned by the last successful login, with its user ID replaced by the typed account.
     * saveLoginState writes it out.
     */
    UserBean currentUser;

    /**
     * Needs currentUser set and the fields filled by doLogin. The password goes to SpUtil and to
     * the stored user only when remember-password is ticked; otherwise an empty string goes there,
     * while app.password always gets the typed one. Setting the login time to now puts this
     * account first in the next loadAccountList, which sorts by login time descending.
     */
    private void saveLoginState() {
        currentUser.setAutoLogin(swAutoLogin.isChecked());
        currentUser.setSavePsd(swRememberPassword.isChecked());
        if (swRememberPassword.isChecked()) {
            password = inputPassword;
        } else {
            password = "";
        }
        SpUtil.getInstance().putString("account", account);
        SpUtil.getInstance().putString("password", password);
        if (swAutoLogin.isChecked())
            SpUtil.getInstance().putBoolean("autoLogin", true);
        else
            SpUtil.getInstance().putBoolean("autoLogin", false);
        currentUser.setPassword(password);
        currentUser.setLoginTime(System.currentTimeMillis());
        userBeanDao.insertOrReplace(currentUser);
        app.account = inputAccount;
        app.userId = account;
        app.password = inputPassword;
        app.aid = currentUser.getAid();
        app.nickName = currentUser.getNickName();
    }

    /**
     * Stored accounts, newest login first; index 0 prefills the form.
     */
    private List<UserBean> userBeans;

    /**
     * 加载登录列表信息
     */
    private void loadAccountList() {
        userBeans = userBeanDao.queryBuilder().orderDesc(UserBeanDao.Properties.LoginTime).build().list();
        // With no stored account, the form is cleared, the list arrow is hidden, and the clear
        // button is aligned to its parent's right edge.
        if (userBeans == null || userBeans.size() == 0) {
            accountEditText.setText(null);
            passwordEditText.setText(null);
            swRememberPassword.setChecked(false);
            swAutoLogin.setChecked(false);
            accountListButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clearAccountButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            clearAccountButton.setLayoutParams(layoutParams);
            clearAccountButton.setVisibility(View.GONE);
            clearPassWordButton.setVisibility(View.GONE);
        } else {
            fillFieldsFromUser(0);
            accountPopWindow.setData((ArrayList<UserBean>) userBeans, userBeanDao);
        }
    }

    /**
     * account always equals inputAccount. password starts as the typed password, and
     * saveLoginState blanks it when remember-password is off.
     */
    private String password;
    private String account;

    private String inputAccount;
    private String inputPassword;

    /**
     * Both inputs are trimmed, so a field holding only spaces counts as empty here. The agreement
     * check comes before the empty check, so when both fail only the agreement toast shows. The
     * button is disabled before the network check; when offline it is re-enabled at once, and when
     * online it stays disabled while the request is pending.
     */
    private void doLogin() {
        inputAccount = accountEditText.getText().toString().trim();
        inputPassword = passwordEditText.getText().toString().trim();
        account = inputAccount;
        password = inputPassword;
        if (!cb.isChecked()) {
            showToast("请勾选同意用户协议和隐私政策");
            return;
        }
        if (TextUtils.isEmpty(inputAccount) || TextUtils.isEmpty(inputPassword)) {
            showToastRes(R.string.empty_user_pwd);
            return;
        }
        loginButton.setEnabled(false);
        if (NetworkUtil.isConnected(this)) {
            loginButton.setText(R.string.logining);
            // Cleared first, so no value from an earlier attempt stays next to the new user ID and
            // password.
            extras.clear();
            extras.put("userId", account);
            extras.put("pwd", password);
            presenter.login(account, password);
        } else {
            showToastRes(R.string.cannot_connect_internet);
            loginButton.setEnabled(true);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showResult(boolean result, String s) {

    }

    /**
     * Picks text and animation from the hour. Hours 6 to 11 give the morning set with sun.json, 12
     * to 17 the afternoon set with sun.json, and all others the evening set with moon.json; at
     * 18:30 the hour is 18, so the evening text and the moon animation play. The three ranges
     * don't overlap, so exactly one branch runs.
     */
    private void updateGreeting(TextView textView) {
        Date date = new Date();
        //判断时间的早中晚
        if (date.getHours() >= 6 && date.getHours() < 12) {
            textView.setText("早上好");
            tvDateContent.setText("一日之计在于晨，此时记单词事半功倍哦～");
            playAnimation("sun.json");
        }
        if (date.getHours() >= 12 && date.getHours() < 18) {
            textView.setText("下午好");
            tvDateContent.setText("学而时习之，及时复习才能记的更牢哦～");
            playAnimation("sun.json");
        }
        if (date.getHours() < 6 || date.getHours() >= 18) {
            textView.setText("晚上好");
            tvDateContent.setText("吾日三省吾身，单词会背乎？会说乎？会写乎？");
            playAnimation("moon.json");
        }

    }

// 更新

    private void showUpdateDialog() {
        // The dialog appears only when notifications are off for the app, and setCancelable(false)
        // keeps back presses and outside taps from closing it.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            UpdateDialog3 crashDialog = new UpdateDialog3(this, R.style.dialog_update);
            crashDialog.setCancelable(false);
            crashDialog.show();
        }
    }

    @Override
    public void enableLoginButton() {
        // Lets the presenter turn the button back on without a login result.
        loginButton.setEnabled(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onLoginResult(BaseInfo<UserBean> userBean) {
        // Null data is treated as a wrong password before the code is looked at. Any returned data
        // marks the agreement as accepted for later launches.
        if (userBean.getData() == null) {
            Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
            loginButton.setEnabled(true);
            loginButton.setText("登录");
        } else {
            SpUtil.getInstance().putBoolean("is_agree", true);
            switch (userBean.getCode()) {
                case 0:
                    currentUser = userBean.getData();
                    // The typed account replaces the server's user ID, so the stored row, SpUtil
                    // and app.userId all use what was typed.
                    currentUser.setUserId(account);
                    app.user = currentUser;
                    // Only user type 4 is let in; any other type gets the wrong-credentials toast
                    // and a re-enabled button.
                    if (currentUser.getUserType() == 4) {
                        saveLoginState();
                        SpUtil.getInstance().putBoolean("is_login", true);
                        Intent intent = new Intent(activity, HomeActivity.class);

                        // An incomplete profile goes to the welcome screen with the navi code as
                        // planType, and the navi code switch below is skipped.
                        if (currentUser.getInfoImperfect()) {
                            Intent welcomeIntent = new Intent(activity, WelcomeActivity.class);
                            welcomeIntent.putExtra("planType", currentUser.getNaviCode());
                            startActivity(welcomeIntent);
                            finish();
                        } else {
                            //跳转初次制定计划
                            switch ((int) currentUser.getNaviCode()) {
                                // Navi codes 4, 3 and 2 mark the user as having a study plan and
                                // open the stage, weekly or daily plan screen. Codes 1 and 0 mark
                                // no plan: 1 opens the welcome screen and 0 opens HomeActivity
                                // with planType "0". Each branch finishes this activity.
                                case 4: {
                                    app.hasStudyPlan = true;
                                    IntentUtil.startActivity(activity, StageTeamActivity.class);
                                    finish();
                                    break;
                                }
                                case 3:
                                    app.hasStudyPlan = true;
                                    IntentUtil.startActivity(activity, WeeklyPlanActivity.class);
                                    finish();
                                    break;
                                case 2:
                                    app.hasStudyPlan = true;
                                    IntentUtil.startActivity(activity, DailyPlanActivity.class);
                                    finish();
                                    break;
                                case 1:
                                    app.hasStudyPlan = false;
                                    IntentUtil.startActivity(activity, WelcomeActivity.class);
                                    finish();
                                    break;
                                case 0:
                                    app.hasStudyPlan = false;
                                    intent.putExtra("planType", "0");
                                    startActivity(intent);
                                    // Called right after startActivity so the slide-from-bottom
                                    // transition applies to this launch.
                                    overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
                                    finish();
                                    break;
                            }


                        }
                    } else {
                        showToastRes(R.string.error_user_pwd);
                        loginButton.setText(R.string.login);
                        loginButton.setEnabled(true);
                    }
                    break;
                case 40002://账号过期
                    loginButton.setText(R.string.login);
                    showToastRes(R.string.account_overdue);
                    loginButton.setEnabled(true);
                    break;
                case 40001://帐号/密码错误
                    showToastRes(R.string.error_user_pwd);
                    loginButton.setText(R.string.login);
                    loginButton.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


}
