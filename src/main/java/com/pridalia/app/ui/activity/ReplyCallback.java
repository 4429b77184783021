package com.pridalia.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

/**
 * Answer to a message sent from the message centre: on success the input is cleared, the
 * keyboard hidden and the list reloaded so the new message shows; otherwise the input is kept.
 */
class ReplyCallback extends StringCallBack {
    /**
     * The activity whose input, keyboard and list this answer updates.
     */
    private final MsgCenterActivity activity;

    ReplyCallback(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        // A body that does not parse, or one without data, counts as a failure.
        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
        // Same answer as a reply: data.msg is true when the message was stored.
        if (data != null && data.getBooleanValue("msg")) {
            ToastUtil.show("发送成功", activity);
            activity.editMsg.setText("");
            activity.hideKeyboard(activity);
            // Reloads after the input is cleared so the sent message appears in the list.
            activity.loadMessages();
        } else {
            ToastUtil.show("发送失败", activity);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // A network failure shows the same message as a refused send and keeps the input.
        ToastUtil.show("发送失败", activity);
    }
}
