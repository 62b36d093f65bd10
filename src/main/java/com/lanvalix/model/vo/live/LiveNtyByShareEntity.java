package com.lanvalix.model.vo.live;

/**
 * A room message telling that someone shared the room; type 3 is shown as a tip.
 */
public class LiveNtyByShareEntity {
    public int type;
    public String name;
}
