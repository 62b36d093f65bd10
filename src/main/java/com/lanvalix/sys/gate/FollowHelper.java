/*
 * Sends follow requests after quota and account-status gates, and reacts to the server's
 * relation-change events. The follow overloads all funnel into the six-argument version,
 * converting an enum source to its string value and passing a null via when omitted. Its return
 * value only says whether a request was sent; the outcome arrives later as a RelationModifyEvent,
 * which callers pass to onFollowResult or onFollowResultBrief with the same tag they gave as
 * targetClass.
 */
package com.lanvalix.sys.gate;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.chat.event.ChattingEventBus;
import com.lanvalix.md.chat.event.ChattingEventType;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.model.pref.user.UserInfoPref;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.net.api.RelationListApi;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;

import base.sys.stat.FollowStat;

public class FollowHelper extends RelationChangeHandler {

    public static boolean follow(final BaseActivity baseActivity, final long toUid, final Object targetClass, final String conditionTag, final FollowSourceMicoType source, String via) {
        return follow(baseActivity, toUid, targetClass, conditionTag, source.value(), via);
    }

    public static boolean follow(final BaseActivity baseActivity, final long toUid, final Object targetClass, final String conditionTag, final FollowSourceMicoType source) {
        return follow(baseActivity, toUid, targetClass, conditionTag, source.value(), null);
    }

    public static boolean follow(final BaseActivity baseActivity, final long toUid, final Object targetClass, final String conditionTag, final String source) {
        return follow(baseActivity, toUid, targetClass, conditionTag, source, null);
    }

    public static boolean follow(final BaseActivity baseActivity, final long toUid, final Object targetClass, final String conditionTag, final String source, String via) {
        // A zero uid is rejected before any relation lookup or dialog.
        if (Utils.isZeroLong(toUid)) return false;

        boolean ret = false;
        RelationType type = RelationService.getRelationType(toUid);
        // A blocked user is unblocked and followed in one operation; friends and favourites
        // already have a follow, so no request is sent and false is returned.
        if (RelationType.BLOCK == type) {
            // The relation limit is checked first; when it fails it shows its own dialog or toast
            // and the restriction tip is never evaluated, because of short-circuit evaluation.
            if (InteractionQuotaGate.checkRelationLimit(baseActivity)
                    && !UserStatusHelper.showRestrictionTipIfNeeded()) {
                RelationListApi.updateRelationWithSource(targetClass, toUid, RelationOp.BLOCK_REMOVE_FOLLOW_ADD, source, via);
                FollowStat.recordFollowSource(conditionTag);
                ret = true;
            }
        } else if (RelationType.FRIEND == type) {
        } else if (RelationType.FAVORITE == type) {
        } else {
            if (InteractionQuotaGate.checkRelationLimit(baseActivity)
                    && !UserStatusHelper.showRestrictionTipIfNeeded()) {
                RelationListApi.updateRelationWithSource(targetClass, toUid, RelationOp.FOLLOW_ADD, source, via);
                FollowStat.recordFollowSource(conditionTag);
                ret = true;
            }
        }
        return ret;
    }

    public static void onFollowResult(final RelationNet.RelationModifyEvent result, final Object tag, final BaseActivity baseActivity) {
        // Events carry the tag of whoever sent the request, so results from other screens are
        // ignored here.
        boolean isMine = result.isSenderEqualTo(tag);
        if (!isMine || Utils.isNull(baseActivity)) return;
        if (result.flag) {
            RelationOp op = result.relationOp;
            if (RelationOp.FOLLOW_ADD == op) {
                ToastHelper.showToast(R.string.relation_follow_succ);
                // Only a plain FOLLOW_ADD increments the stored follow count; FOLLOW_REMOVE
                // decrements it.
                UserInfoPref.addRelationCount("RELATION_FAV_COUNT");
            } else if (RelationOp.FOLLOW_REMOVE == op) {
                UserInfoPref.deleteRelationCount("RELATION_FAV_COUNT");
                ToastHelper.showToast(R.string.relation_unfollow_succ);
            } else if (RelationOp.BLOCK_ADD == op) {
                // Blocking also drops the local conversation with that user and posts CONV_UPDATE
                // so chat lists refresh.
                NewMessageService.getInstance().removeConversation(result.targetUid, false);
                ChattingEventBus.post(ChattingEventType.CONV_UPDATE);
                ToastHelper.showToast(R.string.relation_block_succ);
            } else if (RelationOp.BLOCK_REMOVE == op) {
                ToastHelper.showToast(R.string.relation_unblock_succ);
            }
        } else {
            // Any failed event, whatever its operation, is routed to the shared error handler with
            // the activity as context.
            ErrorHandler.handleError(baseActivity, result.errorCode);
        }
    }

    /**
     * Quiet variant: updates the follow count without success toasts, but still reports failures.
     */
    public static void onFollowResultBrief(final RelationNet.RelationModifyEvent result, final Object tag, final BaseActivity baseActivity) {
        boolean isMine = result.isSenderEqualTo(tag);
        if (!isMine || !Utils.ensureNotNull(baseActivity)) return;

        if (result.flag) {
            RelationOp op = result.relationOp;
            if (RelationOp.FOLLOW_ADD == op) {
                UserInfoPref.addRelationCount("RELATION_FAV_COUNT");
            }
        } else {
            ErrorHandler.handleError(baseActivity, result.errorCode);
        }
    }
}
