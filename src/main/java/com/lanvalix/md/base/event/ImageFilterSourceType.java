package com.lanvalix.md.base.event;

/**
 * What the picked images are for.
 */
public enum ImageFilterSourceType {
    ALBUM_EDIT_FEED
}
