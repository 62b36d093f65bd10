/*
 * Shared result for social bind and unbind replies. The social type and id given with the request
 * travel on the result, so whoever receives a reply can tell which account it concerns.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

/**
 * Base of the replies to binding or unbinding a social account.
 */
public abstract class SocialAccountHandler extends ApiResultHandler<SocialAccountHandler.SocialResult> {

    /**
     * Package-private, so only handlers in this package supply the result.
     */
    SocialAccountHandler(SocialResult result) {
        super(result);
    }

    public static class SocialResult extends NetResult {
        public final String socialType;
        public final long socialId;

        public SocialResult(Object sender, String socialType, long socialId) {
            super(sender);
            this.socialType = socialType;
            this.socialId = socialId;
        }
    }
}
