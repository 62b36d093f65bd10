package com.lanvalix.model.vo.user;

/**
 * A user who was online lately, as the chat list's strip shows them.
 */
public class ChatRecentOnlineUser {

    public long uid;
    public String displayName;
    public String avatar;
    public Gendar gendar;
    public int age;
    /**
     * When the user was last online, in milliseconds.
     */
    public long onlineTime;
}
