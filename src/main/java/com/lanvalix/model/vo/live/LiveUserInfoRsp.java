package com.lanvalix.model.vo.live;

import com.lanvalix.model.vo.newmsg.RspHeadEntity;

import java.io.Serializable;

/**
 * A presenter's live data as the live socket answers it: title and charm (anchor) level, and the
 * room the user is live in (roomSession is null when the user is not live).
 */
public class LiveUserInfoRsp implements Serializable {
    public String title;
    public int charmLevel;
    public RspHeadEntity rspHeadEntity;
    public RoomIdentityEntity roomSession;
    public String cover;
    public String playUrl;
    public LiveRoomMode liveRoomMode;
    public String nickname;
}
