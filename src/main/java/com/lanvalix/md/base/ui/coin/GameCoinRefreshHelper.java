package com.lanvalix.md.base.ui.coin;

import com.lanvalix.data.event.EventBus;

/**
 * Tells the game coin balance views that the stored balance changed.
 */
public class GameCoinRefreshHelper {

    /**
     * Posted on the bus after the game coin balance in MeExtendPref changed.
     */
    public static class GameCoinRefreshEvent {
    }

    public static void notifyRefresh() {
        EventBus.post(new GameCoinRefreshEvent());
    }
}
