package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.md.cache.GroupCache;
import com.lanvalix.md.user.share.model.ShareInfo;
import com.lanvalix.md.user.share.ui.MDShareSelectActivity;
import com.lanvalix.md.user.share.ui.ShareToGroupDetailDialog;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.user.UserInfo;

import java.util.List;

/**
 * Opens the share screens.
 */
public class ShareNavigator {

    public static final String EXTRA_TO_GROUPS = "to_groups";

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
        openSharePicker(activity, shareInfo, false);
    }

    /**
     * The friend picker for what is shared; with toGroups its list of my groups opens at once. A
     * confirmed share closes the picker, back to the activity.
     */
    public static void openSharePicker(Activity activity, ShareInfo shareInfo, boolean toGroups) {
        activity.startActivity(shareInfo.toIntent(new Intent(activity, MDShareSelectActivity.class)).putExtra(EXTRA_TO_GROUPS, toGroups));
    }

    /**
     * Shares to one of my groups: the groups to pick from, then the confirmation.
     */
    public static void shareToGroup(final Activity activity, final ShareInfo shareInfo) {
        final List<GroupInfo> groups = GroupCache.getSortedGroupInfos();
        String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = groups.get(i).getGroupName();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new ShareToGroupDetailDialog(activity, shareInfo).setTarget(activity, groups.get(which));
            }
        }).show();
    }
}
