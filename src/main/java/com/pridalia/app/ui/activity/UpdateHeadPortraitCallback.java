package com.pridalia.app.ui.activity;

import android.app.Activity;

import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;

/**
 * Answer to the avatar upload of the avatar chooser: on success the new avatar is confirmed and
 * the chooser closes; otherwise the server's message is shown and the chooser stays open.
 */
public class UpdateHeadPortraitCallback extends ResponseTCallBack<BaseInfo> {

    private final Activity activity;

    public UpdateHeadPortraitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseInfo info) {
        // Only code SUCCESS closes the chooser. A null body shows nothing and leaves the chooser
        // open.
        if (info != null && info.getCode() == ResultCodes.SUCCESS) {
            ToastUtil.show("修改成功");
            activity.finish();
        } else if (info != null) {
            ToastUtil.show(info.getMessage());
        }
    }

    @Override
    public void onFailure(IOException e) {
        // On a transport failure only the exception's message is shown, and the chooser stays open
        // for another try.
        ToastUtil.show(e.getMessage());
    }
}
