/*
 * Carries a fixed list of changed tip types on the event bus; post builds and sends one, and
 * receivers call isOneOf to decide whether to redraw.
 */
package com.lanvalix.event.model;

import com.lanvalix.data.event.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * Tells the screens which tips changed.
 */
public class MDUpdateTipEvent {

    private final List<MDUpdateTipType> types;

    public MDUpdateTipEvent(MDUpdateTipType... types) {
        this.types = Arrays.asList(types);
    }

    public static void post(MDUpdateTipType... types) {
        EventBus.post(new MDUpdateTipEvent(types));
    }

    /**
     * True as soon as any given type was posted; called with no types it returns false.
     */
    public boolean isOneOf(MDUpdateTipType... tipTypes) {
        for (MDUpdateTipType type : tipTypes) {
            if (types.contains(type)) {
                return true;
            }
        }
        return false;
    }
}
