package com.lanvalix.md.chat.event;

/**
 * A screen that follows the chat events.
 */
public interface ChattingEventCallback {
    void onChattingEvent(ChattingEvent event);
}
