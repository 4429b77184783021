/*
 * Parses the server's JSON reply to the cancellation request. A success code closes the given
 * activity, and any other code shows the reply's message. A reply that can't be parsed shows the
 * parse error.
 */
package com.pridalia.app.ui.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

/**
 * Answer to the account cancellation request: on success the request is confirmed and the
 * cancellation screen closes; otherwise the server's message is shown.
 */
public class CancelRecordCallback extends StringCallBack {

    private final Activity activity;

    public CancelRecordCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = JSON.parseObject(response);
            // A null parse result matches neither branch, so nothing is shown and the screen stays
            // open.
            if (json != null && json.getIntValue("code") == ResultCodes.SUCCESS) {
                ToastUtil.show("注销申请已提交");
                activity.finish();
            } else if (json != null) {
                ToastUtil.show(json.getString("message"));
            }
        } catch (JSONException e) {
            // Text that is not valid JSON ends up here rather than in the else branch.
            ToastUtil.show(e.getMessage());
        }
    }

    @Override
    public void onFailure(IOException e) {
        ToastUtil.show(e.getMessage());
    }
}
