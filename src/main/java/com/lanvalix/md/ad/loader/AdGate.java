/*
 * Decides whether ads may be shown by combining a forced-enable switch, the user's VIP level and
 * the install channel number.
 */
package com.lanvalix.md.ad.loader;

import com.lanvalix.MimiApplication;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.constants.AppConstants2;
import com.lanvalix.sys.gate.VipLevelHelper;

public class AdGate {

    /**
     * 是否展示广告：VIP用户和特殊渠道不展示
     */
    public static boolean isAdEnabled() {
        // The forced switch skips both checks, so ads show even for VIP users or channel 16.
        if (!AppConstants2.isAdForceEnabled()) {
            if (VipLevelHelper.isThisUserVip()) {
                return false;
            }
            if (isSpecialChannel()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否为渠道号16
     */
    public static boolean isSpecialChannel() {
        if (16 == AppInfoUtils.INSTANCE.getChannleNum(MimiApplication.getAppContext())) {
            return true;
        }
        return false;
    }
}
