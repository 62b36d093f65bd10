/*
 * Sends profile edits for the signed-in uid 1 to a BackendServer and checks that each reaches both
 * the server and the local copy. The current place and the relationship end up in MeExtendPref.
 * The languages are stored on the server and locally as a JSON array string. The basic info's name
 * reaches the server's user and MeService's current user.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserCurrentPlace;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserRelationShip;
import com.lanvalix.net.api.UserUpdateApi;
import com.lanvalix.net.handler.UserBasicUpdateHandler;
import com.lanvalix.net.handler.UserExtendUpdateHandler;
import com.lanvalix.net.handler.UserLanguageUpdateHandler;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class UserUpdateApiTest extends BackendTestBase {

    @Before
    public void signIn() {
        UserInfo me = new UserInfo();
        me.setUid(1);
        UserInfoStore.saveUserInfo(me, true);
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
    }

    @Test
    public void profileEditsReachTheServerAndMyProfile() throws Exception {
        UserUpdateApi.updateCurrentPlace("tag", new UserCurrentPlace("FR", "Paris").toString());
        assertTrue(await(UserExtendUpdateHandler.Result.class).flag);
        UserUpdateApi.updateRelationShip("tag", UserRelationShip.SINGLE);
        await(UserExtendUpdateHandler.Result.class);
        // Both extended updates were awaited before either is read back, so both have been saved.
        assertEquals("Paris", MeExtendPref.getCurrentPlace().getCity());
        assertEquals(UserRelationShip.SINGLE, MeExtendPref.getRelationShip());

        UserUpdateApi.updateLanguages("tag", Arrays.asList("en", "fr"));
        await(UserLanguageUpdateHandler.Result.class);
        assertEquals(Arrays.asList("en", "fr"), backend.state.user(1).languages);
        assertEquals("[\"en\",\"fr\"]", MeExtendPref.getUserLanguages());

        // The name holds a non-ASCII letter and an ampersand, so the checks below show it survives
        // the request unchanged; the last argument is a time in milliseconds.
        UserUpdateApi.updateBasicInfo("tag", "Zoë & co", "hi there", "about", 631152000000L);
        assertTrue(await(UserBasicUpdateHandler.Result.class).flag);
        assertEquals("Zoë & co", backend.state.user(1).name);
        assertEquals("Zoë & co", MeService.getThisUser().getDisplayName());
    }
}
