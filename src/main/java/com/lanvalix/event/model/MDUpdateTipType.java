package com.lanvalix.event.model;

/**
 * The tips (badges, dots, guides) that an MDUpdateTipEvent tells to redraw.
 */
public enum MDUpdateTipType {
    TIP_NEW_LIKE,
    TIP_NEW_COMMENT,
    TIP_NEW_FOLLOW_MOMENT,
    TIP_FIRST_CHAT_BG_ME,
    TAG_MAIN_LIVE_TAB_GUIDE
}
