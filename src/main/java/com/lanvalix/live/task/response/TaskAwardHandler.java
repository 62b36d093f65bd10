/*
 * Handles the task-award reply, which is parsed as a task list response. The task id and the
 * caller's claimed flag, stored at construction, are copied into the posted TaskAwardResult so
 * receivers can match the reply to the request. Send errors post an invalid result with the error
 * code.
 */
package com.lanvalix.live.task.response;

import com.lanvalix.common.util.Utils;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.TaskPb2JavaBean;
import com.lanvalix.model.vo.task.S2CTaskListRsp;
import com.lanvalix.net.utils.NetResult;

public class TaskAwardHandler extends LiveUserInfoCallback {

    /**
     * 任务ID
     */
    private int taskId;

    /**
     * 调用方传入的标记位
     */
    private boolean claimed;


    /**
     * 构造方法
     *
     * @param owner 请求监听方
     */
    public TaskAwardHandler(Object owner, int id, boolean isClaimed) {
        super(owner);
        this.taskId = id;
        this.claimed = isClaimed;
    }


    @Override
    public void onSuccess(byte[] buffer) {
        // The award reply is parsed with the task-list converter, so receivers get the same
        // response type as list and progress replies.
        S2CTaskListRsp rsp = TaskPb2JavaBean.toTaskListRsp(buffer);
        boolean dataValid = Utils.isNotNull(rsp);
        /**
         * 数据校验有效性
         */
        new TaskAwardResult(tag, dataValid, 0, rsp, taskId, claimed).post();
    }

    @Override
    protected void handleError(int errCode) {
        // The short constructor leaves taskId at 0, claimed false and response null.
        new TaskAwardResult(tag, false, errCode).post();
    }

    /**
     * 任务请求结果
     */
    public static class TaskAwardResult extends NetResult {

        /**
         * 响应结果
         */
        public S2CTaskListRsp response;

        /**
         * 任务ID
         */
        public int taskId;

        /**
         * 调用方传入的标记位
         */
        public boolean claimed;

        /**
         * 构造器
         * @param owner 回调所有者
         * @param isSenderOK  消息发送是否成功
         * @param rspState 服务器返回结果
         * @param rsp 服务器响应
         */
        public TaskAwardResult(Object owner, boolean isSenderOK, int rspState, S2CTaskListRsp rsp, int id, boolean isClaimed) {
            super(owner, isSenderOK, rspState);
            this.response = rsp;
            this.taskId = id;
            this.claimed = isClaimed;
        }

        /**
         * 构造器
         */
        protected TaskAwardResult(Object owner, boolean isSenderOK, int rspState) {
            super(owner, isSenderOK, rspState);
        }

    }
}
