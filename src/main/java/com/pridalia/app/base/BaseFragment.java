/*
 * Supplies the lifecycle skeleton that the app's fragments extend. onCreate resolves a presenter,
 * attaches this fragment to it as its view and passes it to a row of presenter hooks. onCreateView
 * gets a view from the subclass through a delegation chain, binds ButterKnife to it, then calls
 * the view, data and listener hooks in a fixed order. Data loading runs either inside onCreateView
 * or on the first onResume after each new view, depending on isLazyLoadEnabled. While registered,
 * EventMessage posts reach onEvent and onStickyEvent, and onDestroy undoes the registration, the
 * presenter attachment and the view binding.
 */
package com.pridalia.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridalia.app.MyApplication;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for fragments: subclasses build the view in createView, then get initViews, initData and
 * initListeners called in that order; EventBus registration is opt-in through useEventBus. Where
 * the subclasses use several names for a step, every name is called.
 */
public abstract class BaseFragment<V extends MvpView, P extends BasePresenter<V>> extends Fragment
        implements MvpView, View.OnClickListener {
    protected Activity mActivity;
    protected Activity activity;
    protected Context context;
    protected MyApplication mApplication;
    public MyApplication app;
    protected P presenter;
    protected Resources mResources;
    protected HashMap<String, String> stringCache = new HashMap<>();
    /** Parameters of the fragment's requests. */
    protected HashMap<String, String> params = new HashMap<>();
    protected Unbinder mUnbinder;
    /**
     * Set to false each time a view is created and to true on the next onResume, so first-resume
     * work runs once per view rather than once per fragment instance.
     */
    private boolean loaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        activity = mActivity;
        context = mActivity;
        // The cast needs the application class to be MyApplication; getActivity is non-null here
        // because a fragment is attached before onCreate runs.
        mApplication = (MyApplication) getActivity().getApplication();
        app = mApplication;
        // A non-null createPresenter wins; otherwise getPresenter is asked. Its default returns
        // this still-null field, so a presenter appears only if a subclass overrides one of the
        // two.
        presenter = createPresenter();
        if (presenter == null) {
            // A fragment that makes its own presenter hands it out through getPresenter.
            presenter = getPresenter();
        }
        if (presenter != null) {
            presenter.attachView((V) this);
            presenter.setActivity(mActivity);
        }
        // The presenter is handed to the subclass under each name it may use.
        setPresenter(presenter);
        attachPresenter(presenter);
        bindPresenter(presenter);
        onPresenterReady(presenter);
        initPresenter(presenter);
        setTitleBar(presenter);
        mResources = getResources();

        // Registering in onCreate and unregistering in onDestroy means events keep arriving for
        // the whole fragment lifetime, including while its view is destroyed on the back stack.
        if (useEventBus()) {
            EventBusUtils.register(this);
        }
    }

    /**
     * Override to return true to receive EventMessage posts; the value must not change between
     * onCreate and onDestroy or register and unregister calls will not pair up.
     */
    protected boolean useEventBus() {
        return shouldRegisterEventBus();
    }

    protected boolean shouldRegisterEventBus() {
        return false;
    }

    /**
     * Each link of the chain createView, createContentView, inflateContentView, inflateView,
     * inflateLayout forwards to the next. A subclass overrides whichever link it likes, and the
     * links below that one are skipped; if none is overridden the view is null.
     */
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, container, savedInstanceState);
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, savedInstanceState);
    }

    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initViews(View view) {
    }

    protected void initView(View view) {
    }

    protected void initWidget(View view) {
    }

    protected void onViewReady(View view) {
    }

    protected void onViewCreated(View view) {
    }

    protected void initView() {
    }

    protected void setupRecycler() {
    }

    protected void initData() {
    }

    protected void setupData() {
    }

    protected void loadData() {
    }

    protected void initPopWindow() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    protected void bindPopAdapter() {
    }

    /**
     * Runs the three data hooks in order, from onCreateView for eager fragments or from the first
     * onResume for lazy ones, so each new view loads exactly once as long as isLazyLoadEnabled
     * returns a fixed value.
     */
    private void loadAll() {
        initData();
        setupData();
        loadData();
    }

    protected P createPresenter() {
        return null;
    }

    protected void setPresenter(P presenter) {
    }

    protected void attachPresenter(P presenter) {
    }

    protected void bindPresenter(P presenter) {
    }

    protected void onPresenterReady(P presenter) {
    }

    protected void initPresenter(P presenter) {
    }

    protected void setTitleBar(P presenter) {
    }

    /**
     * Forwards to widgetClick, so a subclass that sets this fragment as a view's click listener
     * handles the click there.
     */
    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    protected void widgetClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        loaded = false;

        mUnbinder = ButterKnife.bind(this, view);
        // Each step has several names among the subclasses; all of them are called in turn.
        initViews(view);
        initView(view);
        initWidget(view);
        onViewReady(view);
        onViewCreated(view);
        initView();
        setupRecycler();
        initPopWindow();
        // For eager fragments the data hooks run after the view hooks and initPopWindow but before
        // every listener hook, so listeners are attached only after the load hooks have returned.
        if (!isLazyLoadEnabled()) {
            loadAll();
        }
        initListeners();
        initListener();
        setListeners();
        setupListeners();
        bindPopAdapter();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initStatusBar();
    }

    protected void initStatusBar() {
        StatusBarUtil.setStatusBar(mActivity, false);
    }

    /**
     * A lazy fragment loads its data when it is first resumed rather than when its view is made.
     */
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For an eager fragment, onCreateView has already loaded, so the first onResume only calls
        // lazyLoad. For a lazy fragment that same onResume runs loadAll and then lazyLoad. Later
        // resumes of the same view do neither.
        if (!loaded) {
            loaded = true;
            if (isLazyLoadEnabled()) {
                loadAll();
            }
            lazyLoad();
        }
    }

    protected void lazyLoad() {
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    /**
     * Called when a FragmentManager hide or show changes this fragment, not on ordinary pause and
     * resume. Hiding calls onHide then onRelease; showing calls onPrepare then onShow.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
            onRelease();
        } else {
            onPrepare();
            onShow();
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onPrepare() {
    }

    public void onRelease() {
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusUtils.unregister(this);
        }
        stringCache = null;
        mActivity = null;
        mApplication = null;
        mResources = null;
        if (presenter != null) {
            presenter.detachView();
        }
        mUnbinder.unbind();
    }

    /**
     * eventBus接收的普通事件
     *
     * @param busEvent 通用事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage busEvent) {
        // Both handlers subscribe to EventMessage, and EventBus also delivers normal posts to
        // sticky subscribers, so an EventMessage posted while this fragment is registered reaches
        // both onEvent and onStickyEvent.
        if (busEvent != null) {
            onEvent(busEvent);
        }
    }

    /**
     * eventBus接收的黏性事件
     *
     * @param busEvent 通用事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage busEvent) {
        if (busEvent != null) {
            onStickyEvent(busEvent);
        }
    }

    /**
     * Delivered on the main thread; since the subscription is sticky, the last sticky EventMessage
     * posted before registration also arrives here.
     */
    protected void onStickyEvent(EventMessage event) {
    }

    protected void onEvent(EventMessage event) {
        onEventMessage(event);
    }

    protected void onEventMessage(EventMessage event) {
    }
}
