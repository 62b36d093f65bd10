package com.lanvalix.md.main.utils;

/**
 * Where a deep link or a push opens the main screen: one of its tabs, or the feed notices.
 */
public enum MainLinkType {
    MAIN_USERS,
    MAIN_FEED,
    MAIN_LIVE,
    MAIN_CHAT,
    MAIN_ME,
    FEED_NOTICE
}
