package com.lanvalix.model.vo.live;

/**
 * The kinds of room messages, by their socket code (LiveMsg.msg_type); the tips from 100 on are
 * made by the app itself.
 */
public enum LiveMsgType {
    LIVE_PLAIN_TEXT(1),
    LIVE_IN_ROOM(2),
    LIVE_LIKE(3),
    LIVE_SEND_GIFT(4),
    LIVE_MSG_TYPE_BLOCKED(5),
    LIVE_MSG_LIVEROOM_SHARE(6),
    LIVE_LUCKY_GIFT_REWARD(7),
    LIVE_PLAIN_TEXT_MILLION(8),
    LIVE_SEND_GIFT_TO_CALLER(9),
    LIVE_SYSTEM_TIPS(100),
    LIVE_FOLLOW_TIPS(101),
    LIVE_CREATE_FANS_GROUP_TIPS(102),
    LIVE_SEND_GIFT_TIPS(103),
    LIVE_SHARE_TIPS(104),
    LIVE_SEND_BARRAGE_TIPS(105),
    LIVE_RED_ENVELOPE_SCRAMBLE_TIPS(106),
    LIVE_BUY_NOBEL_TIPS(107);

    public final int code;

    LiveMsgType(int code) {
        this.code = code;
    }

    /**
     * Unknown codes are plain text.
     */
    public static LiveMsgType valueOf(int code) {
        for (LiveMsgType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return LIVE_PLAIN_TEXT;
    }
}
