package com.pridalia.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.base.delegate.TitleBarDelegate;
import com.pridalia.app.base.impl.IActivityImpl;
import com.pridalia.app.base.titlebar.TitleBar;
import com.pridalia.app.dialog.LoadingDialog;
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
 */

public abstract class BaseActivityWithTitle<V extends MvpView, T extends BasePresenter<V>> extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, MvpView {


    /**
     * Same base as BaseActivity, but the layout is hosted inside a TitleBar and a LoadingDialog is
     * provided.
     */
    protected Resources resources;
    public MyApplication app;
    protected Activity activity;
    protected Context context;
    protected T presenter;
    protected HashMap<String, String> extras;
    /** The request parameters under the names the mid version's screens use (the same map). */
    protected HashMap<String, String> params, map, requestParams;
    public LoadingDialog loadingDialog;
    protected TitleBar titleBar;
    /** The mid version's toolbar shell, in place of titleBar on its screens (see hasToolbar). */
    protected TitleBarDelegate titleBarDelegate;
    /** The toolbar actions shown (IActivityImpl.showMenuItems), -1 none. */
    private int menuType = -1;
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
     * A value of -1 means no menu resource has been set. It is passed to the TitleBar when it is set
     * and again whenever the options menu is created.
     */
    private int menuResId = -1;

