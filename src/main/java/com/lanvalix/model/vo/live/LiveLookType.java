package com.lanvalix.model.vo.live;

/**
 * Where a live room was opened from; the room screen receives its name as "live_look_type".
 */
public enum LiveLookType {
    LIVE_TAB,
    DISCOVER,
    ME_FOLLOW_ANCHOR
}
