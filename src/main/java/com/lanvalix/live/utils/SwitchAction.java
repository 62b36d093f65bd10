package com.lanvalix.live.utils;

/**
 * A user switch kept on the server: its key there and its code in the app.
 */
public enum SwitchAction {
    NOTIFICATION_RECV_STRANGER("recvStranger", 1);

    private final String key;
    private final int code;

    SwitchAction(String key, int code) {
        this.key = key;
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }
}
