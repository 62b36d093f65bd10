package com.lanvalix.live.msgqueue;

import com.lanvalix.model.vo.live.LiveMsgEntity;

/**
 * Holds incoming room messages and hands them on in batches.
 */
public interface MsgQueue {

    void offer(LiveMsgEntity message);

    void release();
}
