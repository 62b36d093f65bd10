package com.lanvalix.md.base.event;

/**
 * Posted when the selected tab of the main screen is tapped again.
 */
public class TabClickEvent {

    public final int tabId;

    public TabClickEvent(int tabId) {
        this.tabId = tabId;
    }
}
