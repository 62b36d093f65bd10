package com.lanvalix.model.vo.live;

/**
 * One row of a room's chat: who sent it, its kind and its content (the text, or the entity of a
 * notice such as LiveNtyByShareEntity or LiveUserCtrlNtyEntity).
 */
public class LiveMsgEntity {
    public long roomId;
    public long fromId;
    public String fromName;
    public LiveMsgType msgType;
    public Object content;

    public LiveMsgEntity() {
    }

    public LiveMsgEntity(long roomId, long fromId, String fromName, LiveMsgType msgType, Object content) {
        this.roomId = roomId;
        this.fromId = fromId;
        this.fromName = fromName;
        this.msgType = msgType;
        this.content = content;
    }

    @Override
    public String toString() {
        return "LiveMsgEntity{" + msgType + ", from=" + fromId + ", content=" + content + "}";
    }
}
