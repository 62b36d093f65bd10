package com.lanvalix.sys.bigdata;

/**
 * The screen a follow came from, sent with the follow request.
 */
public enum FollowSourceMicoType {
    UNKNOWN("unknown"),
    PROFILE("profile"),
    LIVE("live"),
    GREETING("greeting"),
    LIKETOGETHER("liketogether");

    private final String value;

    FollowSourceMicoType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
