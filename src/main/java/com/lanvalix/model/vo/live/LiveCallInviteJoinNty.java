package com.lanvalix.model.vo.live;

/**
 * The presenter's invitation to link by microphone, for the room it names.
 */
public class LiveCallInviteJoinNty {
    public RoomIdentityEntity identityEntity;
    public long inviterUin;
}
