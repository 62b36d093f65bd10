/*
 * Builds the room's own tips as chat entries through one shared instance. Each method passes a
 * room id, a message type and a string resource to the tip helper, so every tip has sender uid 0,
 * no sender name, and text read from resources when it is built.
 */
package com.lanvalix.live.utils;

import com.lanvalix.model.vo.live.LiveMsgEntity;
import com.lanvalix.model.vo.live.LiveMsgType;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

/**
 * The tips the room writes in its own chat.
 */
public class LiveTipMsgFactory {

    private static final LiveTipMsgFactory INSTANCE = new LiveTipMsgFactory();

    public static LiveTipMsgFactory getInstance() {
        return INSTANCE;
    }

    private static LiveMsgEntity tip(long roomId, LiveMsgType type, int textRes) {
        // The text is resolved at build time, so an entry keeps the wording of the locale that was
        // current when it was made.
        return new LiveMsgEntity(roomId, 0, null, type, ResourceUtils.getString(textRes));
    }

    public LiveMsgEntity buildWelcomeMsg(long roomId) {
        // Shares LIVE_SYSTEM_TIPS with buildFollowedMsg, so the two entries differ only in their
        // text.
        return tip(roomId, LiveMsgType.LIVE_SYSTEM_TIPS, R.string.string_live_tip_welcome);
    }

    public LiveMsgEntity buildRoomInfoMsg(long roomId) {
        return tip(roomId, LiveMsgType.LIVE_SHARE_TIPS, R.string.string_live_tip_share);
    }

    public LiveMsgEntity buildFollowTipMsg(long roomId) {
        return tip(roomId, LiveMsgType.LIVE_FOLLOW_TIPS, R.string.string_live_tip_follow);
    }

    public LiveMsgEntity buildRankTipMsg(long roomId) {
        return tip(roomId, LiveMsgType.LIVE_SEND_GIFT_TIPS, R.string.string_live_tip_gift);
    }

    public LiveMsgEntity buildFollowedMsg(long roomId) {
        return tip(roomId, LiveMsgType.LIVE_SYSTEM_TIPS, R.string.string_live_tip_followed);
    }
}
