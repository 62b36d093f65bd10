package com.lanvalix.library.pay.mico.utils;

import com.lanvalix.R;

/**
 * The VIP privileges a prompt can be about, each with the text that describes it.
 */
public enum VipPrivilegeTag {
    GREETING(R.string.vip_privilege_greeting),
    TRANSLATION(R.string.vip_privilege_translation),
    SUPER_ROAMING(R.string.vip_privilege_super_roaming),
    STICKER(R.string.vip_privilege_sticker),
    NO_AD(R.string.vip_privilege_no_ad),
    FOLLOW_LIMIT(R.string.vip_privilege_follow_limit);

    public final int descResId;

    VipPrivilegeTag(int descResId) {
        this.descResId = descResId;
    }
}
