/*
 * Loads a sticker pack seeded in BackendState by its id, and a missing id that yields NOT_FOUND.
 * It then checks that refreshing the sticker recommendations and loading the roam cities return
 * the seeded data. Each call is recorded in ReqLimitPref, so canInvoke refuses a repeat within the
 * checked interval.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.net.api.PasterApi;
import com.lanvalix.net.handler.PasterPackHandler;
import com.lanvalix.net.handler.PasterPackRecommendHandler;
import com.lanvalix.net.handler.RoamCityListHandler;

import org.junit.Test;

import backend.BackendServer;
import backend.BackendState;

public class PasterApiTest extends BackendTestBase {

    @Test
    public void stickerPacksAndTheHourlyRecommendRefresh() throws Exception {
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        BackendState.StickerPack pack = new BackendState.StickerPack("p1", "cats", "a1", true);
        pack.stickers.add("s1");
        backend.state.stickerPacks.put("p1", pack);

        PasterApi.loadPasterPack("tag", "p1");
        assertEquals("s1", await(PasterPackHandler.Result.class).pack.stickers.get(0));
        PasterApi.loadPasterPack("tag", "p2");
        assertEquals(BackendServer.NOT_FOUND, await(PasterPackHandler.Result.class).errorCode);

        PasterApi.refreshStickerRecommend();
        assertEquals("p1", await(PasterPackRecommendHandler.Result.class).packs.get(0).packId);
        // the next refresh waits an hour, the roam cities a day
        assertFalse(ReqLimitPref.canInvoke("REFRESH_STICKER_RECOMMEND", 3600000L));
        backend.state.cities.add(new BackendState.City("Paris", 48.85, 2.35));
        PasterApi.loadRoamCities(false);
        assertEquals("Paris", await(RoamCityListHandler.Result.class).cities.get(0).name);
        // 86400000 ms is 24 × 3600000.
        assertFalse(ReqLimitPref.canInvoke("REFRESH_ROAM_CITY", 86400000L));
    }
}
