/*
 * Wraps the game-coin record list reply in a GameCoinRecordListEvent and sends it through the
 * event's own post method instead of EventBus.post. Success is a direct null check on the parsed
 * reply. A server error produces a failed event with its code and a null reply.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.GameCoinRecordListRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * 小游戏币获取日志列表
 */
public class GameCoinRecordListHandler extends LiveUserInfoCallback {
    public static class GameCoinRecordListEvent extends NetResult {
        public GameCoinRecordListRsp rsp;

        public GameCoinRecordListEvent(Object tag, boolean result, int errorCode, GameCoinRecordListRsp rsp) {
            super(tag, result, errorCode);
            this.rsp = rsp;
        }
    }

    public GameCoinRecordListHandler(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        GameCoinRecordListRsp rsp = LivePb2JavaBean.toGameCoinRecordListRsp(data);
        // The error code is 0 here even when parsing yields null, so success false with code 0
        // marks a parse failure.
        new GameCoinRecordListEvent(tag, (rsp != null), 0, rsp).post();
    }

    @Override
    protected void handleError(int errorCode) {
        // The rsp is passed as null explicitly, so subscribers must check success before reading
        // it.
        new GameCoinRecordListEvent(tag, false, errorCode, null).post();
    }
}
