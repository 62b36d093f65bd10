package com.lanvalix.live.utils;

import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.live.LiveMsgEntity;
import com.lanvalix.model.vo.live.LiveMsgType;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

/**
 * The likes the user sends in a room. Every like floats a heart; only the first of a room also
 * writes a line in the chat (the like's content), which reset arms again for the next room.
 */
public class LikeMsgHelper {

    private boolean likeShown;

    public LiveMsgEntity buildLikeMsg() {
        return build(MeService.getMeUserName());
    }

    /**
     * A like from a noble who entered invisibly: the chat line does not name the user.
     */
    public LiveMsgEntity buildInvisibleLikeMsg() {
        return build(ResourceUtils.getString(R.string.string_live_invisible_noble));
    }

    private LiveMsgEntity build(String name) {
        String content = likeShown ? null : ResourceUtils.getString(R.string.string_live_msg_liked);
        likeShown = true;
        return new LiveMsgEntity(0, MeService.getMeUid(), name, LiveMsgType.LIVE_LIKE, content);
    }

    public void reset() {
        likeShown = false;
    }
}
