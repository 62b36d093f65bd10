package com.lanvalix.event.model;

/**
 * Which part of the logged-in user's extended profile changed.
 */
public enum MDUpdateMeExtendType {
    USER_CURRENT_LOCATION_UPDATE,
    USER_CIRCLE_BG_UPDATE,
    USER_RELATIONSHIP_UPDATE,
    USER_LANGUAGE_UPDATE,
    USER_TAG_UPDATE,
    USER_BIND_PHONE_UPDATE,
    USER_AUDIO_UPDATE,
    USER_AVATAR_WALL_UPDATE,
    USER_ME_GRADE_UPDATE
}
