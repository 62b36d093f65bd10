package com.lanvalix.model.image;

/**
 * The size an image is asked for; the file server scales the stored original to it.
 * ORIGIN_IMAGE asks for the original.
 */
public enum ImageSourceType {
    ORIGIN_IMAGE(""),
    AVATAR_SMALL("avatar_small"),
    AVATAR_MID("avatar_mid"),
    AVATAR_LARGE("avatar_large"),
    MOMENT_SINGLE("moment_single"),
    MOMENT_MULTI("moment_multi"),
    MOMENT_SUMMARY("moment_summary"),
    LIVE_COVER("live_cover"),
    LIVE_COVER_MID("live_cover_mid");

    public final String size;

    ImageSourceType(String size) {
        this.size = size;
    }
}
