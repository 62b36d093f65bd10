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
}
