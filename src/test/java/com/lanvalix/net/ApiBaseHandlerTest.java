/*
 * Checks how failed requests come back: checkPhone's result has flag false and an error code. The
 * code is the HTTP status for a 503 reply, DATA_ERROR for a body that is not JSON, and
 * NETWORK_ERROR once the server is shut down. A 503 counts as worth a retry, and handling
 * NETWORK_ERROR shows the no-network toast.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalix.constants.ServerConfig;
import com.lanvalix.net.api.AccountApi;
import com.lanvalix.net.handler.PhoneCheckHandler;
import com.lanvalix.net.utils.ErrorHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class ApiBaseHandlerTest extends BackendTestBase {

    private PhoneCheckHandler.Result checkPhone() throws Exception {
        AccountApi.checkPhone("tag", "86", "138");
        return await(PhoneCheckHandler.Result.class);
    }

    @Test
    public void failuresCarryTheirErrorCode() throws Exception {
        MockWebServer broken = new MockWebServer();
        // MockWebServer serves its queue in order, so the first checkPhone gets the 503 and the
        // second gets the body that is not JSON.
        broken.enqueue(new MockResponse().setResponseCode(503));
        broken.enqueue(new MockResponse().setBody("not json"));
        broken.start();
        // This runs after the base class's @Before, so this test's requests go here rather than to
        // the BackendServer.
        ServerConfig.apiBaseUrl = "http://localhost:" + broken.getPort() + "/";

        PhoneCheckHandler.Result serverFault = checkPhone();
        assertFalse(serverFault.flag);
        assertEquals(503, serverFault.errorCode);
        assertTrue(ErrorHandler.shouldRetry(serverFault.errorCode));
        assertEquals(ErrorHandler.DATA_ERROR, checkPhone().errorCode);

        broken.shutdown();
        PhoneCheckHandler.Result offline = checkPhone();
        assertEquals(ErrorHandler.NETWORK_ERROR, offline.errorCode);
        ErrorHandler.handleError(offline.errorCode);
        assertEquals("No network. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
