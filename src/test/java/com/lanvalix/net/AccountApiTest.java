/*
 * Runs AccountApi calls against BackendServer and reads each answer with await. The tests cover
 * the phone flow from registration check through code to new password, switches and update info
 * kept in prefs, and a password change attempted without a checked code.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalix.net.api.AccountApi;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.user.SwitchPref;
import com.lanvalix.net.handler.ApkUpdateCheckHandler;
import com.lanvalix.net.handler.PhoneCheckHandler;
import com.lanvalix.net.handler.PhoneUpdatePwHandler;
import com.lanvalix.net.handler.PhoneVcodeCheckHandler;
import com.lanvalix.net.handler.PhoneVcodeGetHandler;
import com.lanvalix.net.handler.UserSwitchesHandler;
import com.lanvalix.sys.update.ApkUpdatePref;

import org.junit.Test;

import backend.BackendServer;
import base.sys.utils.TokenUtils;

public class AccountApiTest extends BackendTestBase {

    @Test
    public void phoneCodeThenNewPassword() throws Exception {
        // The phone is registered under the key 86-13800000000, the country code and number joined
        // by a dash, as backend.state keys them.
        backend.state.phoneUsers.put("86-13800000000", 7L);
        AccountApi.checkPhone("tag", "86", "13800000000");
        assertTrue(await(PhoneCheckHandler.Result.class).registered);

        AccountApi.getPhoneVcode("tag", "86", "13800000000");
        assertTrue(await(PhoneVcodeGetHandler.Result.class).isSenderEqualTo("tag"));
        // The code the backend issued is read from its state, so the test can send both a wrong
        // code and the right one.
        String code = backend.state.vcodes.get("86-13800000000");

        // 0000 is sent as the wrong code, and the check fails with WRONG_CODE.
        AccountApi.checkPhoneVcode("tag", "86", "13800000000", "0000");
        PhoneVcodeCheckHandler.Result wrong = await(PhoneVcodeCheckHandler.Result.class);
        assertFalse(wrong.flag);
        assertEquals(BackendServer.WRONG_CODE, wrong.errorCode);

        AccountApi.checkPhoneVcode("tag", "86", "13800000000", code);
        assertTrue(await(PhoneVcodeCheckHandler.Result.class).flag);
        // The password change comes after a successful check; passwordNeedsACheckedCode covers the
        // case without one.
        AccountApi.updatePhonePassword("tag", "86", "13800000000", "secret");
        assertTrue(await(PhoneUpdatePwHandler.Result.class).flag);
        assertEquals("secret", backend.state.passwords.get("86-13800000000"));
    }

    @Test
    public void switchesAndUpdateInfoAreKept() throws Exception {
        // The app and the backend both take uid 1 as the signed-in user, whose recvStranger switch
        // is off; that off value must reach SwitchPref.
        UserPref.saveUID(1);
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30).switches.put("recvStranger", false);
        // Version code 2 with name 1.1 is offered, and the check must mark an update as needed and
        // keep the name.
        backend.state.apkUpdate.put("optionVersionCode", 2);
        backend.state.apkUpdate.put("optionVersionName", "1.1");
        AccountApi.loadUserSwitches(TokenUtils.getToken());
        await(UserSwitchesHandler.Result.class);
        assertFalse(SwitchPref.getNotification("TAG_NOTIFICATION_RECV_STRANGER"));

        AccountApi.checkApkUpdate("tag");
        await(ApkUpdateCheckHandler.Result.class);
        assertTrue(ApkUpdatePref.isNeedUpdate());
        assertEquals("1.1", ApkUpdatePref.loadApkUpdateInfo().getOptionVersionName());
    }

    @Test
    public void passwordNeedsACheckedCode() throws Exception {
        // No code was checked first, so the change fails with CODE_NOT_CHECKED.
        AccountApi.updatePhonePassword("tag", "86", "13800000000", "secret");
        assertEquals(BackendServer.CODE_NOT_CHECKED, await(PhoneUpdatePwHandler.Result.class).errorCode);
    }
}
