/*
 * Feeds a swipe-menu RecyclerView with message threads, one row per ChatEntity showing avatar, a
 * name line, title, read status and time. inflateItemView supplies the row layout and
 * createMenuViewHolder wraps it in a holder through buildViewHolder. Each holder copies the click
 * listener that is current when it is built, and it reports taps with its adapter position.
 * replaceChats swaps the list's contents in place and redraws every row.
 */
package com.pridalia.app.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.ChatEntity;
import com.pridalia.app.entity.MessageEntity;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.view.CircleImageView;
import com.pridalia.app.view.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class InteractListAdapter extends SwipeMenuAdapter {

    /**
     * Never null after construction, because the constructor replaces a null argument with an
     * empty list.
     */
    private List<ChatEntity> chatList;
    private CourseItemListener clickListener;

    /**
     * A non-null list is kept by reference, so replaceChats also changes the list the caller
     * passed in.
     */
    public InteractListAdapter(List<ChatEntity> chats) {
        if (chats == null) {
            this.chatList = new ArrayList<>();
        } else {
            this.chatList = chats;
        }
    }

    /**
     * Only holders built after this call receive the listener, since buildViewHolder copies it
     * into each holder as it is created.
     */
    public void setClickListener(CourseItemListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return chatList == null ? 0 : chatList.size();
    }


    @Override
    public RecyclerView.ViewHolder createMenuViewHolder(View viewType, int position) {
        return buildViewHolder(viewType, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_message_interact, parent, false);
    }

    public ViewHolder buildViewHolder(View view, int position) {
        InteractListAdapter.ViewHolder holder = new InteractListAdapter.ViewHolder(view);
        holder.clickListener = clickListener;
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bindChat(chatList.get(position));
    }

    /**
     * The same list object is kept and its contents are replaced, then notifyDataSetChanged
     * rebinds all rows.
     */
    public void replaceChats(List<ChatEntity> r) {
        chatList.clear();
        chatList.addAll(r);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView headImageView;
        AppCompatTextView nameTextView;
        TextView timeTextView;
        AppCompatTextView titleTextView;
        AppCompatTextView statusTextView;
        CourseItemListener clickListener;

        public ViewHolder(View view) {
            super(view);
            headImageView = view.findViewById(R.id.headImage);
            nameTextView = view.findViewById(R.id.name);
            timeTextView = view.findViewById(R.id.time);
            titleTextView = view.findViewById(R.id.title);
            statusTextView = view.findViewById(R.id.status);
            view.setOnClickListener(this);
        }

        public void bindChat(ChatEntity entity) {
            // name stays empty when the current user sent the message but it has no recipients.
            String name = "";
            // The sender's avatar is loaded first; when the saved account is the sender, it is
            // replaced by the logged-in user's own avatar.
            ImageLoader2.load(MyApplication.getInstance(), headImageView, entity.getSenderImageUrl());
            // The saved "account" value decides the direction: the user's own messages list their
            // recipients, while messages from others show the sender's name.
            if (SpUtil.getInstance().getString("account").equals(entity.getSenderUserId())) {
                ImageLoader2.load(MyApplication.getInstance(), headImageView, MyApplication.getInstance().user.getAvatarUrl()); // 发信人头像
                // 收信人
                if (entity.getUserInMessageSet().size() > 1) {
                    // With several recipients, the first name and a count are shown; for example,
                    // three recipients with first name A give 发至:A等3人.
                    name = "发至:" + entity.getUserInMessageSet().get(0).getReceiverName() + "等" + entity.getUserInMessageSet().size() + "人";
                } else if (entity.getUserInMessageSet().size() == 1) {
                    name = "发至:" + entity.getUserInMessageSet().get(0).getReceiverName();
                }

            } else { // 发信人
                name = entity.getSenderName();
            }
            nameTextView.setText(name);
            titleTextView.setText(entity.getTitle());
            // Status 0 shows unread, 1 read, and 4 replied; any other value leaves whatever status
            // text the recycled row had before.
            switch (entity.getStatus()) {
                case 0:
                    statusTextView.setText("未读");
                    break;
                case 1:
                    statusTextView.setText("已读");
                    break;
                case 4:
                    statusTextView.setText("已回复");
                    break;
            }
            // getCreateTime() is parsed with Long.valueOf before DateUtil.formatMessageTime
            // formats it for display.
            String timeDesc = DateUtil.formatMessageTime(Long.valueOf(entity.getCreateTime()));
            timeTextView.setText(timeDesc);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() gives the row's current position, which can differ from the
            // position it was bound at after items change.
            if (clickListener != null) {
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
