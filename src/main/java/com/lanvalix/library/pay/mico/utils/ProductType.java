package com.lanvalix.library.pay.mico.utils;

/**
 * What an order buys.
 */
public enum ProductType {
    COIN,
    VIP
}
