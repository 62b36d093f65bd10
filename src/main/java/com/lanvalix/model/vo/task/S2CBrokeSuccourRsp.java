package com.lanvalix.model.vo.task;

import com.lanvalix.model.vo.newmsg.RspHeadEntity;

/**
 * The broke-succour grant: the game coin balance after it.
 */
public class S2CBrokeSuccourRsp {

    public RspHeadEntity rspHead;
    public long balance;
}
