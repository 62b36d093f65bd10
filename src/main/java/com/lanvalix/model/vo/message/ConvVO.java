/*
 * Mutable view of one conversation. convId and convType are fixed by the constructor and have no
 * setters. The settings, unread count, update time and last message are set afterwards through
 * setters, with no checks between them.
 */
package com.lanvalix.model.vo.message;

/**
 * One conversation as the screens see it: who it is with, its kind, its settings, how many
 * messages are unread and its last message.
 */
public class ConvVO {
    private long convId;
    private ConvType convType;
    /**
     * Starts as a new ConvSettings, whose remind is true, so reminders are on until replaced.
     * setConvSettings stores whatever it is given, null included, and getConvSettings then returns
     * that null.
     */
    private ConvSettings convSettings = new ConvSettings();
    private int unreadCount;
    private long updateTime;
    private String lastMsgId;
    /**
     * lastMsgId and lastMsgContent each start null and change only through their own setters.
     */
    private String lastMsgContent;

    public ConvVO(long convId, ConvType convType) {
        this.convId = convId;
        this.convType = convType;
    }

    public long getConvId() {
        return convId;
    }

    public ConvType getConvType() {
        return convType;
    }

    public ConvSettings getConvSettings() {
        return convSettings;
    }

    public void setConvSettings(ConvSettings convSettings) {
        this.convSettings = convSettings;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }
}
