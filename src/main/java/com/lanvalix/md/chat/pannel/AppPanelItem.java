package com.lanvalix.md.chat.pannel;

/**
 * An entry of the chat screen's input panel.
 */
public class AppPanelItem {

    public enum AppPanelItemType {
        VOICE,
        CAMERA,
        PHOTOS,
        GIF,
        EMOJI,
        GIFT_GIVE,
        VIP_GIVE,
        VIDEO
    }

    public final AppPanelItemType type;

    public AppPanelItem(AppPanelItemType type) {
        this.type = type;
    }
}
