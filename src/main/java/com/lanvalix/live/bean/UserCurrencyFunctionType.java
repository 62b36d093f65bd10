package com.lanvalix.live.bean;

/**
 * What a coin bill record was for, by the value the server gives it.
 */
public enum UserCurrencyFunctionType {
    PAY(1),
    TOPUP(2),
    AGENT_TO_USER(3),
    LIVE_EXCHANGE(4),
    REFUND_RED_PACKET(5),
    GET_RED_PACKET(6),
    LUCK_GIFT_REWARD(7),
    SECRET_CIRCLE(8),
    DAILY_TASK(9),
    DAILY_SIGNIN(10),
    BID_GUARD(11),
    NOBLE_TITLE(12),
    NOBLE_CAR(13),
    GAME_COIN(14),
    RED_PACKET(15),
    LIVE_COMMENTING(16),
    SEND_GIFT(17),
    SEND_LIVE_GIFT(18);

    private final int value;

    UserCurrencyFunctionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
