/*
 * Plain holder for one receiver's entry under a message. Every field has a getter, and every field
 * but receiverName has a setter, so receiverName can only be read through this class.
 */
package com.pridalia.app.entity;

/**
 * One receiver's row of a message: who received it and the reply that receiver wrote, with its
 * time in epoch milliseconds.
 */
public class MessageEntity {
    private String receiverUserId;
    private String receiverName;
    private String receiverImageUrl;
    /**
     * Text the receiver wrote back; it stays null until setReplayContent is called.
     */
    private String replayContent;
    /**
     * Defaults to 0 until setReplayTime is called.
     */
    private long replayTime;

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverImageUrl() {
        return receiverImageUrl;
    }

    public void setReceiverImageUrl(String receiverImageUrl) {
        this.receiverImageUrl = receiverImageUrl;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public long getReplayTime() {
        return replayTime;
    }

    public void setReplayTime(long replayTime) {
        this.replayTime = replayTime;
    }
}
