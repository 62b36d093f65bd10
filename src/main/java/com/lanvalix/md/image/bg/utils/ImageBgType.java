package com.lanvalix.md.image.bg.utils;

/**
 * The kinds of background image the server recommends, under their key in its configuration.
 */
public enum ImageBgType {
    BG_CHAT("chatBg");

    public final String configKey;

    ImageBgType(String configKey) {
        this.configKey = configKey;
    }
}
