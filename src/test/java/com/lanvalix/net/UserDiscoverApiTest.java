package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.md.roam.utils.RoamType;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.RoamApi;
import com.lanvalix.net.api.UserDiscoverApi;
import com.lanvalix.net.handler.HotUsersHandler;
import com.lanvalix.net.handler.NearbyUsersRequest;
import com.lanvalix.net.handler.RoamUsersHandler;
import com.lanvalix.sys.gate.PushQuota;

import org.junit.Before;
import org.junit.Test;

public class UserDiscoverApiTest extends BackendTestBase {

    @Before
    public void signInAsAMan() {
        UserInfo me = new UserInfo();
        me.setUid(1);
        me.setGendar(Gendar.Male);
        UserInfoStore.saveUserInfo(me, true);
        MeService.setThisUser(me);
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        for (int i = 0; i < 25; i++) {
            backend.state.addUser(100 + i, "woman " + i, 2, 25).grade = 50 - i;
        }
        backend.state.addUser(99, "man", 1, 25).grade = 99;
    }

    @Test
    public void hotUsersPageOneThenTwo() throws Exception {
        UserDiscoverApi.loadHotUsers(1, 20);
        HotUsersHandler.HotUsersResult first = await(HotUsersHandler.HotUsersResult.class);
        assertTrue(first.flag);
        assertEquals(20, first.users.size());
        assertEquals(100, first.users.get(0).getUserInfo().getUid());

        UserDiscoverApi.loadHotUsers(2, 20);
        HotUsersHandler.HotUsersResult second = await(HotUsersHandler.HotUsersResult.class);
        assertEquals(2, second.page);
        assertEquals(5, second.users.size());
        assertEquals(Gendar.Female, second.users.get(4).getUserInfo().getGendar());
    }

    @Test
    public void nearbyUsersByDistanceSpendThePushQuota() throws Exception {
        LocationVO here = new LocationVO();
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        MeService.setMyLocation(here);
        backend.state.user(101).at(48.9, 2.4);
        backend.state.user(102).at(48.86, 2.35);
        assertTrue(PushQuota.hasPushQuota());

        UserDiscoverApi.loadNearbyUsers("tag", 1, 20);
        NearbyUsersRequest.NearbyUsersResult result = await(NearbyUsersRequest.NearbyUsersResult.class);
        assertTrue(result.isSenderEqualTo("tag"));
        assertEquals(2, result.users.size());
        assertEquals(102, result.users.get(0).getUserInfo().getUid());
        assertFalse(PushQuota.hasPushQuota());
    }

    @Test
    public void roamUsersAroundTheCityRoamedTo() throws Exception {
        backend.state.user(103).at(35.68, 139.69);
        LocationVO tokyo = new LocationVO();
        tokyo.setLatitude(35.7);
        tokyo.setLongitude(139.7);
        RoamApi.loadRoamUsers(1, 20, tokyo, "tag", RoamType.USER_ROAM);
        RoamUsersHandler.Result result = await(RoamUsersHandler.Result.class);
        assertEquals(1, result.users.size());
        assertEquals(103, result.users.get(0).getUserInfo().getUid());
    }
}
