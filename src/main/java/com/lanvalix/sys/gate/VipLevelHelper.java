/*
 * Derives VIP standing from the user's vipLevel, whose hundreds digit is the tier; only tiers 2 to
 * 9 count as VIP, and never in the Kitty variant.
 */
package com.lanvalix.sys.gate;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;

public class VipLevelHelper {

    public static int getVipTier(int vipLevel) {
        // Example: level 1234 gives 1234 / 100 = 12, then 12 % 10 = 2; level 99 gives tier 0.
        return (vipLevel / 100 % 10);
    }

    public static boolean isHighVipTier(int vipLevel) {
        if (!AppInfoUtils.INSTANCE.isKitty()) {
            int vipTier = getVipTier(vipLevel);
            return vipTier >= 2 && vipTier <= 9;
        }
        return false;
    }

    public static boolean isThisUserVip() {
        UserInfo loginUser = MeService.getThisUser();
        // No logged-in user means not VIP.
        if (Utils.isNull(loginUser)) {
            return false;
        }

        int vipLevel = loginUser.getVipLevel();
        return isHighVipTier(vipLevel);
    }
}
