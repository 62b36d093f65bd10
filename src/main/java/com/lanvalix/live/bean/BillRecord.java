package com.lanvalix.live.bean;

/**
 * One coin bill record: its type (1 income, 2 expense, 3 exchange), what it was for
 * (UserCurrencyFunctionType value), when (ms), the amount and the order id of a payment.
 */
public class BillRecord {

    public int type;
    public int functionType;
    public long time;
    public long amount;
    public String orderId;
}
