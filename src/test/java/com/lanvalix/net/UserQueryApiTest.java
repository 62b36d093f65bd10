/*
 * Loads user profiles and the daily login grade from a BackendServer where uid 1 is signed in and
 * uid 2 exists. Another user's profile brings its label names and the caller's relation to that
 * user into RelationService. The caller's own profile fills MeExtendPref's photo wall and wealth
 * score, and the daily grade sets the user score.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.UserGradeHandler;
import com.lanvalix.net.handler.UserProfileHandler;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import backend.BackendState;

public class UserQueryApiTest extends BackendTestBase {

    @Before
    public void signIn() {
        UserInfo me = new UserInfo();
        me.setUid(1);
        UserInfoStore.saveUserInfo(me, true);
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        backend.state.addUser(2, "ann", 2, 25);
    }

    @Test
    public void profilesOfOthersAndMine() throws Exception {
        // Labels are stored by id and users hold only ids, so the profile must answer with the
        // name "hiking" rather than the id 5.
        backend.state.labels.put(5L, new BackendState.Label(5, "hiking", 1));
        backend.state.user(2).labels.add(5L);
        backend.state.setRelation(1, 2, BackendState.BLOCK);
        UserQueryApi.loadUserProfile("tag", 2);
        UserProfileHandler.UserProfileResult other = await(UserProfileHandler.UserProfileResult.class);
        assertEquals(Arrays.asList("hiking"), other.profileUser.getUserLabels());
        assertEquals(RelationType.BLOCK, RelationService.getRelationType(2));

        // Loading uid 1, the signed-in user, is the case whose answer lands in MeExtendPref.
        backend.state.user(1).photos.add("fid-1");
        backend.state.user(1).wealthScore = 40;
        UserQueryApi.loadUserProfile("tag", 1);
        assertTrue(await(UserProfileHandler.UserProfileResult.class).flag);
        assertEquals(Arrays.asList("fid-1"), MeExtendPref.getPhotoWall());
        assertEquals(40, MeExtendPref.getWealthScore());

        UserQueryApi.loadDailyLoginGrade();
        await(UserGradeHandler.Result.class);
        assertEquals(10, MeExtendPref.getUserScore());
    }
}
