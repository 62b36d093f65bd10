package com.lanvalix.event.model;

import java.util.Arrays;
import java.util.List;

/**
 * Tells the screens that a user's data changed; the lists showing that user redraw its rows.
 */
public class UserUpdateEvent {

    private final long uid;
    private final List<MDUpdateUserType> types;

    public UserUpdateEvent(long uid, MDUpdateUserType... types) {
        this.uid = uid;
        this.types = Arrays.asList(types);
    }

    public long getUid() {
        return uid;
    }

    /**
     * Whether one of the given parts changed.
     */
    public boolean isUpdate(MDUpdateUserType... updateTypes) {
        for (MDUpdateUserType type : updateTypes) {
            if (types.contains(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An update of a real user (a uid is given).
     */
    public boolean isValid() {
        return uid != 0;
    }

    /**
     * Whether the event is an update of the user's given part.
     */
    public static boolean matches(UserUpdateEvent event, long uid, MDUpdateUserType type) {
        return event != null && event.uid == uid && event.isUpdate(type);
    }
}
