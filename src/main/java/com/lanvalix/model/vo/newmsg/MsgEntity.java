package com.lanvalix.model.vo.newmsg;

/**
 * One chat message: its conversation, id, order number, sender, text, time, direction and
 * delivery status (as the chat server gives it).
 */
public class MsgEntity {
    public static final int DIRECTION_RECV = 0;
    public static final int DIRECTION_SEND = 1;
    public static final int STATUS_SENDING = 0;
    public static final int STATUS_SENT = 1;
    public static final int STATUS_FAILED = 2;

    public long convId;
    public String msgId;
    public int seq;
    public long fromId;
    public String content;
    public long timestamp;
    public int direction;
    public int status;

    @Override
    public String toString() {
        return "MsgEntity{convId=" + convId + ", msgId=" + msgId + ", seq=" + seq + ", direction=" + direction
                + ", status=" + status + "}";
    }
}
