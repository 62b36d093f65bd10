/*
 * Wraps a NetResult, or null, in a new dispatcher object and posts it on the event bus so
 * subscribers receive task results as events.
 */
package com.lanvalix.live.task.callback;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.net.utils.NetResult;

/**
 * 任务回调事件发送工具
 *
 */
public class TaskResultDispatcher {
    /**
     * 回调对象
     */
    public NetResult callback;

    /**
     * 私有化
     */
    private TaskResultDispatcher(){

    }

    /**
     * 发送一个空的消息
     */
    public  static void dispatchEmpty(){
        // Posts an event whose callback is null; subscribers must handle that case.
        dispatch(null);
    }

    /**
     * 发送事件
     * @param result 添加事件结果
     */
    public  static void dispatch(NetResult result){
        // A new instance per call, so each post carries its own result.
        TaskResultDispatcher dispatcher = new TaskResultDispatcher();
        dispatcher.callback = result;
        EventBus.post(dispatcher);
    }

}
