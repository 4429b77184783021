package com.pridalia.app.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridalia.app.MyApplication;
import com.pridalia.app.event.BusEvent;
import com.pridalia.app.event.EventBusUtils;
import com.pridalia.app.util.StatusBarUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for fragments: subclasses build the view in createView, then get initViews, initData and
 * initListeners called in that order; EventBus registration is opt-in through useEventBus.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected MyApplication mApplication;
    protected Resources mResources;
    protected HashMap<String, String> stringCache = new HashMap<>();
    protected Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The cast assumes the hosting activity's application is MyApplication.
        mApplication = (MyApplication) getActivity().getApplication();
        mResources = getResources();

        // Registration happens in onCreate and unregistration in onDestroy, so a subscribed
        // fragment keeps receiving events while its view is destroyed and recreated.
        if (useEventBus()) {
            EventBusUtils.register(this);
        }
    }

    /**
     * Override to return true to receive BusEvent posts; the value must not change between
     * onCreate and onDestroy or register and unregister calls will not pair up.
     */
    protected boolean useEventBus() {
        return false;
    }

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState);

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract void initListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);

        // Binding must come before initViews so that subclass @BindView fields are already set
        // when initViews runs.
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData();
        initListeners();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        StatusBarUtils.setStatusBar(mActivity, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusUtils.unregister(this);
        }
        // Unbinding happens here rather than in onDestroyView, so bound views stay referenced
        // until the fragment itself is destroyed.
        stringCache = null;
        mActivity = null;
        mApplication = null;
        mResources = null;
        mUnbinder.unbind();
    }

    /**
     * eventBus接收的普通事件
     *
     * @param busEvent 通用事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BusEvent busEvent) {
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
    public void onStickyEventBusCome(BusEvent busEvent) {
        if (busEvent != null) {
            onStickyEvent(busEvent);
        }
    }

    /**
     * Delivered on the main thread; since the subscription is sticky, the last sticky BusEvent
     * posted before registration also arrives here.
     */
    protected void onStickyEvent(BusEvent event) {
    }

    protected void onEvent(BusEvent event) {
    }
}
