/*
 * Shows a list of MessageEntity replies as chat rows. getView inflates or recycles a row and hands
 * the item to its ViewHolder, whose bindMessage picks a side. Replies whose receiver id matches
 * the logged-in user appear in the right block with that user's own avatar. All others appear in
 * the left block with the message's receiver avatar and name. A reply with empty content hides
 * both blocks.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.entity.MessageEntity;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.view.CircleImageView;
import com.pridalia.app.view.bubble.BubbleTextView;

import java.util.ArrayList;

public class TeacherChatListAdapter extends MyBaseAdapter<MessageEntity> {

    public TeacherChatListAdapter(Context context,
                                  ArrayList<MessageEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating against parent without attaching applies the row root's layout params from
            // the list, while leaving attachment to the list itself.
            convertView = mInflater.inflate(R.layout.list_item_chat_teacher, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder is always present here, either newly tagged above or read back from the
        // recycled row.
        MessageEntity item = this.dataList.get(position);
        holder.bindMessage(item);
        return convertView;
    }

    //绑定数据
    class ViewHolder {
        @BindView(R.id.leftTime)
        TextView leftTime;
        @BindView(R.id.userHeadImage)
        CircleImageView userHeadImage;
        @BindView(R.id.userTextView)
        TextView userTextView;
        @BindView(R.id.content)
        BubbleTextView contentTextView;
        @BindView(R.id.rightTime)
        TextView rightTime;
        @BindView(R.id.leftLayout)
        RelativeLayout leftLayout;

        @BindView(R.id.rightUserHeadImage)
        CircleImageView rightUserHeadImage;
        @BindView(R.id.rightContentTextView)
        BubbleTextView rightContentTextView;
        @BindView(R.id.rightLayout)
        RelativeLayout rightLayout;

        /**
         * The holder is an inner class so that bindMessage can reach the enclosing adapter's
         * mContext for image loading. ButterKnife.bind fills the fields through
         * TeacherChatListAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindMessage(MessageEntity message) {
            String receiverUserId = message.getReceiverUserId();
            String userInput = message.getReplayContent();
            // Null or empty reply content hides both blocks, so the row shows nothing.
            if (!TextUtils.isEmpty(userInput)) {

                //老师在左，用户在右
                if (MyApplication.getInstance().user.getUserId().equals(receiverUserId)) {
                    // Each branch sets both layouts because a recycled row may still carry the
                    // other side's visibility.
                    leftLayout.setVisibility(View.GONE);
                    this.rightLayout.setVisibility(View.VISIBLE);

                    // The right side uses the logged-in user's own avatar URL, not any URL carried
                    // by the message.
                    ImageLoader2.load(mContext, this.rightUserHeadImage, MyApplication.getInstance().user.getAvatarUrl());
                    this.rightContentTextView.setText(HtmlUtils.fromHtml(userInput));
                    // The reply time is converted with Long.valueOf before formatMessageTime, and
                    // the left branch repeats the same conversion.
                    this.rightTime.setText(DateUtil.formatMessageTime(Long.valueOf(message.getReplayTime())));
                } else {
                    this.rightLayout.setVisibility(View.GONE);
                    this.leftLayout.setVisibility(View.VISIBLE);

                    // The left side takes both the avatar and the name from the message's receiver
                    // fields.
                    ImageLoader2.load(mContext, this.userHeadImage, message.getReceiverImageUrl());
                    this.userTextView.setText(message.getReceiverName());
                    this.contentTextView.setText(HtmlUtils.fromHtml(userInput));
                    this.leftTime.setText(DateUtil.formatMessageTime(Long.valueOf(message.getReplayTime())));
                }
            } else {
                this.leftLayout.setVisibility(View.GONE);
                this.rightLayout.setVisibility(View.GONE);
            }
        }
    }

}
