package com.lanvalix.model.vo.guard;

import com.lanvalix.model.vo.newmsg.RspHeadEntity;

/**
 * The answer to a guard bid: the coins left.
 */
public class LiveGuardBidRsp {

    public RspHeadEntity rspHead;
    public long currentCoin;
}
