package com.lanvalix.md.chat.event;

/**
 * One chat event, as ChattingEventBus hands it to the registered screens.
 */
public class ChattingEvent {

    public final ChattingEventType type;

    public ChattingEvent(ChattingEventType type) {
        this.type = type;
    }
}
