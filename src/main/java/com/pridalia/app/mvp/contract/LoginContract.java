/*
 * Declares what the login presenter calls back on its screen. Besides the loading and message
 * calls inherited from MvpView, the screen receives the server's reply or is told to re-enable its
 * login button.
 */
package com.pridalia.app.mvp.contract;

import com.pridalia.app.base.MvpView;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.util.okhttp.callback.BaseInfo;

/**
 * Login screen and its presenter: the presenter sends the account and password, the view gets the
 * server's reply (code 0 success, 40001 wrong account/password, 40002 account expired).
 */
public interface LoginContract {

    interface LoginView extends MvpView {
        /**
         * The reply of /app/login; data is null when the login was refused.
         */
        void onLoginResult(BaseInfo<UserBean> userBean);

        /**
         * The request failed; the login button may be pressed again.
         */
        void enableLoginButton();
    }
}
