package com.lanvalix.event.coin;

import com.lanvalix.data.event.EventBus;

/**
 * Tells the coin balance views that the stored coin balance (MeExtendPref) changed.
 */
public class CoinEventTrigger {

    /**
     * Posted on the bus after the coin balance changed.
     */
    public static class CoinEvent {
    }

    public static void trigger() {
        EventBus.post(new CoinEvent());
    }
}
