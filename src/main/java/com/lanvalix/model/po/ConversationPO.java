package com.lanvalix.model.po;

/**
 * A conversation row as the device store keeps it.
 */
public class ConversationPO {
    public long convId;
    public int convType;
    public int unreadCount;
    public long updateTime;
    public boolean remind = true;
    public String lastMsgId;
    public String lastMsgContent;
}
