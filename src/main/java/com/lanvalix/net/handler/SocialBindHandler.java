/*
 * Bind reply with no parsing of its own. It uses the SocialAccountHandler base to carry the social
 * type and id.
 */
package com.lanvalix.net.handler;

/**
 * Reply to SettingApi.bindSocial: the social account is bound.
 */
public class SocialBindHandler extends SocialAccountHandler {

    /**
     * The type and id given here let receivers tell which account was bound.
     */
    public SocialBindHandler(Object sender, String socialType, long socialId) {
        super(new Result(sender, socialType, socialId));
    }

    public static class Result extends SocialResult {
        public Result(Object sender, String socialType, long socialId) {
            super(sender, socialType, socialId);
        }
    }
}
