package com.lanvalix.model.vo.live;

/**
 * A page of a room's gift rank: ranks start_index to stop_index, both included.
 */
public class ContributionRankReq {

    public RoomIdentityEntity roomIdentityEntity;
    public int mode;
    public int start_index;
    public int stop_index;

    @Override
    public String toString() {
        return "ContributionRankReq{" + roomIdentityEntity + ", mode=" + mode + ", " + start_index + ".." + stop_index + "}";
    }
}
