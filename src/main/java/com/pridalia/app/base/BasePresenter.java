package com.pridalia.app.base;

import android.app.Activity;

/**
 * Base of the presenters: holds the view while it is attached and the activity it runs in.
 */
public class BasePresenter<V extends MvpView> {
    protected V view;
    protected Activity activity;

    /**
     * The view stays until detachView. Check isViewAttached before using it after asynchronous
     * work.
     */
    public void attachView(V view) {
        this.view = view;
    }

    public void setActivity(Activity activity) {
        // The activity is kept after detachView.
        this.activity = activity;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
