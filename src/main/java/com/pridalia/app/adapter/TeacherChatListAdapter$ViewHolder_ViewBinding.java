/*
 * Fills and clears the nine view fields of a TeacherChatListAdapter.ViewHolder for one chat row.
 * The constructor finds a left block (avatar, name, bubble, time) and a right block (avatar,
 * bubble, time) by id in the row and assigns them to the holder. unbind nulls them again. One bind
 * followed by one unbind is the expected order.
 */
package com.pridalia.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;
import com.pridalia.app.view.bubble.BubbleTextView;

public class TeacherChatListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null after unbind.
     */
    private TeacherChatListAdapter.ViewHolder target;

    @UiThread
    public TeacherChatListAdapter$ViewHolder_ViewBinding(TeacherChatListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Any id not found in source, or found with a different view class, makes the lookup throw
        // with the quoted field name in the message.
        target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.userHeadImage, "field 'userHeadImage'", CircleImageView.class);
        target.userTextView = Utils.findRequiredViewAsType(source, R.id.userTextView, "field 'userTextView'", TextView.class);
        // The field contentTextView is bound to the id content, not to an id of the same name.
        // Renaming either the field or the id means checking both the layout and this line.
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTextView'", BubbleTextView.class);
        target.rightTime = Utils.findRequiredViewAsType(source, R.id.rightTime, "field 'rightTime'", TextView.class);
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", RelativeLayout.class);
        target.rightUserHeadImage = Utils.findRequiredViewAsType(source, R.id.rightUserHeadImage, "field 'rightUserHeadImage'", CircleImageView.class);
        target.rightContentTextView = Utils.findRequiredViewAsType(source, R.id.rightContentTextView, "field 'rightContentTextView'", BubbleTextView.class);
        target.leftTime = Utils.findRequiredViewAsType(source, R.id.leftTime, "field 'leftTime'", TextView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherChatListAdapter.ViewHolder target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeadImage = null;
        target.userTextView = null;
        target.contentTextView = null;
        target.rightTime = null;
        target.leftLayout = null;
        target.rightUserHeadImage = null;
        target.rightContentTextView = null;
        target.leftTime = null;
        target.rightLayout = null;
    }
}