    public void setMenuResId(int menuResId) {
        this.menuResId = menuResId;
        titleBar.setMenuResId(menuResId);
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
     * 子类实现 (each step under every name the subclasses give it)
     */
    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initTitle() {
    }

    protected void onSetupViews() {
    }

    protected void initState() {
    }

    protected void initVariables() {
    }

    protected void initExtras() {
    }

    /**
     * 子类实现
     * 设置监听
     */
    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void bindListeners() {
    }

    protected void setupListeners() {
    }

    protected void setupTimer() {
    }

    protected void onLoadDataAfterViews() {
    }

    /**
     * 子类实现
     * 加载需要的数据
     */
    protected void initData() {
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


    public void setTitleText(String title) {
        // Title helpers like this one need titleBar, which only exists once initWindow has run in
        // onCreate.
        titleBar.setTitle(title);
    }

    /** Title and subtitle of the mid version's toolbar (an empty one is hidden). */
    public void setTitleText(String title, String subtitle) {
        titleBarDelegate.setTitle(title, subtitle);
    }

    public void setTitleText(int title, int subtitle) {
        titleBarDelegate.setTitleRes(title, subtitle);
    }

    public void setTitleAndSubtitle(String title, String subtitle) {
        setTitleText(title, subtitle);
    }

    public void setTitleBar(String title, String subtitle) {
        setTitleText(title, subtitle);
    }

    /**
     * The toolbar actions of a type (IActivityImpl.showMenuItems: 0 alter, 1 send, 2 send message,
     * 5 word and sentence book, 6 share, 7 submit, 8 all or wrong answers), under each name.
     */
    public void setRightMenu(int type) {
        menuType = type;
        invalidateOptionsMenu();
    }

    public void setRightButton(int type) {
        setRightMenu(type);
    }

    public void setTitleRightMode(int type) {
        setRightMenu(type);
    }

    public void setTitleStyle(int type) {
        setRightMenu(type);
    }

    public void setRightButtonType(int type) {
        setRightMenu(type);
    }

    public void setRightButtonVisibility(int type) {
        setRightMenu(type);
    }

    public void showRightButton(boolean isVisible) {
        setRightVisible(isVisible);
    }

    /** The toolbar's back icon (the mid version's screens). */
    public void setLeftIcon(int resId) {
        titleBarDelegate.setHomeAsUpIndicator(resId);
    }

    public void setBackVisible(boolean isVisible) {
        if (titleBarDelegate != null) {
            titleBarDelegate.setDisplayHomeAsUp(isVisible);
            return;
        }
        titleBar.setBackVisible(isVisible);
    }

    /**
     * 创建操作菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        if (titleBarDelegate != null) {
            // The toolbar shows only the actions of the screen's type.
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
            titleBarDelegate.showMenuItems(menuType);
            return true;
        }
        titleBar.setMenuResId(menuResId);
        return true;
    }

    /**
     * Whether the screen has the mid version's toolbar (IActivityImpl) rather than the TitleBar of
     * the newest version's screens (ui/activity, ui/grammar).
     */
    protected boolean hasToolbar() {
        return !getClass().getName().matches("com\\.pridalia\\.app\\.ui\\.(activity|grammar)\\..*");
    }

    /** The toolbar shell scrolls the screen's layout (IActivityImpl). */
    public boolean isScrollContent() {
        return false;
    }

    /** Whether the toolbar shows its title; every name a subclass gives it must agree. */
    public boolean isTitleBarEnabled() {
        return true;
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected boolean isTitleBarHidden() {
        return false;
    }

    /**
     * Whether the mid version's title has a menu of its own (the word book's has none); the
     * toolbar shows the actions of the screen's type (setRightMenu) either way.
     */
    public boolean hasTitleMenu() {
        return true;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    public boolean isTransparent() {
        return false;
    }



    /**
     * 是否允许右滑退出，默认允许。需要禁止右滑退出的界面，子类覆写本方法
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 是否启用 EventBus，如果启用返回 true
     * 注意：启用后应在子类重写 onEventMessage(EventMessage eventMessage) 方法。
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            EventBusUtils.unregister(this);
        }
        AppManager.getInstance().removeActivity(activity);
        unregisterReceiver(sessionReceiver);
        // Unlike BaseActivity, extras is not cleared here.
        super.onDestroy();
        if (null != presenter) presenter.detachView();

    }

    /**
     * 接收Eventbus事件消息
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
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        HtmlUtils.adjustWindow(getWindow());
        super.onResume();

    }


    /**
     * 左上角顶部 TitleBar 被点击 (the toolbar's navigation goes the same way), then every name of
     * the back action in the subclasses.
     */
    public void onBackClick() {
        onBack();
        onBackClicked();
        exitActivity();
        exitPage();
        exit();
        handleBack();
        onTitleBackPressed();
        onExitRequested();
        onBackAction();
        onQuizFinished();
        onQuizFinishedAction();
        clearCaches();
        onLeftButtonClick();
    }

    public void onNavigationClick() {
        onBackClick();
    }

    public void onBack() {
    }

    public void onBackClicked() {
    }

    public void exitActivity() {
    }

    public void exitPage() {
    }

    public void exit() {
    }

    public void handleBack() {
    }

    public void onTitleBackPressed() {
    }

    public void onExitRequested() {
    }

    public void onBackAction() {
    }

    public void onQuizFinished() {
    }

    public void onQuizFinishedAction() {
    }

    public void clearCaches() {
    }

    public void onLeftButtonClick() {
    }

    /**
     * 右边顶部 TitleBar 按钮被点击
     */
    public void onRightClick(int rightResId) {
    }

    /** A toolbar action (its type code, IActivityImpl) under every name of the subclasses. */
    public void onToolbarMenuClick(int type) {
        onRightClick(type);
        onRightButtonClick(type);
        onTitleRightClick(type);
        onStateChanged(type);
        onTitleTabSelected(type);
        submitInfo(type);
    }

    public void onRightButtonClick(int type) {
    }

    public void onTitleRightClick(int type) {
    }

    public void onStateChanged(int type) {
    }

    public void onTitleTabSelected(int type) {
    }

    public void submitInfo(int type) {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is placed into the TitleBar's content area rather than becoming the window
        // content. Calling this before initWindow creates titleBar throws a NullPointerException.
        if (titleBarDelegate != null) {
            titleBarDelegate.setContentView2(layoutResID);
            return;
        }
        titleBar.setContentLayout(layoutResID);
    }

    public void setTitleVisible(boolean isVisible) {
        titleBar.setTitleVisible(isVisible);
    }

    public void setTitleRes(int resId) {
        if (titleBarDelegate != null) {
            titleBarDelegate.setTitleRes(resId, 0);
            return;
        }
        titleBar.setTitleRes(resId);
    }




    public void setTitleWithColor(String title, int color) {
        titleBar.setTitleWithColor(title, color);

    }

    public void setRightIcon(int rightIconRes) {
        titleBar.setRightIcon(rightIconRes);
    }

    public void setRightVisible(boolean isVisible) {
        if (titleBarDelegate == null) {
            titleBar.setRightVisible(isVisible);
        } else if (!isVisible) {
            setRightMenu(-1);
        }
    }


    @Override
    public void setContentView(View view) {
        // The view goes into the TitleBar, with the same precondition that titleBar already
        // exists.
        titleBar.setContentView(view);
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        IntentFilter filter = new IntentFilter();
        filter.addAction("session_overdue");
        // Registered here and unregistered in onDestroy.
        ContextCompat.registerReceiver(this, sessionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);


        // initWindow must run before the subclass hooks, because it creates titleBar, binds views
        // and sets the shared fields.
        initWindow();

        initView();
        initTitle();
        initViews();
        onSetupViews();
        initVariables();
        initExtras();
        initListener();
        initData();
        // The mid version's screens set their state from the data they have read.
        initState();
        onLoadDataAfterViews();
        // The mid version's screens bind their listeners after their data is set.
        initListeners();
        setListeners();
        bindListeners();
        setupListeners();
        setupTimer();
        setStatusBarColor();
    }

    private void initWindow() {
        if (null != presenter) {
            ((BasePresenter) presenter).attachView(this);
            // The activity field is still null at this point, since it is assigned below, so the
            // presenter receives this instance directly.
            presenter.setActivity(this);
        }
        // titleBar must exist before setContentView, because the overridden setContentView
        // delegates to it.
        if (hasToolbar()) {
            titleBarDelegate = new IActivityImpl(this);
        } else {
            titleBar = new TitleBar(this);
        }
        setContentView(getLayoutId());
        setBackVisible(isBackEnabled());
        if (titleBarDelegate != null) {
            titleBarDelegate.showTitleBar(isTitleBarEnabled() && hasTitleBar() && !isTitleBarHidden());
        }
        extras = new HashMap<>();
        params = map = requestParams = extras;
        // Binding runs after the layout has been placed into the TitleBar, so the bound views can
        // be found.
        ButterKnife.bind(this);
        activity = this;
        context = getApplicationContext();
        app = (MyApplication) getApplication();
        resources = getResources();
        AppManager.getInstance().addActivity(activity);
        if (isEventBusEnabled()) {
            EventBusUtils.register(this);
        }

        loadingDialog = new LoadingDialog(this);
        // The presenter is handed to the subclass under each name it may use.
        setPresenter(presenter);
        attachPresenter(presenter);
        bindPresenter(presenter);
        onPresenterReady(presenter);
        initPresenter(presenter);
        setTitleBar(presenter);
    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(activity, R.color.white, true);


    }

    /** The screen's layout, under each name the subclasses give it. */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return getContentLayoutId();
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected void onClick(View v) {
    }

}
