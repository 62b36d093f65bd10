/*
 * Carries the server's answer to entering a live room as public fields that the code parsing the
 * reply fills in; nothing here checks them. toString prints only the head, the room identity, the
 * viewer count and the income, so the other fields stay out of logs.
 */
package com.lanvalix.model.vo.live;

import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.newmsg.RspHeadEntity;
import com.lanvalix.model.vo.privilege.PrivilegeAvatarInfo;

/**
 * The answer to entering a room: the room as it is now and what the user may do in it.
 */
public class LiveEnterRoomRsp {

    public RspHeadEntity rspHeadEntity;
    public RoomIdentityEntity roomIdentity;
    /**
     * The viewer's noble title, then the presenter's; Title.valueOf turns any unknown code into
     * Civilians.
     */
    public Title userNobleTitle;
    public Title vjNobleTitle;
    public int viewerNum;
    public long income;
    public String playUrl;
    public LiveRoomMode liveRoomMode;
    /**
     * Title.valueOf and LiveGameType.valueOf give NONE for any game id they do not know, so an
     * unknown game shows as no game.
     */
    public LiveGameType liveGameType;
    public String gameSession;
    public String city;
    public double latitude;
    public double longitude;
    public int freeGiftNum;
    public String perAvatar;
    public boolean signVj;
    public int liveLevel;
    public int wealthLevel;
    public int persenterLevel;
    public boolean isShowRecord;
    public LiveRoomStatus roomStatus;
    public LiveEndInfoEntity liveEndInfo;
    public LiveSwitchEntity switchEntity;
    public LiveConfigValues liveConfigValues;
    public LiveHourRankNty rankNty;
    public LiveStickerEntity liveStickerEntity;
    public LiveOperBarEntity liveOperBarEntity;
    public PrivilegeAvatarInfo vjPrivilegeAvatarInfo;
    /**
     * Seconds between the room's stream reports; 0 sends none.
     */
    public int reportInterval;

    @Override
    public String toString() {
        return "LiveEnterRoomRsp{" + rspHeadEntity + ", " + roomIdentity + ", viewerNum=" + viewerNum + ", income=" + income + "}";
    }
}
