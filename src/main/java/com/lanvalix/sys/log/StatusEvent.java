/*
 * Event-bus payload; ZegoLogPacker posts status 2 when its zip was written and 1 when it was not.
 */
package com.lanvalix.sys.log;

public class StatusEvent {
    public int status;

    public StatusEvent(int status) {
        this.status = status;
    }
}
