package com.lanvalix.model.vo.live;

/**
 * One viewer of the room's gift rank (the top bar's viewer strip) and what the viewer gave.
 */
public class LiveRankEntity {
    public long uin;
    public String avatar;
    public long contribution;
}
