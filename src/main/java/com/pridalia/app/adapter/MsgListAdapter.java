/*
 * Builds message-center rows for a list view, recycling row views through a cached
 * MessageViewHolder. Each row shows title, time and content. When a first reply entry exists, a
 * message sent by the account saved in SpUtil shows the reply prefixed 老师 (teacher). A message
 * from another sender shows the reply prefixed 我 (me), or, with no reply yet, a reply button that
 * reports its row position to the CourseItemListener.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.entity.ChatEntity;
import com.pridalia.app.entity.MessageEntity;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.HtmlImageGetter;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.SpUtil;

import java.util.ArrayList;

/**
 * 功能描述: 消息中心的适配器
 */
public class MsgListAdapter extends MyBaseAdapter<ChatEntity> {
    /**
     * Set through setReplyClickListener; reply clicks call it directly, so it must be set before a
     * reply button can be tapped.
     */
    private CourseItemListener listener;


    public MsgListAdapter(Context context, ArrayList<ChatEntity> messageEntityList) {
        super(context, messageEntityList);
    }


    /**
     * 消息内容的处理
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder viewHolder;
        // A fresh row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag, so each branch below has to set every view it relies on.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_msg, null);
            viewHolder = new MessageViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }

        //将一条数据拼装
        ChatEntity chatEntity = dataList.get(position);

        //回复存在于usersinmessageset里面：
        ArrayList<MessageEntity> userInMessageSet = chatEntity.getUserInMessageSet();
        // Rows with no first message entry show their own title, time and content, with no reply.
        if(userInMessageSet!=null&&userInMessageSet.size()!=0){

            MessageEntity messageEntity = userInMessageSet.get(0);

            // The content is converted from HTML once here, then its plain text is parsed again
            // with the image getter for display.
            Spanned text = HtmlUtils.fromHtml(chatEntity.getContent());

            // Own messages are those whose sender id equals the account string saved in SpUtil;
            // they never show the reply button.
            if(SpUtil.getInstance().getString("account").equals(chatEntity.getSenderUserId())){
                viewHolder.replyView.setVisibility(View.GONE);

                // Without a reply, replyContentView is cleared so no text from a recycled row
                // remains.
                if(!TextUtils.isEmpty(messageEntity.getReplayContent())){
                    viewHolder.titleView.setText(chatEntity.getTitle());
                    viewHolder.timeView.setText(DateUtil.formatDateTime(chatEntity.getCreateTime()));
                    viewHolder.contentView.setText(Html.fromHtml(text.toString(), new HtmlImageGetter(viewHolder.contentView, mContext), null));
                    viewHolder.replyContentView.setText(HtmlUtils.fromHtml("老师: "+messageEntity.getReplayContent()));

                }else{
                    viewHolder.replyContentView.setText("");
                    viewHolder.titleView.setText(chatEntity.getTitle());
                    viewHolder.timeView.setText(DateUtil.formatDateTime(chatEntity.getCreateTime()));
                    viewHolder.contentView.setText(Html.fromHtml(text.toString(), new HtmlImageGetter(viewHolder.contentView, mContext), null));
                }

            }else{

                if(!TextUtils.isEmpty(messageEntity.getReplayContent())){
                    viewHolder.titleView.setText(chatEntity.getTitle());
                    viewHolder.timeView.setText(DateUtil.formatDateTime(chatEntity.getCreateTime()));
                    viewHolder.contentView.setText(Html.fromHtml(text.toString(), new HtmlImageGetter(viewHolder.contentView, mContext), null));
                    // The 我 prefix marks the reply as the current user's own.
                    viewHolder.replyContentView.setText(HtmlUtils.fromHtml("我:"+messageEntity.getReplayContent()));
                    viewHolder.replyView.setVisibility(View.GONE);
                }else{
                    //没有回复时显示回复按钮
                    viewHolder.titleView.setText(chatEntity.getTitle());
                    viewHolder.timeView.setText(DateUtil.formatDateTime(chatEntity.getCreateTime()));
                    viewHolder.contentView.setText(Html.fromHtml(text.toString(), new HtmlImageGetter(viewHolder.contentView, mContext), null));


                    viewHolder.replyView.setVisibility(View.VISIBLE);
                    // The click listener is set again on each bind so a recycled view reports this
                    // row's position, captured from getView's final parameter.
                    viewHolder.replyView.setOnClickListener(v -> {

                        listener.onItemClick(v,position);
                    });

                }
            }
        }else{
            // No reply entry: the reply text is cleared and the button hidden, since a recycled
            // row may still carry either from another message.
            viewHolder.titleView.setText(chatEntity.getTitle());
            viewHolder.timeView.setText(DateUtil.formatDateTime(chatEntity.getCreateTime()));
            viewHolder.contentView.setText(Html.fromHtml(HtmlUtils.fromHtml(chatEntity.getContent()).toString(), new HtmlImageGetter(viewHolder.contentView, mContext), null));
            viewHolder.replyContentView.setText("");
            viewHolder.replyView.setVisibility(View.GONE);
        }



        return convertView;
    }

    public void setReplyClickListener(final CourseItemListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the five row views, found once per inflated row, so later binds skip findViewById.
     */
    class MessageViewHolder {

        TextView timeView;
        TextView titleView;
        TextView contentView;
        TextView replyView;
        TextView replyContentView;

        public MessageViewHolder(View convertView) {
            timeView = (TextView) convertView.findViewById(R.id.msgTimeTextView);
            titleView = (TextView) convertView.findViewById(R.id.msgTitleTextView);
            contentView = (TextView) convertView.findViewById(R.id.msgContentTextView);
            // replyView is the reply button; replyContentView holds the reply text.
            replyView = (TextView) convertView.findViewById(R.id.reply);
            replyContentView = (TextView) convertView.findViewById(R.id.msgRespTextView);

        }
    }
}
