package com.lanvalix.model.vo.thirdpartypay;

import com.lanvalix.model.vo.newmsg.RspHeadEntity;

/**
 * An order the payment server made: its id, the page that pays it and the channel's extra data.
 */
public class OrderRspEntity {

    public RspHeadEntity rspHead;
    public String orderId;
    public String orderUrl;
    public String extData;
}
