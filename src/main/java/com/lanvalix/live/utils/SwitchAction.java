package com.lanvalix.live.utils;

/**
 * A user switch kept on the server: its key there, its code in the app and the SwitchPref tag the
 * app reads it under.
 */
public enum SwitchAction {
    NOTIFICATION_RECV_STRANGER("recvStranger", 1, "TAG_NOTIFICATION_RECV_STRANGER");

    private final String key;
    private final int code;
    private final String prefTag;

    SwitchAction(String key, int code, String prefTag) {
        this.key = key;
        this.code = code;
        this.prefTag = prefTag;
    }

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }

    public String getPrefTag() {
        return prefTag;
    }
}
