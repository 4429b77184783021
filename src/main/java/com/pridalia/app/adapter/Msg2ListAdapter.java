/*
 * Binds message-center conversation rows and sends delete and recall requests for them. convert
 * picks the own-message or other-sender layout by comparing the sender id with the logged-in
 * user's id. It fills that layout from the chat entity and its first reply entry, then wires the
 * delete, recall and reply clicks. recallMessage and deleteMessage post through HttpClient and, on
 * a success answer, report the row's current index to the OnMessageActionListener.
 */
package com.pridalia.app.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.ChatEntity;
import com.pridalia.app.entity.MessageEntity;
import com.pridalia.app.ui.activity.MsgCenterActivity;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.HtmlImageGetter;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述: 消息中心的适配器
 */
public class Msg2ListAdapter extends BaseQuickAdapter<ChatEntity, BaseViewHolder> {
    /**
     * Shared across rows: convert overwrites it for each row before reading it, so it holds only
     * the last bound row's side.
     */
    boolean isMine = false ;
    /**
     * One request map reused by both network calls; each call clears it before adding its own
     * keys, so values from the other request never travel along.
     */
    HashMap params = new HashMap();
    MyApplication app;
    MsgCenterActivity activity;
    private OnMessageActionListener listener;

    public Msg2ListAdapter(@Nullable List<ChatEntity> data,MyApplication app,MsgCenterActivity activity) {
        super(R.layout.list_item_msg2, data);
        this.app = app;
        this.activity = activity;
    }

    /**
     * 消息内容的处理
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatEntity item) {

        // Views of both layouts are looked up on every bind; only one of re_teacher and re_me is
        // made visible.
        TextView msgTimeTextView = helper.getView(R.id.msgTimeTextView);
        TextView msgTimeTextView_me = helper.getView(R.id.msgTimeTextView_me);
        TextView msgTitleTextView = helper.getView(R.id.msgTitleTextView);
        TextView msgContentTextView = helper.getView(R.id.msgContentTextView);
        TextView msgContentTextView_me = helper.getView(R.id.msgContentTextView_me);
        TextView replyButton = helper.getView(R.id.reply);
        CircleImageView img_me = helper.getView(R.id.img_me);
        TextView msgRespTextView = helper.getView(R.id.msgRespTextView);
        TextView withdraw = helper.getView(R.id.withdraw);
        RelativeLayout re_teacher = helper.getView(R.id.re_teacher);
        RelativeLayout re_teacher_isReply = helper.getView(R.id.re_isReply_teacher);
        RelativeLayout re_me = helper.getView(R.id.re_me);
        RelativeLayout re_me_isResponse = helper.getView(R.id.re_isReply_me);


        ArrayList<MessageEntity> userInMessageSet = item.getUserInMessageSet();

        //区分老师和个人（靠senderUserId标志）
        if(item.getSenderUserId().equals(app.user.getUserId())){
            re_teacher.setVisibility(View.GONE);
            re_me.setVisibility(View.VISIBLE);
            isMine = true;

        }else{
            re_teacher.setVisibility(View.VISIBLE);
            re_me.setVisibility(View.GONE);
            isMine = false;

        }
        // Reply details come from the first entry; a row without one still gets its own title,
        // content and time.
        if(userInMessageSet!=null&&userInMessageSet.size()!=0){
            MessageEntity messageEntity = userInMessageSet.get(0);

            //处理消息内容
            String contentGet = HtmlUtils.fromHtml(item.getContent()).toString();
            contentGet =  contentGet.replace("\n","");

            // Own layout: the avatar is the current user's, the content keeps its HTML spans and
            // images, and the teacher reply gets a 老师回复 prefix line.
            if(isMine){
                ImageLoader2.load(mContext, img_me, app.user.getAvatarUrl());
                //说明消息是自己的
                helper.setText(R.id.msgTitleTextView_me,item.getTitle()).setText(R.id.msgContentTextView_me,Html.fromHtml(item.getContent(), new HtmlImageGetter(msgContentTextView_me, mContext), null))
                        .setText(R.id.tv_me_relpe2,HtmlUtils.fromHtml("老师回复: ")).
                        setText(R.id.msgRespTextView_me,HtmlUtils.fromHtml(messageEntity.getReplayContent()));

                //时间
                msgTimeTextView_me.setText(DateUtil.formatDateTime(Long.valueOf(item.getCreateTime())));

                //是否被老师回复
                if(TextUtils.isEmpty(messageEntity.getReplayContent())){
                    re_me_isResponse.setVisibility(View.GONE);

                }else{
                    re_me_isResponse.setVisibility(View.VISIBLE);

                }

                // 2分钟内发出的消息可撤回
                long createTime = item.getCreateTime();
                // The color is chosen only at bind time: a message created 90000 ms ago (below
                // 120000) gets #06BD7E, one 120000 ms or older gets #888888, and it changes only
                // when the row is bound again. The click sends the request either way.
                if(System.currentTimeMillis()-createTime>=120*1000){
                    //超过两分钟时
                    withdraw.setTextColor(Color.parseColor("#888888"));
                }else{
                    //在两分钟内
                    withdraw.setTextColor(Color.parseColor("#06BD7E"));
                }


            }else{
                // Parsing the already plain text again and calling toString leaves plain text, so
                // this layout shows no images or styling from the content.
                msgContentTextView.setText(Html.fromHtml(contentGet, new HtmlImageGetter(msgContentTextView, mContext), null).toString().replace("\n",""));
                //老师的时间
                msgTimeTextView.setText(DateUtil.formatDateTime(Long.valueOf(item.getCreateTime())));
                //老师的标题
                msgTitleTextView.setText(item.getTitle());
                //老师回复的内容
                msgRespTextView.setText(HtmlUtils.fromHtml(messageEntity.getReplayContent()));

                // The button is made visible here and then set again below from the reply content,
                // so its final state depends only on whether a reply exists.
                replyButton.setVisibility(View.VISIBLE);

                if(TextUtils.isEmpty(messageEntity.getReplayContent())){
                    //未被回复时显示回复按钮
                    re_teacher_isReply.setVisibility(View.GONE);
                    replyButton.setVisibility(View.VISIBLE);
                }else{
                    re_teacher_isReply.setVisibility(View.VISIBLE);
                    replyButton.setVisibility(View.GONE);
                }

            }
        }else{
            // No reply entry: both layouts get title, time and content, since either may be the
            // visible one, and both reply blocks are hidden.
            String contentGet = HtmlUtils.fromHtml(item.getContent()).toString().replace("\n","");
            msgTimeTextView.setText(DateUtil.formatDateTime(Long.valueOf(item.getCreateTime())));
            msgTimeTextView_me.setText(DateUtil.formatDateTime(Long.valueOf(item.getCreateTime())));
            msgTitleTextView.setText(item.getTitle());
            helper.setText(R.id.msgTitleTextView_me,item.getTitle());
            msgContentTextView.setText(Html.fromHtml(contentGet, new HtmlImageGetter(msgContentTextView, mContext), null).toString().replace("\n",""));
            msgContentTextView_me.setText(Html.fromHtml(item.getContent(), new HtmlImageGetter(msgContentTextView_me, mContext), null));
            re_teacher_isReply.setVisibility(View.GONE);
            re_me_isResponse.setVisibility(View.GONE);
        }


        /* 点击删除 */
        helper.getView(R.id.delete_me).setOnClickListener(view -> {
            // Both delete buttons run the same request; isMyMessage is worked out again inside
            // deleteMessage.
            deleteMessage(item);

        });

