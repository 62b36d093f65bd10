package com.lanvalix.syncbox.notify;

/**
 * One notification to show: its kind (type) and tag name it, so that showing another of the same
 * type and tag replaces it and markRead takes it away.
 */
public class SyncBoxNotification {

    int type;
    String tag;
    String ticker;
    String title;
    String content;
    boolean silent;

    /**
     * silent: no sound, light or vibration.
     */
    public void setContent(int type, String tag, String ticker, String title, String content, boolean silent) {
        this.type = type;
        this.tag = tag;
        this.ticker = ticker;
        this.title = title;
        this.content = content;
        this.silent = silent;
    }
}
