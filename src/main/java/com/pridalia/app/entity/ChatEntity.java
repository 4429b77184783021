package com.pridalia.app.entity;

import java.util.ArrayList;

/**
 * One message of the message centre as the server sends it: who sent it, its title and HTML
 * content, when (epoch milliseconds), its state, and the per-receiver rows that carry replies.
 * The JSON parser fills it through its setters.
 */
public class ChatEntity {
    private String id;
    private int type;
    private String title;
    private String content;
    /**
     * Epoch milliseconds; 0 when the reply has no time.
     */
    private long createTime;
    private String senderUserId;
    private String senderName;
    private String senderImageUrl;
    /**
     * 0 unread, 1 read, 4 replied.
     */
    private int status;
    /**
     * Null when the reply has no receiver rows. It is kept as an ArrayList to match the setter the
     * parser calls.
     */
    private ArrayList<MessageEntity> userInMessageSet;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Lets the content be replaced after parsing; the other fields change only through their own
     * setters.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderImageUrl() {
        return senderImageUrl;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<MessageEntity> getUserInMessageSet() {
        return userInMessageSet;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderImageUrl(String senderImageUrl) {
        this.senderImageUrl = senderImageUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserInMessageSet(ArrayList<MessageEntity> userInMessageSet) {
        this.userInMessageSet = userInMessageSet;
    }
}
