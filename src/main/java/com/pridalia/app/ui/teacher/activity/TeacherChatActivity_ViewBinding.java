/*
 * Connects TeacherChatActivity to its layout. It looks up the list, reply field and send button
 * under a root view, and routes send-button clicks to the activity's onClick through a debouncing
 * listener. unbind clears these and may run only once.
 */
package com.pridalia.app.ui.teacher.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class TeacherChatActivity_ViewBinding implements Unbinder {
    private TeacherChatActivity target;

    private View viewSendButton;

    @UiThread
    public TeacherChatActivity_ViewBinding(TeacherChatActivity target) {
        // The window's decor view is the root, so this constructor must run after the layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherChatActivity_ViewBinding(final TeacherChatActivity target, View source) {
        this.target = target;

        View view;
        target.chatListView = Utils.findRequiredViewAsType(source, R.id.chatListView, "field 'chatListView'", ListView.class);
        target.replyEditText = Utils.findRequiredViewAsType(source, R.id.replyEditText, "field 'replyEditText'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onClick'");
        target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
        viewSendButton = view;
        // Debouncing drops a quick second tap, which keeps one tap from posting the same reply
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherChatActivity target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatListView = null;
        target.replyEditText = null;
        target.sendButton = null;

        viewSendButton.setOnClickListener(null);
        viewSendButton = null;
    }
}
