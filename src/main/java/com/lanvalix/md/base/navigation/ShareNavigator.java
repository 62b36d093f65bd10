package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Intent;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.md.user.share.model.ShareInfo;
import com.lanvalix.md.user.share.ui.MDShareSelectActivity;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.user.UserInfo;

/**
 * Opens the share screens.
 */
public class ShareNavigator {

    /**
     * Shares the user's profile with a friend: the friend picker, then a confirmation. Nothing
     * opens for a user not on the device.
     */
    public static void shareProfile(Activity activity, long uid, LocationVO location, String regionFlag) {
        UserInfo userInfo = UserInfoStore.getUserInfo(uid);
        if (Utils.isNull(userInfo)) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo(ShareInfo.TYPE_PROFILE, uid, userInfo.getDisplayName(), userInfo.getAvatar(), regionFlag);
        activity.startActivity(shareInfo.toIntent(new Intent(activity, MDShareSelectActivity.class)));
    }
}
