package com.lanvalix.model.vo.thirdpartypay;

/**
 * The ways to pay, by the pay type code the payment server uses.
 */
public enum PayType {
    GooglePay(1),
    AliPay(2),
    PayPal(3),
    Card(4);

    public final int value;

    PayType(int value) {
        this.value = value;
    }
}
