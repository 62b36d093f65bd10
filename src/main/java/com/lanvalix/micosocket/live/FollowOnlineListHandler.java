/*
 * Fetches the list of followed users who are live. onSuccess converts the bytes using the
 * handler's onlyOnline flag and optional uid set, then posts a FollowOnlineListEvent carrying the
 * rooms and that flag. handleError posts a failed event through the short constructor, so rooms is
 * null and onlyOnline false in that event.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.net.utils.NetResult;

import java.util.HashSet;
import java.util.List;

/**
 * 关注开播的列表
 */
public class FollowOnlineListHandler extends LiveUserInfoCallback {

    /**
     * Not static, so each event holds a reference to the FollowOnlineListHandler instance that
     * created it and can only be built from such an instance.
     */
    public class FollowOnlineListEvent extends NetResult{

        public List<LiveRoomEntity> rooms;
        public boolean onlyOnline;


        public FollowOnlineListEvent(Object tag, boolean success, int errorCode, List<LiveRoomEntity> rooms,boolean onlyOnline) {
            super(tag, success, errorCode);
            this.rooms = rooms;
            this.onlyOnline = onlyOnline;
        }

        protected FollowOnlineListEvent(Object tag, boolean success,  int errorCode) {
            super(tag, success, errorCode);
        }
    }
    public boolean onlyOnline;
    /**
     * Null when the two-argument constructor is used; it is handed to the converter as it stands.
     */
    private HashSet<Long> uidSet;
    public FollowOnlineListHandler(Object tag, boolean onlyOnline) {
        super(tag);
        this.onlyOnline = onlyOnline;
    }

    public FollowOnlineListHandler(Object tag, boolean onlyOnline, HashSet<Long> uidSet) {
        super(tag);
        this.onlyOnline = onlyOnline;
        this.uidSet = uidSet;
    }

    @Override
    public void onSuccess(byte[] data) {
        List<LiveRoomEntity> rooms =  LivePb2JavaBean.toFollowOnlineListRsp(data,onlyOnline,uidSet);
        // The flag is echoed back so a subscriber can tell which kind of request produced this
        // list.
        EventBus.post(new FollowOnlineListEvent(tag, Utils.isNotNull(rooms), 0, rooms,onlyOnline));
    }


    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new FollowOnlineListEvent(tag,false, errorCode));
    }

}
