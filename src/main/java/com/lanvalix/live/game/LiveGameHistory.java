/*
 * Serializable record of a room's recent game results, built by the manager from the view's
 * history callback.
 */
package com.lanvalix.live.game;

import com.lanvalix.model.vo.live.LiveGameType;

import java.io.Serializable;
import java.util.List;

public class LiveGameHistory implements Serializable{

    /**
     * 房间id
     */
    public long roomId;
    /**
     * 游戏类型
     */
    public LiveGameType gameType;
    /**
     * 游戏结果
     */
    public List<Integer> gameResult;

    @Override
    public String toString() {
        return "LiveGameHistory{" +
                "roomId=" + roomId +
                ", gameType=" + gameType +
                ", gameResult=" + gameResult +
                '}';
    }
}
