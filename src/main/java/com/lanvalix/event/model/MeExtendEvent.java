package com.lanvalix.event.model;

import java.util.Arrays;
import java.util.List;

/**
 * Tells the screens which parts of my own extended profile changed.
 */
public class MeExtendEvent {

    private final List<MDUpdateMeExtendType> types;

    public MeExtendEvent(MDUpdateMeExtendType... types) {
        this.types = Arrays.asList(types);
    }

    public boolean isUpdate(MDUpdateMeExtendType type) {
        return types.contains(type);
    }
}
