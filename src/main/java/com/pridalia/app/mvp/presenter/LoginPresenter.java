/*
 * Posts the account and password as userId and pwd, shows loading, and passes the parsed reply to
 * the view unchanged, so deciding on success is the view's job. A failed request hides loading,
 * shows the error message and re-enables the login button. Nothing reaches a view that has
 * detached.
 */
package com.pridalia.app.mvp.presenter;

import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.mvp.contract.LoginContract;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.HashMap;

/**
 * Logs a student in: POST /app/login with userId and pwd. The server keeps the session (cookie)
 * that later calls rely on; the reply goes to the view as it is, so the view decides by its code.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    public void login(String account, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", account);
        params.put("pwd", password);
        if (isViewAttached()) {
            view.showLoading();
        }
        HttpClient.post("https://school.example/app/login", params, new ResponseTCallBack<BaseInfo<UserBean>>() {
            @Override
            public void onFailure(IOException e) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showMessage(e.getMessage());
                    view.enableLoginButton();
                }
            }

            @Override
            protected void onSuccess(BaseInfo<UserBean> info) {
                if (isViewAttached()) {
                    view.hideLoading();
                    // A reply that parsed to nothing gets no message; only the button comes back,
                    // so the user can try again.
                    if (info == null) {
                        view.enableLoginButton();
                        return;
                    }
                    view.onLoginResult(info);
                }
            }
        });
    }
}
