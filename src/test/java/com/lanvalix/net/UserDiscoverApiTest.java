/*
 * Checks that loading nearby users returns them nearest first and uses up the push quota. The
 * signed-in user stands at 48.85, 2.35. Ann is 0.05° off in both latitude and longitude, while Bea
 * is 0.01° off in latitude only, so Bea (uid 102) is expected first among the two results.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.UserDiscoverApi;
import com.lanvalix.net.handler.NearbyUsersRequest;
import com.lanvalix.sys.gate.PushQuota;

import org.junit.Test;

public class UserDiscoverApiTest extends BackendTestBase {

    @Test
    public void nearbyUsersByDistanceSpendThePushQuota() throws Exception {
        UserInfo me = new UserInfo();
        me.setUid(1);
        me.setGendar(Gendar.Male);
        UserInfoStore.saveUserInfo(me, true);
        MeService.setThisUser(me);
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        backend.state.addUser(101, "Ann", 2, 25).at(48.9, 2.4);
        backend.state.addUser(102, "Bea", 2, 25).at(48.86, 2.35);
        LocationVO here = new LocationVO();
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        MeService.setMyLocation(here);
        // The quota must be present before the load, so that its absence afterwards is due to the
        // load.
        assertTrue(PushQuota.hasPushQuota());

        UserDiscoverApi.loadNearbyUsers("tag", 1, 20);
        NearbyUsersRequest.NearbyUsersResult result = await(NearbyUsersRequest.NearbyUsersResult.class);
        // The result must carry the "tag" sender that made the request.
        assertTrue(result.isSenderEqualTo("tag"));
        assertEquals(2, result.users.size());
        assertEquals(102, result.users.get(0).getUserInfo().getUid());
        assertFalse(PushQuota.hasPushQuota());
    }

}
