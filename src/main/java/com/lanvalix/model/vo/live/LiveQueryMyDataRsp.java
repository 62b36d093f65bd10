package com.lanvalix.model.vo.live;

/**
 * One of the user's live counters, by its key.
 */
public class LiveQueryMyDataRsp {

    public int keyCode;
    public long value;
}
