package com.lanvalix.md.chat.event;

/**
 * What a screen registers on ChattingEventBus: hands each event to the screen's callback.
 */
public class ChattingEventListener {

    private final ChattingEventCallback callback;

    public ChattingEventListener(ChattingEventCallback callback) {
        this.callback = callback;
    }

    public void onChattingEvent(ChattingEvent event) {
        if (callback != null) {
            callback.onChattingEvent(event);
        }
    }
}
