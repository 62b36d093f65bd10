package com.lanvalix.micosocket.live;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.net.utils.NetResult;

import java.util.HashSet;
import java.util.List;

/**
 * Base of the listeners of the room list replies: the rooms whose presenter is not shown yet (the
 * shown presenters' uins are kept in shownUids; isRefresh, a first page, empties it first).
 */
public abstract class RoomListListener extends LiveUserInfoCallback {

    protected final boolean isRefresh;
    private final HashSet<Long> shownUids;

    public RoomListListener(Object tag, boolean isRefresh, HashSet<Long> shownUids) {
        super(tag);
        this.isRefresh = isRefresh;
        this.shownUids = shownUids;
    }

    @Override
    public void onSuccess(byte[] data) {
        List<LiveRoomEntity> rooms = LivePb2JavaBean.toLiveRoomList(Pb2Javabean.parse(PbLive.RoomListRsp.parser(), data), isRefresh, shownUids);
        EventBus.post(result(rooms != null, 0, rooms));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(result(false, errorCode, null));
    }

    protected abstract NetResult result(boolean flag, int errorCode, List<LiveRoomEntity> rooms);
}
