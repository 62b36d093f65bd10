package com.lanvalix.md.cache;

import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.UserGetEvent;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.lanvalix.image.ImageLoaderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserCacheTest {

    private BackendServer backend;
    private final List<UserInfo> fetched = new ArrayList<>();
    private final Object receiver = new Object() {
        @Subscribe
        public void onUserGet(UserGetEvent event) {
            fetched.add(event.userInfo);
        }
    };

    @Before
    public void setUp() throws Exception {
        MeService.clear();
        backend = BackendServer.start();
        ServerConfig.apiBaseUrl = backend.url();
        backend.state.addUser(1L, "Me", 1, 30);
        backend.state.me = 1L;
        backend.state.addUser(5L, "Ann", 2, 25);
        EventBus.register(receiver);
    }

    @After
    public void tearDown() throws Exception {
        MeService.clear();
        EventBus.unregister(receiver);
        backend.stop();
    }

    @Test
    public void missingUserIsFetchedThenKept() throws Exception {
        assertNull(UserCache.getOrFetchUser(5L));
        waitFor(() -> fetched.size() == 1);
        assertEquals("Ann", fetched.get(0).getDisplayName());
        assertEquals("Ann", UserCache.getOrFetchUser(5L).getDisplayName());

        // a kept user is shown at once and refreshed from the server
        backend.state.user(5L).name = "Anna";
        assertEquals("Ann", UserCache.getOrUpdateUser(5L).getDisplayName());
        waitFor(() -> fetched.size() == 2);
        assertEquals("Anna", UserCache.getOrFetchUser(5L).getDisplayName());
    }
}
