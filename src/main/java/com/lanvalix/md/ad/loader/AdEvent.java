/*
 * Outcome of one ad load, meaning the success flag, ad source and position tag, as the AdMob
 * loaders post it on the EventBus.
 */
package com.lanvalix.md.ad.loader;

import com.lanvalix.model.vo.ad.MicoAdPositionTag;
import com.lanvalix.model.vo.info.AdSource;

public class AdEvent {

    public boolean success;

    public AdSource source;

    public MicoAdPositionTag tag;

    public AdEvent(boolean success, AdSource source, MicoAdPositionTag tag) {
        this.success = success;
        this.source = source;
        this.tag = tag;
    }

    /**
     * Leaves source null.
     */
    public AdEvent(boolean success, MicoAdPositionTag tag) {
        this.success = success;
        this.tag = tag;
    }
}
