/*
 * Start outcome built by the manager from the view's start callback; currently only logged.
 */
package com.lanvalix.live.game;

/**
 * 游戏开始结果
 */
public class LiveGameStartResult {

    /**
     * 房间Id
     */
    public long roomId;

    /**
     * 启动错误码 0:成功 非0:错误码
     */
    public int retCode;

    /**
     * 启动失败的错误说明
     */
    public String errorReason;

    @Override
    public String toString() {
        return "LiveGameStartResult{" +
                "roomId=" + roomId +
                ", retCode=" + retCode +
                ", errorReason='" + errorReason + '\'' +
                '}';
    }
}
