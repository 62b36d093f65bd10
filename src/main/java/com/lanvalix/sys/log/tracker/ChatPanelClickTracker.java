/*
 * Maps chat panel item types to click event names in a static map that is filled once when the
 * class loads. Eight types are mapped, and looking up any other type returns null, so callers must
 * handle a missing name. The final field is a plain HashMap, so its entries can still be changed.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.md.chat.pannel.AppPanelItem;
import com.lanvalix.tools.AnalyticsBase;

import java.util.HashMap;
import java.util.Map;

public class ChatPanelClickTracker extends AnalyticsBase {

    /* ==============聊天面板发生点击操作埋点================ */
    public static final Map<AppPanelItem.AppPanelItemType, String> clickEventNames = new HashMap<AppPanelItem.AppPanelItemType, String>();

    static {
        clickEventNames.put(AppPanelItem.AppPanelItemType.VOICE, "CHAT_PANEL_VOICE_CLICK");
        clickEventNames.put(AppPanelItem.AppPanelItemType.CAMERA, "CHAT_PANEL_CAPTURE_CLICK");
        clickEventNames.put(AppPanelItem.AppPanelItemType.PHOTOS, "CHAT_PANEL_ALBUM_CLICK");
        clickEventNames.put(AppPanelItem.AppPanelItemType.GIF, "CHAT_PANEL_GIF_CLICK");
        clickEventNames.put(AppPanelItem.AppPanelItemType.EMOJI, "CHAT_PANEL_EMOJI_CLICK");
        clickEventNames.put(AppPanelItem.AppPanelItemType.GIFT_GIVE, "CHAT_PANEL_GIFT_CLICK");
        clickEventNames.put(AppPanelItem.AppPanelItemType.VIP_GIVE, "CHAT_PANEL_VIP_CLICK");
        clickEventNames.put(AppPanelItem.AppPanelItemType.VIDEO, "CHAT_PANEL_VIDEO_CLICK");
    }
}
