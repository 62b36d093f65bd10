package com.lanvalix.model.vo.thirdpartypay;

/**
 * A way to pay the server offers: its pay type code, name, icon and label.
 */
public class PayTypeEntity {

    public int payType;
    public String name;
    public String icon;
    public String label;
}
