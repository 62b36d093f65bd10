package com.lanvalix.model.vo.pay;

/**
 * How a product is bought: consumed at once (unmanaged), owned (managed), or renewed (subscription).
 */
public enum PurchaseType {
    UNMANAGERED,
    MANAGED,
    SUBSCRIPTION
}
