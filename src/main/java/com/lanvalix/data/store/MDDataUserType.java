package com.lanvalix.data.store;

/**
 * Which list of users a screen shows, so that list replies and user updates reach the right
 * list.
 */
public enum MDDataUserType {
    DATA_NEARBY_USER,
    DATA_NEW_USER,
    DATA_FEATURE_USER,
    DATA_CONV_UIDS,
    DATA_GREETING_UIDS,
    DATA_CONTACT_FRIEND_UIDS,
    DATA_CONTACT_FANS_UIDS
}
