package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (sign-in is not rebuilt): the token a login gave
 * and the Facebook account it names.
 */
public class AccessToken {

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