        helper.getView(R.id.delete).setOnClickListener(view->{
            deleteMessage(item);
        });

        // The recall button is clickable at any age; the two-minute limit is shown here only by
        // color.
        helper.getView(R.id.withdraw).setOnClickListener(view->{
            recallMessage(item);
        });

        helper.getView(R.id.reply).setOnClickListener(view->{
            // The position is taken at click time so it matches the row's current place in the
            // list.
            listener.onReply(helper.getAdapterPosition());
        });


    }

    /**
     * 撤回两分钟内自己的消息
     */
    private void recallMessage(ChatEntity item) {
        params.clear();
        params.put("createTime",item.getCreateTime()+"");
        params.put("messageId",item.getId()+"");
        HttpClient.post("https://app.learning-service.example/app/student/recallMyMessage",params,new StringCallBack(){

            @Override
            public void onFailure(IOException e) {

            }

            // Reads data.msg from the JSON answer: success shows a toast and notifies the
            // listener, timeOut shows the two-minute notice, and any other value does nothing.
            @Override
            public void onResponse(String response) {
                // The listener gets the message's row as it is when the answer comes, none if a
                // reload has replaced it meanwhile.
                if(JSON.parseObject(response).getJSONObject("data").getString("msg").equals("success")){
                    ToastUtil.show("撤回成功",mContext);
                    if (getData().contains(item)) listener.onWithdraw(getData().indexOf(item));
                }else if(JSON.parseObject(response).getJSONObject("data").getString("msg").equals("timeOut")){
                    ToastUtil.show("只有2分钟以内的发送的消息才可以撤回。",mContext);
                }
            }
        });

    }

    private void deleteMessage(ChatEntity item) {
        params.clear();
        // isMyMessage is true when the sender id equals the logged-in user's id, the same test
        // convert uses to pick the layout.
        if(item.getSenderUserId().equals(app.user.getUserId())){
            params.put("isMyMessage",String.valueOf(true));
        }else{
            params.put("isMyMessage",String.valueOf(false));
        }
        params.put("messageType",""+item.getType());
        params.put("messageId",""+item.getId());
        HttpClient.post("https://app.learning-service.example/app/student/deleteMessage", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onResponse(String response) {
                // Only a success answer leads to a toast and onDelete; what happens to the row
                // after that is up to the listener.
                if(JSON.parseObject(response).getJSONObject("data").getString("msg").equals("success")){
                    ToastUtil.show("删除成功",mContext);
                    if (getData().contains(item)) listener.onDelete(getData().indexOf(item));
                }
            }
        });

    }


    /**
     * 定义回调接口
     */
    public interface OnMessageActionListener {
        /**
         * Each callback gets the row's index in getData() at the moment the button is clicked or
         * the answer arrives.
         */
        void onDelete(int adapterPosition);

        void onWithdraw(int adapterPosition);

        void onReply(int adapterPosition);
    }


    /**
     * Must be called before any reply click or successful request, since all three callbacks go
     * through this field.
     */
    public void setActionListener(final OnMessageActionListener listener) {
        this.listener = listener;
    }


}
