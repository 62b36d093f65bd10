/*
 * Robolectric tests of GroupCache and UserCache against a fake backend started for each test, with
 * user 1 signed in both in MeService and on the server. The cache calls answer from memory and
 * fetch in the background. The receiver counts GroupInfoHandler results and collects fetched users
 * from UserGetEvents, and the tests wait on those counts with waitFor before reading the caches
 * again.
 */
package com.lanvalix.md.cache;

import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.UserGetEvent;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.group.GroupContact;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.NearbyLocationApi;
import com.lanvalix.net.handler.GroupInfoHandler;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

import static com.lanvalix.image.ImageLoaderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    private BackendServer backend;
    /**
     * Number of group info replies received so far.
     */
    private int replies;
    private final List<UserInfo> fetched = new ArrayList<>();
    private final Object receiver = new Object() {
        @Subscribe
        public void onGroupInfo(GroupInfoHandler.Result result) {
            replies++;
        }

        @Subscribe
        public void onUserGet(UserGetEvent event) {
            fetched.add(event.userInfo);
        }
    };

    @Before
    public void setUp() throws Exception {
        MeService.clear();
        UserInfo me = new UserInfo();
        me.setUid(1L);
        MeService.setThisUser(me);
        backend = BackendServer.start();
        // Points the app's API at this server, so cache fetches reach it.
        ServerConfig.apiBaseUrl = backend.url();
        // Groups 10 and 12 name user 1 in their third argument and group 11 names user 2; only 10
        // and 12 turn up among my groups below.
        backend.state.groups.put(10L, new BackendState.Group(10L, "Fans club", 1L, 30));
        backend.state.groups.put(11L, new BackendState.Group(11L, "Hiking", 2L, 80));
        backend.state.groups.put(12L, new BackendState.Group(12L, "Mine too", 1L, 5));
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
    public void groupIsFetchedThenSyncedWhenChanged() throws Exception {
        // A group not yet cached gives null and starts a fetch; after one reply the group is held.
        assertNull(GroupCache.getGroupInfoOrFetch(10L));
        waitFor(() -> replies == 1);
        assertEquals("Fans club", GroupCache.getGroupInfo(10L).getGroupName());

        backend.state.groups.get(10L).name = "Fans";
        // After a change on the server, getGroupInfoSynced still returns the kept name and fetches
        // again; the second reply brings the new name.
        backend.state.groups.get(10L).change();
        assertEquals("Fans club", GroupCache.getGroupInfoSynced(10L).getGroupName());
        waitFor(() -> replies == 2);
        assertEquals("Fans", GroupCache.getGroupInfo(10L).getGroupName());
    }

    @Test
    public void myGroupsAreSortedAndSplit() throws Exception {
        // my groups as the app loads them (my profile)
        NearbyLocationApi.getUserList("", 1L, 1, 20);
        waitFor(() -> GroupCache.getSortedGroupInfos().size() == 2);
        // Marks group 10 as user 1's fans group, after which the contact lists 10 under fans and
        // 12 under owned.
        GroupCache.updateFansGroups(1L, Arrays.asList(10L));

        List<GroupInfo> sorted = GroupCache.getSortedGroupInfos();
        // larger first
        assertEquals(Arrays.asList(10L, 12L), Arrays.asList(sorted.get(0).getGroupId(), sorted.get(1).getGroupId()));
        GroupContact contact = GroupCache.getGroupContact();
        assertEquals(10L, contact.groupInfosMyFans.get(0).getGroupId());
        assertEquals(12L, contact.groupInfosOwner.get(0).getGroupId());
        assertEquals(1, GroupCache.getFansGroups(1L).size());
        assertTrue(GroupCache.isOwnedGroup(12L));
    }

    @Test
    public void missingUserIsFetchedThenKept() throws Exception {
        // A user not yet cached gives null and starts a fetch, whose result comes as a
        // UserGetEvent; later calls return the kept user.
        assertNull(UserCache.getOrFetchUser(5L));
        waitFor(() -> fetched.size() == 1);
        assertEquals("Ann", fetched.get(0).getDisplayName());
        assertEquals("Ann", UserCache.getOrFetchUser(5L).getDisplayName());

        // a kept user is shown at once and refreshed from the server
        backend.state.user(5L).name = "Anna";
        assertEquals("Ann", UserCache.getOrUpdateUser(5L).getDisplayName());
        waitFor(() -> fetched.size() == 2);
        // Once the second fetch arrives, the cache holds the new name.
        assertEquals("Anna", UserCache.getOrFetchUser(5L).getDisplayName());
    }
}
