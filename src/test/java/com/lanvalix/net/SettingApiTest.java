/*
 * Tests LocationSettingApi against a BackendServer. Loading another user's location returns the
 * seeded coordinates until that user's locationPrivacy is set to 2, after which the result has no
 * location. Changing a notification switch updates both the server's "recvStranger" switch and the
 * local SwitchPref. A change sent with a token other than the current one leaves the local setting
 * as it was.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvalix.live.utils.SwitchAction;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.user.SwitchPref;
import com.lanvalix.net.api.LocationSettingApi;
import com.lanvalix.net.handler.LocationMessages;
import com.lanvalix.net.handler.UserSwitchChangeHandler;

import org.junit.Test;

import base.sys.utils.TokenUtils;

public class SettingApiTest extends BackendTestBase {

    @Test
    public void otherUsersLocationUnlessHidden() throws Exception {
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        backend.state.addUser(2, "ann", 2, 25).at(48.85, 2.35);
        LocationSettingApi.loadLocationLocate("tag", 2);
        LocationMessages.LocationResult result = await(LocationMessages.LocationResult.class);
        assertTrue(result.flag);
        // The 1e-9 tolerance only absorbs floating-point error, so the latitude must come back as
        // seeded.
        assertEquals(48.85, result.location.getLatitude(), 1e-9);

        backend.state.user(2).locationPrivacy = 2;
        LocationSettingApi.loadLocationLocate("tag", 2);
        assertNull(await(LocationMessages.LocationResult.class).location);
    }

    @Test
    public void switchChangeIsKeptForTheSameLogin() throws Exception {
        UserPref.saveUID(1);
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        LocationSettingApi.changeUserSwitch(TokenUtils.getToken(), SwitchAction.NOTIFICATION_RECV_STRANGER, false);
        assertTrue(await(UserSwitchChangeHandler.Result.class).flag);
        assertFalse(backend.state.user(1).switches.get("recvStranger"));
        assertFalse(SwitchPref.getNotification("TAG_NOTIFICATION_RECV_STRANGER"));

        LocationSettingApi.changeUserSwitch("an older login", SwitchAction.NOTIFICATION_RECV_STRANGER, true);
        // Awaiting the result makes sure the handler has run before the pref is read; without it,
        // the assertFalse below would pass whatever the handler does.
        await(UserSwitchChangeHandler.Result.class);
        assertFalse(SwitchPref.getNotification("TAG_NOTIFICATION_RECV_STRANGER"));
    }
}
