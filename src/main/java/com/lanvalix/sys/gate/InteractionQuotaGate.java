package com.lanvalix.sys.gate;

import android.app.Activity;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.AppConstants2;
import com.lanvalix.library.pay.mico.utils.VipPrivilegeTag;
import com.lanvalix.md.base.navigator.VipDialogs;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.dialog.MicoDialogs;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.message.ConvVO;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.net.api.UserListApi;

import java.util.List;

public class InteractionQuotaGate extends PushQuota {

    public static void sendGreetingsOrFinish(List<String> listUids, MDBaseActivity baseActivity, String greetings, boolean selectFlag) {

        // The activity is closed without sending when nothing was selected, the list is empty, or
        // the user still has a default avatar.
        if (!selectFlag || Utils.isEmptyCollection(listUids) || AvatarDefaults.isThisUserDefaultAvatar()) {
            baseActivity.finish();
            return;
        }

        sendGreetings(listUids, baseActivity, greetings);
    }

    private static void sendGreetings(List<String> listUids, Activity baseActivity, String content) {
        if (!Utils.isEmptyCollection(listUids)) {
            int sz = listUids.size();
            // Only the first three uids are sent. subList returns a view of the caller's list, not
            // a copy.
            if (sz >= 3) {
                listUids = listUids.subList(0, 3);
            }
            UserListApi.sendGreetings(listUids);
        }
        // The activity finishes whether or not anything was sent.
        baseActivity.finish();
    }

    // all kinds of interaction quota checking

    // TODO: 下面的额度检查函数，需要进一步归类和检查实现正确性

    /**
     * Assess the current user, if it could say `hi` to target user
     */
    public static boolean canSayHi(final BaseActivity activity, final long uid) {
        if(Utils.isZeroLong(uid)) {
            return false;
        } else if (AppConstants2.isSystemUid(uid)) {
            return true;
        }

        boolean allow = false;

        // If the chat already exists, exit early.
        // Like I say hi and he/she has responded to me,
        // there's no point in double charging me.
        ConvVO conv = NewMessageService.getInstance().getConversation(uid);
        RelationType type = RelationService.getRelationType(uid);
        if (RelationType.FRIEND == type) {
            // These users MUST be able to hi
            allow = true;
        } else if (Utils.isNull(conv)) {
            if (VipLevelHelper.isThisUserVip()) {
                // Every tier counts against the same QUOTA_CHAT_SAYHI key. The limits of 50, 2, 5
                // and 20 are all checked against that one counter.
                allow = hasQuota("QUOTA_CHAT_SAYHI", 50);
                if (!allow) {
                    ToastHelper.showToast(R.string.string_vip_greeting_desc_1);
                } else {
                    consumeQuota("QUOTA_CHAT_SAYHI");
                }
            } else if (AvatarDefaults.isThisUserDefaultAvatar()) {
                // A default avatar blocks the greeting without spending quota, and allow stays
                // false.
                MicoDialogs.showDefaultAvatarDialog(activity, 0, uid);
            } else {
                if (GradeLevelHelper.isNoneLevel()) {
                    allow = hasQuota("QUOTA_CHAT_SAYHI", 2);
                    if (!allow) {
                        MicoDialogs.showGradeLimitDialog(activity, 201, 0, 0);
                    } else {
                        consumeQuota("QUOTA_CHAT_SAYHI");
                    }
                } else if (GradeLevelHelper.isLowLevel()) {
                    allow = hasQuota("QUOTA_CHAT_SAYHI", 5);
                    if (!allow) {
                        MicoDialogs.showGradeLimitDialog(activity, 201, 0, 0);
                    } else {
                        consumeQuota("QUOTA_CHAT_SAYHI");
                    }
                } else {
                    // Normal level
                    allow = hasQuota("QUOTA_CHAT_SAYHI", 20);
                    if (!allow) {
                        VipDialogs.showVipPrivilegeDialog(activity, VipPrivilegeTag.GREETING);
                    } else {
                        consumeQuota("QUOTA_CHAT_SAYHI");
                    }
                }
            }
        } else {
            allow = true;
        }

        return allow;    
    }

    /**
     * Check current user, if it could send message
     */
    public static boolean checkMessageAccess(BaseActivity activity) {
        // Show the prompt dialog for a default avatar check from
        // the prompt controller
        if (!VipLevelHelper.isThisUserVip() && AvatarDefaults.isThisUserDefaultAvatar()) {
            // VIP users skip this check, so they may send with a default avatar.
            MicoDialogs.showDefaultAvatarDialog(activity, 2, 0L);
            return false;
        }
        return true;
    }



    /**
     * Check the current user capability, if it could send audio, image,
     * and other rich text
     */
    public static boolean checkMediaAccess(BaseActivity activity) {
        // If you're not vip and using default avatar,
        // media access will not work
        if (!VipLevelHelper.isThisUserVip() && AvatarDefaults.isThisUserDefaultAvatar()) {
            MicoDialogs.showDefaultAvatarDialog(activity, 3, 0L);
            return false;
        }
        return true;
    }



    /**
     * Check current user, if in the chatting interface,
     * if it could translate the user's message
     */
    public static boolean canTranslate(Activity baseActivity) {
        boolean canTranslate = false;

        // VIP users translate without limit and spend no quota. For others, quota is only spent
        // when the translation is allowed.
        if (!VipLevelHelper.isThisUserVip()) {
            if (AvatarDefaults.isThisUserDefaultAvatar()) {
                // A default avatar blocks translation
                MicoDialogs.showDefaultAvatarDialog(baseActivity, 4, 0L);
            } else if (!hasQuota("QUOTA_TRANSLATION", 10)) {
                // normal user's default quota is 10 per day
                VipDialogs.showVipPrivilegeDialog(baseActivity, VipPrivilegeTag.TRANSLATION);
            } else {
                // Let them through and translate
                consumeQuota("QUOTA_TRANSLATION");
                canTranslate = true;
            }
        } else {
            canTranslate = true;
        }





        return canTranslate;
    }

    public static void resetTranslationQuota() {
        // The translation counter is set to the same 10 that canTranslate uses as its limit.
        saveQuotaCount("QUOTA_TRANSLATION", 10);
    }

    /**
     * Returns true if user passes the relation limit checking
     */
    public static boolean checkRelationLimit(Activity baseActivity) {
        boolean pass = false;
        int relationCount = RelationService.getRelationCount();

        // The limits are 100 for a non-VIP with a default avatar, 2000 for a non-VIP with a custom
        // avatar, and 5000 for a VIP. Reaching the limit exactly already fails: 99 passes, 100 is
        // refused.
        if (!VipLevelHelper.isThisUserVip()) {
            if (AvatarDefaults.isThisUserDefaultAvatar()) {
                // A custom avatar allows 2000 follows.
                // If you don't have a custom avatar, you only
                // get 100 chances to follow people
                if (relationCount >= 100) {
                    MicoDialogs.showDefaultAvatarDialog(baseActivity, 5, 0L);
                    return pass;
                }
            } else if (relationCount >= 2000) {
                ToastHelper.showToast(R.string.relation_operate_limit);
                return pass;
            }
        } else if (relationCount >= 5000) {
            ToastHelper.showToast(R.string.relation_operate_limit);
            return pass;
        }

        pass = true;
        return pass;
    }
}
