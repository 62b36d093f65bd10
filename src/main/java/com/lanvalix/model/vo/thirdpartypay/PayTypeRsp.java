package com.lanvalix.model.vo.thirdpartypay;

import java.util.List;

/**
 * The ways to pay the server offers.
 */
public class PayTypeRsp {

    public List<PayTypeEntity> elements;
}
