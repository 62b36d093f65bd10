/*
 * Requests the available signup types and passes the reply to a handler built with the caller's
 * tag.
 */
package com.lanvalix.net.api;

import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.SignupTypeHandler;

public class AccountSignupApi {

    public static void loadSignupTypes(Object tag) {
        ApiClient.mainService()
                .accountSignupTypeV3()
                .enqueue(new SignupTypeHandler(tag));
    }
}
