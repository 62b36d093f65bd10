/*
 * Decides whether to prompt the logged-in user about avatars that failed review, and answers
 * related questions about which avatar ids are flagged. Every check reads the photo-wall fids and
 * the unavailable-fid list from NobleTitleHelper, and most add the user's own avatar unless it is
 * empty or a default placeholder per AvatarDefaults. shouldShowWealthPrompt filters out system
 * chats and official groups, then delegates to showWealthPromptIfNeeded, which both decides and
 * shows the review dialog.
 */
package com.lanvalix.sys.gate;

import android.app.Activity;

import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.AppConstants2;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.data.model.MDConvViewType;
import com.lanvalix.md.dialog.MicoDialogs;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.group.GroupAuthentificationType;
import com.lanvalix.model.vo.group.GroupInfo;

import base.sys.utils.NobleTitleHelper;

import java.util.ArrayList;
import java.util.List;

public class ConvAvatarGuard {

    /**
     * System conversations and official groups never show the prompt;
     * otherwise the same as showWealthPromptIfNeeded.
     */
    public static boolean shouldShowWealthPrompt(Activity activity, MDConvInfo conv) {
        // A null conversation skips both exemptions and goes straight to the wealth check.
        if (Utils.isNotNull(conv)) {
            MDConvViewType viewType = conv.getConvViewType();
            if (MDConvViewType.CONV_VIEW_TYPE_CONV == viewType) {
                if (AppConstants2.isSystemUid(conv.getConvId())) {
                    return false;
                }
            } else if (MDConvViewType.CONV_VIEW_TYPE_GROUP == viewType) {
                GroupInfo groupInfo = conv.getGroupInfo();
                if(Utils.isNotNull(groupInfo) && (GroupAuthentificationType.isOfficialGroup(groupInfo.getGroupAuthentificationType()))){
                    return false;
                }
            }
        }

        return showWealthPromptIfNeeded(activity);
    }

    public static boolean showWealthPromptIfNeeded(Activity activity) {
        boolean show = false;

        // Only users with a wealth score of zero or below can be prompted; any positive score
        // returns false without reading avatars.
        int wealth = MeExtendPref.getWealthScore();
        if (wealth <= 0) {
            String myAvatar = MeService.getMeAvatar();
            // The photo fids are copied into a new list before the avatar is appended, so the
            // addition stays in this local list.
            List<String> avatarFids = new ArrayList<>(NobleTitleHelper.getPhotoFids());
            if (Utils.isNotEmptyString(myAvatar) && !AvatarDefaults.isDefaultAvatar(myAvatar)) {
                avatarFids.add(myAvatar);
            }

            List<String> unavailableFids = NobleTitleHelper.getUnavailableFids();
            // Example: photos [a, b], avatar c, unavailable [a, b, c] gives true; unavailable [a,
            // b] gives false because c is not listed. An empty unavailable list or no candidates
            // leaves false.
            if(Utils.isNotEmptyCollection(unavailableFids) && Utils.isNotEmptyCollection(avatarFids)) {
                // Only show when every one of the avatars is in the
                // unavailable list
                show = true;
                for (String one : avatarFids) {
                    if (!unavailableFids.contains(one)) {
                        show = false;
                        break;
                    }
                }
            }
        }

        // The result is returned whether or not the dialog could be shown, so a null activity
        // still reports true.
        if (show && Utils.isNotNull(activity)) {
            MicoDialogs.showAvatarReviewDialog(activity);
        }

        return show;
    }

    /**
     * Returns true if any of the user's avatars is in
     * the unavailable list
     */
    public static boolean areAllAvatarsVerified() {
        String myAvatar = MeService.getMeAvatar();
        List<String> avatarFids = new ArrayList<>(NobleTitleHelper.getPhotoFids());
        if (Utils.isNotEmptyString(myAvatar) && !AvatarDefaults.isDefaultAvatar(myAvatar)) {
            avatarFids.add(myAvatar);
        }

        List<String> unavailableFids = NobleTitleHelper.getUnavailableFids();
        // Returns true as soon as one candidate is listed as unavailable; false when either list
        // is empty or none match.
        if(Utils.isNotEmptyCollection(unavailableFids) && Utils.isNotEmptyCollection(avatarFids)) {
            for (String one : avatarFids) {
                if (unavailableFids.contains(one)) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    public static boolean isAvatarNotFlagged(String avatar) {
        // Empty and default placeholder ids return false; any other id returns true unless it
        // appears in the unavailable list.
        if(Utils.isNotEmptyString(avatar) && !AvatarDefaults.isDefaultAvatar(avatar)) {
            List<String> unAvailFids = NobleTitleHelper.getUnavailableFids();
            return !(Utils.isNotEmptyCollection(unAvailFids) && unAvailFids.contains(avatar));
        }

        return false;
    }

    // 用户是否有审核不通过的头像
    public static boolean hasFlaggedAvatars() {
        List<String> unAvailFids = NobleTitleHelper.getUnavailableFids();
        return Utils.isNotEmptyCollection(unAvailFids);
    }

    public static boolean isMeAvatarClean() {
        String meAvatar = MeService.getMeAvatar();
        // Only an empty avatar returns false here; a default placeholder id counts as clean unless
        // it is in the unavailable list.
        if (Utils.isEmptyString(meAvatar)) return false;

        List<String> unAvailFids = NobleTitleHelper.getUnavailableFids();
        return !(Utils.isNotEmptyCollection(unAvailFids) && unAvailFids.contains(meAvatar));
    }

}
