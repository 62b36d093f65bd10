package com.lanvalix.model.vo.live;

/**
 * Whether the user may call (link in to) the presenter, and how many links a room takes.
 */
public class LivePrepareRsp {

    public boolean canCall;
    public int maxLinkNum;
}
