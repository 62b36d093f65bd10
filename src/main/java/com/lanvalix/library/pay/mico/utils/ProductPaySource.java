package com.lanvalix.library.pay.mico.utils;

/**
 * The kind of product a purchase pays for.
 */
public enum ProductPaySource {
    VIP,
    VIP_SUB
}
