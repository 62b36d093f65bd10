package com.lanvalix.sys.gate;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;

/**
 * Default avatar detection logic
 */
public class AvatarDefaults {

    /**
     * Checks whether the currently logged-in user has
     * not yet uploaded their own custom avatar.
     */
    public static boolean isThisUserDefaultAvatar() {
        UserInfo loginUser = MeService.getThisUser();
        if (Utils.isNull(loginUser)) {
            return false;
        }

        // A missing logged-in user is treated as not having a default avatar, so the avatar gates
        // in InteractionQuotaGate let that case through.
        return isDefaultAvatar(loginUser.getAvatar());
    }

    // Matches well-known placeholder avatar fids across the app.
    public static boolean isDefaultAvatar(String val) {
        // A null or empty fid is not counted as a default avatar. Only these two exact values are.
        if (Utils.isEmptyString(val)) return false;

        return "2000000000".equals(val) || "1000000000".equals(val);
    }
}
