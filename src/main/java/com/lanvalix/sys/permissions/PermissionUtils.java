package com.lanvalix.sys.permissions;

import com.lanvalix.tools.ResourceUtils;

/**
 * The app's permission requests.
 */
public class PermissionUtils {

    /**
     * Why the permissions of that kind are needed, as shown when they were refused.
     */
    public static String getPermissionTips(PermissionType type) {
        return ResourceUtils.getString(type.tipsResId);
    }
}
