/*
 * A full-width bottom-style popup with two share entries. Both entries report to one click
 * listener supplied by the caller. The popup takes focus and closes on outside touches.
 */
package com.pridalia.app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridalia.app.R;

public class SharePopWindow extends PopupWindow {

    private TextView wxChatView;
    private TextView wxFriendView;

    public SharePopWindow(Context context) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载popupWindow的布局文件
        View contentView = inflater.inflate(R.layout.popup_share, null);

        this.wxChatView = (TextView) contentView.findViewById(R.id.wx_chat);
        this.wxFriendView = (TextView) contentView.findViewById(R.id.wx_friend);

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation_share);

        // Integer.MIN_VALUE is 0x80000000 as ARGB, which is half-transparent black behind the
        // content.
        ColorDrawable cd = new ColorDrawable(Integer.MIN_VALUE);
        this.setBackgroundDrawable(cd);
    }

    /**
     * Both entries share this listener, so it must tell them apart by the clicked view, for
     * example by its id.
     */
    public void setOnShareClickListener(View.OnClickListener onClickListener) {
        this.wxChatView.setOnClickListener(onClickListener);
        this.wxFriendView.setOnClickListener(onClickListener);
    }
}
