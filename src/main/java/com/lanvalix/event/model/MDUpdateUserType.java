package com.lanvalix.event.model;

/**
 * Which part of a user's data changed (carried by UserUpdateEvent).
 */
public enum MDUpdateUserType {
    USER_NAME_UPDATE,
    USER_AVATAR_UPDATE,
    USER_DESC_UPDATE,
    USER_AGE_UPDATE,
    USER_ONLINE_UPDATE,
    USER_FIRST_PAY,
    USER_PHOTO_WALL_FACE
}
