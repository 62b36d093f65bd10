package com.lanvalix.model.vo.newmsg;

import com.lanvalix.model.vo.message.ConvType;

/**
 * Who a chat message goes to: one user (C2C) or a group (C2G), with the code the socket carries
 * and the kind of conversation the message is kept in.
 */
public enum TalkType {
    C2CTalk(1, ConvType.SINGLE),
    C2GTalk(2, ConvType.GROUP);

    private final int value;
    private final ConvType convType;

    TalkType(int value, ConvType convType) {
        this.value = value;
        this.convType = convType;
    }

    public int value() {
        return value;
    }

    public ConvType getConvType() {
        return convType;
    }
}
