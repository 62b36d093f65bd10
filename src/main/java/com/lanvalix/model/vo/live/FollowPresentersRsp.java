package com.lanvalix.model.vo.live;

import java.util.List;

/**
 * A page of the presenters the user follows; those live carry their room.
 */
public class FollowPresentersRsp {

    public List<LiveRoomEntity> presenters;
    public long lastUin;
    public boolean hasMore;
}
