package com.lanvalix.sys.permissions;

import com.lanvalix.R;

/**
 * What a permission request is for, with the tip that tells the user why it is needed.
 */
public enum PermissionType {
    COMMON(R.string.permission_tips_common);

    final int tipsResId;

    PermissionType(int tipsResId) {
        this.tipsResId = tipsResId;
    }
}
