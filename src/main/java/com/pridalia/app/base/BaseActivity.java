package com.pridalia.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.receiver.SessionReceiver;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.PermissionUtils;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Activity的基类
 *
 */
public abstract class BaseActivity<V extends MvpView, T extends BasePresenter<V>> extends AppCompatActivity
        implements View.OnClickListener, MvpView, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Base for activities that have no title bar. The subclass supplies the layout, the presenter
     * and the init hooks.
     */
    protected Resources resources;
    public MyApplication app;
    protected Activity activity;
    protected Context context;
    protected T presenter;
    protected HashMap<String, String> extras;
    /** The request parameters under the names the mid version's screens use (the same map). */
    protected HashMap<String, String> params, map;
    private SessionReceiver sessionReceiver = new SessionReceiver();

    /**
     * 弹出提示框
     *
     * @param msg 提示框内容
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    /**
     * 弹出提示框
     *
     * @param resId 提示框内容
     */
    public void showToastRes(int resId) {
        ToastUtil.show(resId);
    }

    public void showToast(int resId) {
        showToastRes(resId);
    }

    /**
     * 获取界面布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * 子类实现
     */
    protected void initView() {
    }

    /**
     * 子类实现
     * 设置监听 (under either name)
     */
    protected void initListener() {
    }

    protected void initListeners() {
    }

    /**
     * 子类实现
     * 加载需要的数据
     */
    protected abstract void initData();

    /**
     * Runs after initData: the mid version's home page checks the first login and loads there.
     */
    protected void checkFirstLoginAndLoad() {
    }

    /**
     * 子类实现
     * 创建 Presenter 实例 (under any of these names)
     */
    protected T createPresenter() {
        return onCreatePresenter();
    }

    protected T onCreatePresenter() {
        return initPresenter();
    }

    protected T initPresenter() {
        return null;
    }


    /**
     * 子类实现: the presenter made by createPresenter is handed on under each of these names.
     */
    protected void setPresenter(T presenter) {
    }

    protected void attachPresenter(T presenter) {
    }

    protected void bindPresenter(T presenter) {
    }

    protected void onPresenterReady(T presenter) {
    }

    protected void initPresenter(T presenter) {
    }

    protected void setTitleBar(T presenter) {
    }

    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.not_exit_push_left_in, R.anim.push_right_out);
    }

    public void initBase() {
        activity = this;
        // The presenter must already exist here, because onCreate calls createPresenter before
        // initBase. If it returns null, attach is skipped and onDestroy skips detach.
        if (null != presenter) {
            ((BasePresenter) presenter).attachView(this);
            // activity is assigned just above, so the presenter receives this activity and not
            // null.
            presenter.setActivity(activity);
        }
        // The presenter is handed to the subclass under each name it may use.
        setPresenter(presenter);
        attachPresenter(presenter);
        bindPresenter(presenter);
        onPresenterReady(presenter);
        initPresenter(presenter);
        setTitleBar(presenter);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        extras = new HashMap<>();
        params = map = extras;
        // Binding needs setContentView to have run already, which onCreate does first.
        ButterKnife.bind(this);
        context = getApplicationContext();
        app = (MyApplication) getApplication();
        resources = getResources();
        // Every instance registered here is removed again in onDestroy.
        AppManager.getInstance().addActivity(activity);
        if (isEventBusEnabled()) {
            EventBusUtils.register(this);
        }

    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * 子类必须重写此控件的点击事件
     */
    protected void widgetClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initBase, because ButterKnife.bind needs the views.
        setContentView(getLayoutId());
        presenter = createPresenter();
        IntentFilter filter = new IntentFilter();
        // This app's "session_overdue" broadcast reaches SessionReceiver while this activity is alive. It
        // is unregistered in onDestroy.
        filter.addAction("session_overdue");
        ContextCompat.registerReceiver(this, sessionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Order matters here. The presenter is created, then fields and bindings are set up in
        // initBase, and only then are the subclass hooks initView, initListener and initData
        // called, because they rely on them.
        initBase();
        initView();
        initListener();
        initData();
        checkFirstLoginAndLoad();
        // The mid version's screens bind their listeners after their data is set.
        initListeners();

        // This runs last, after initBase has assigned activity.
        setStatusBarColor();

    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(activity, R.color.white, true);


    }

    /**
     * 是否启用 EventBus，如果启用返回 true
     * 注意：启用后应在子类重写 onEventMessage(EventMessage eventMessage) 方法。
     */
    protected boolean isEventBusEnabled() {
        // This must return the same value at registration and teardown, otherwise register and
        // unregister do not pair.
        return false;
    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            EventBusUtils.unregister(this);
        }
        AppManager.getInstance().removeActivity(activity);
        unregisterReceiver(sessionReceiver);
        // extras is created in initBase, so a failure before initBase leaves it null here.
        extras.clear();
        super.onDestroy();
        // The view is detached only after super.onDestroy has run.
        if (null != presenter) presenter.detachView();
    }

    /**
     * 接收Eventbus事件消息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage eventMessage) {
        if (eventMessage != null) {
            onEventMessage(eventMessage);
        }
    }

    /**
     * 接收黏性事件消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventMessage eventMessage) {
        if (eventMessage != null) {
            onStickyEventMessage(eventMessage);
            onEvent(eventMessage);
        }
    }

    /**
     * 如果在子类中调用了 isEventBusEnabled() 启用 EventBus，那么应该重写此方法。
     */
    protected void onEventMessage(EventMessage eventMessage) {
    }

    /**
     * 如果在子类中调用了 isEventBusEnabled() 启用 EventBus，那么应该重写此方法。(处理 StickyEvent 事件)
     */
    protected void onStickyEventMessage(EventMessage eventMessage) {
    }

    /**
     * The mid version's screens get every event here once, posted or sticky (the sticky
     * subscription also receives plain posts).
     */
    protected void onEvent(EventMessage eventMessage) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is forwarded to PermissionUtils first, then to the superclass, for every
        // request code.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // Every resume forces portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        HtmlUtils.adjustWindow(getWindow());
        super.onResume();
    }
}
