package com.lanvalix.model.vo.pay;

/**
 * The discount the payment server grants now, in percent, with its text.
 */
public class PayDiscountRsp {

    public int percent;
    public String desc;
}
