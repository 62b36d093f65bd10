package com.lanvalix.model.vo.task;

/**
 * The kinds of sign-in rewards, by the award_type the server gives them. The reward pictures of
 * the award configuration (pics_cfg) are keyed by the same codes.
 */
public enum AwardType {
    K_Exp(1),
    K_GoldCoin(2),
    K_SilverCoin(3),
    K_SignUpGift(4),
    K_DynamicGift(5),
    K_NormalBarrage(6),
    K_ColorfulBarrage(7),
    K_TheRich(8);

    public final int code;

    AwardType(int code) {
        this.code = code;
    }
}
