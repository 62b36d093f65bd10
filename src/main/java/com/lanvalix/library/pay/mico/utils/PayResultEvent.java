package com.lanvalix.library.pay.mico.utils;

/**
 * Posted when a purchase has been delivered: what was bought, for which user, and the tag of the
 * screen or flow that made it.
 */
public class PayResultEvent {

    public final ProductType productInfo;
    public final long uid;
    private final String tag;

    public PayResultEvent(ProductType productInfo, long uid, String tag) {
        this.productInfo = productInfo;
        this.uid = uid;
        this.tag = tag;
    }

    public boolean hasTag(String tag) {
        return tag != null && tag.equals(this.tag);
    }
}
