package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalix.net.api.AccountApi;
import com.lanvalix.net.handler.PhoneCheckHandler;
import com.lanvalix.net.handler.PhoneUpdatePwHandler;
import com.lanvalix.net.handler.PhoneVcodeCheckHandler;
import com.lanvalix.net.handler.PhoneVcodeGetHandler;

import org.junit.Test;

import backend.BackendServer;

public class AccountApiTest extends BackendTestBase {

    @Test
    public void phoneCodeThenNewPassword() throws Exception {
        backend.state.phoneUsers.put("86-13800000000", 7L);
        AccountApi.checkPhone("tag", "86", "13800000000");
        assertTrue(await(PhoneCheckHandler.Result.class).registered);

        AccountApi.getPhoneVcode("tag", "86", "13800000000");
        assertTrue(await(PhoneVcodeGetHandler.Result.class).isSenderEqualTo("tag"));
        String code = backend.state.vcodes.get("86-13800000000");

        AccountApi.checkPhoneVcode("tag", "86", "13800000000", "0000");
        PhoneVcodeCheckHandler.Result wrong = await(PhoneVcodeCheckHandler.Result.class);
        assertFalse(wrong.flag);
        assertEquals(BackendServer.WRONG_CODE, wrong.errorCode);

        AccountApi.checkPhoneVcode("tag", "86", "13800000000", code);
        assertTrue(await(PhoneVcodeCheckHandler.Result.class).flag);
        AccountApi.updatePhonePassword("tag", "86", "13800000000", "secret");
        assertTrue(await(PhoneUpdatePwHandler.Result.class).flag);
        assertEquals("secret", backend.state.passwords.get("86-13800000000"));
    }

    @Test
    public void passwordNeedsACheckedCode() throws Exception {
        AccountApi.updatePhonePassword("tag", "86", "13800000000", "secret");
        assertEquals(BackendServer.CODE_NOT_CHECKED, await(PhoneUpdatePwHandler.Result.class).errorCode);
    }
}
