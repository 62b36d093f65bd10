package com.lanvalix.model.vo.task;

/**
 * Today's broke-succour grants: how many in all and how many are left.
 */
public class S2CDailyQuataQueryRsp {

    public int brokeSuccourCnt;
    public int brokeSuccourLeftCnt;
}
