package com.lanvalix.md.chat.event;

/**
 * What happened in the chats: a message sending, sent, failed or received, a conversation changed,
 * read or cleared.
 */
public enum ChattingEventType {
    SENDING,
    SEND_SUCC,
    SEND_FAIL,
    RECEIVE,
    SET_ZERO,
    CONV_UPDATE,
    MSG_READ_CONV,
    MSG_DELETE
}
