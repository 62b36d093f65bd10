package com.lanvalix.md.chat.event;

/**
 * A registration on ChattingEventBus (what register returns and unregister takes): receives the
 * posted events for its listener.
 */
public class ChattingEventReceiver {

    private final ChattingEventListener listener;

    public ChattingEventReceiver(ChattingEventListener listener) {
        this.listener = listener;
    }

    public void onReceive(ChattingEvent event) {
        listener.onChattingEvent(event);
    }
}
