package com.lanvalix.model.vo.live;

import java.io.Serializable;

/**
 * A recommended presenter in a room list: its room, name, level and cover.
 */
public class RecmmendAnchorEntity implements Serializable {
    public RoomIdentityEntity roomIdentityEntity;
    public String nickname;
    public int liveLevel;
    public String coverFid;
}
