package com.lanvalix.md.user.ui;

/**
 * Whose profile a screen shows: my own, another user's, or the official helper account's.
 */
public enum MDProfileViewType {
    ME,
    OTHER,
    MICO_HELPER
}
