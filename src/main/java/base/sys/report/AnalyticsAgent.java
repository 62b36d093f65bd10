/*
 * Static helpers that turn app actions (profile visits, link and card views, pushes, live shares,
 * check-ins) into analytics events sent through the inherited AnalyticsBase methods, plus a lookup
 * that labels a conversation by uid. A reporter either adds fields to the map from getBasicInfo
 * and calls onEventWithInfo, or passes a single label to onEventWithLabel. Most skip reporting
 * when their input is null or empty, and no state is kept between calls.
 */
package base.sys.report;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.AppConstants2;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.live.share.util.SharePlatformMap;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.info.OptInfo;
import com.lanvalix.model.vo.live.ShareOption;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.message.ConvVO;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.tools.AnalyticsBase;

import java.util.HashMap;

public class AnalyticsAgent extends AnalyticsBase{

    /**
     * Reports nothing when the store has no user for uid; otherwise sends the user's current
     * online flag as "true" or "false" under the key online.
     */
    public static void reportUserToProfile(long uid){
        UserInfo userInfo = UserInfoStore.getUserInfo(uid);
        if(!Utils.isNull(userInfo)){
            Ln.d("userToProfileOnline:"+uid+",online:"+userInfo.isOnline());
            HashMap<String, String> map = getBasicInfo();
            map.put("online",String.valueOf(userInfo.isOnline()));
            onEventWithInfo("USER_TO_PROFILE",map);
        }
    }

    /**
     * Same shape as reportUserToProfile, but sent under the PROFILE_TO_CHAT event name.
     */
    public static void reportProfileToChat(long uid){
        UserInfo userInfo = UserInfoStore.getUserInfo(uid);
        if(!Utils.isNull(userInfo)){
            Ln.d("profileToChatOnline:"+uid+",online:"+userInfo.isOnline());
            HashMap<String, String> map = getBasicInfo();
            map.put("online",String.valueOf(userInfo.isOnline()));
            onEventWithInfo("PROFILE_TO_CHAT",map);
        }
    }

    /**
     * Needs both a non-null optInfo and a non-empty linkId; the caller chooses the event name and
     * the link id becomes its label.
     */
    public static void reportLinkClick(OptInfo optInfo, String eventName) {
        if(!Utils.isNull(optInfo)){
            String linkId = optInfo.linkId;
            if(!Utils.isEmptyString(linkId)){
                onEventWithLabel(eventName,linkId);
            }
        }
    }

    public static void reportCardMsgShow(String linkId) {
        if(!Utils.isEmptyString(linkId)){
            onEventWithLabel("CARD_MSG_SHOW",linkId);
        }
    }

    public static void reportPushLink(String linkId) {
        if(!Utils.isEmptyString(linkId)){
            Ln.d("onPushLinkRecv:" + linkId);
            onEventWithLabel("PUSH_LINK", linkId);
        }
    }

    /**
     * Checks the fixed special-account uids first, in this order, and only for an ordinary uid
     * asks the message service for its conversation. A group conversation gets the group label, a
     * stranger chat its own label, and a link page the prefix plus the uid, so uid 42 gives the
     * prefix followed by 42. Anything else, including a missing conversation or type, keeps the
     * single-chat default.
     */
    public static String getConversationTitle(long uid){
        String title = "单人聊天";
        if(AppConstants2.isAssistantUid(uid)){
            title = "小助手";
        }else if(AppConstants2.isSubscriptionUid(uid)){
            title = "订阅号";
        }else if(AppConstants2.isMutualLikeNoticeUid(uid)){
            title = "互赞通知";
        }else if(AppConstants2.isNewUserRecommendUid(uid)){
            title = "新用户推荐";
        } else if(AppConstants2.isGroupAssistantUid(uid)){
            title = "群组小助手";
        } else if(AppConstants2.isLiveAssistantUid(uid)){
            title = "直播小助手";
        } else if (AppConstants2.isGameAssistantUid(uid)) {
            title = "游戏小助手";
        } else {
            ConvVO convVO = NewMessageService.getInstance().getConversation(uid);
            if(Utils.ensureNotNull(convVO)){
                ConvType convType = convVO.getConvType();
                if(Utils.ensureNotNull(convType)){
                    if(ConvType.GROUP == convType){
                        title = "群组聊天";
                    }else if(ConvType.STRANGER_SINGLE == convType){
                        title = "陌生人聊天";
                    }else if(ConvType.LINK_PAGE==convType){
                        title = "特殊号:"+uid;
                    }
                }
            }
        }
        return title;
    }

    /**
     * Maps type 1, 2, 3 and 4 to start, share, snapshot and end events labelled with liveId; any
     * other type reports nothing.
     */
    public static void reportLiveShare(int type, String liveId) {
        if(1 == type){
            AnalyticsBase.onEventWithLabel("LIVE_SHARE_START", liveId);
        }else if(4==type){
            AnalyticsBase.onEventWithLabel("LIVE_SHARE_END", liveId);
        }else if(3==type){
            AnalyticsBase.onEventWithLabel("LIVE_SHARE_SNAP", liveId);
        }else if(2==type){
            AnalyticsBase.onEventWithLabel("LIVE_SHARE", liveId);
        }
    }
    
    /**
     * The liveId serves as the event name and the platform's looked-up display name as the label;
     * platform must not be null since its value field is read.
     */
    public static void reportSharePlatform(String liveId, ShareOption.Platform platform) {
        onEventWithLabel(liveId, SharePlatformMap.platformNames.get(platform.value));
    }

    /**
     * Adds the caller's source and the outcome, as "true" or "false", to the basic info map.
     */
    public static void reportCheckinResult(String from, boolean success) {
        HashMap<String, String> map = getBasicInfo();
        map.put("from", from);
        map.put("result", String.valueOf(success));
        onEventWithInfo("k_checkin_result", map);
    }
}
