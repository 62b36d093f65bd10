/*
 * Handles the task-list reply: parses it and posts a TaskListResult marked valid when parsing
 * returns an object, with state 0. Send errors post an invalid result with the error code and a
 * null response.
 */
package com.lanvalix.live.task.response;

import com.lanvalix.common.util.Utils;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.TaskPb2JavaBean;
import com.lanvalix.model.vo.task.S2CTaskListRsp;
import com.lanvalix.net.utils.NetResult;

public class TaskListHandler extends LiveUserInfoCallback {


    /**
     * 构造方法
     *
     * @param owner 请求监听方
     */
    public TaskListHandler(Object owner) {
        super(owner);
    }


    @Override
    public void onSuccess(byte[] buffer) {
        S2CTaskListRsp rsp = TaskPb2JavaBean.toTaskListRsp(buffer);
        // Validity reflects parsing only, not the header's status.
        boolean dataValid = Utils.isNotNull(rsp);
        /**
         * 数据校验有效性
         */
        new TaskListResult(tag, dataValid, 0, rsp).post();
    }

    @Override
    protected void handleError(int errCode) {
        new TaskListResult(tag, false, errCode).post();
    }

    /**
     * 任务请求结果
     */
    public static class TaskListResult extends NetResult {

        /**
         * 响应结果
         */
        public S2CTaskListRsp response;

        /**
         * 构造器
         * @param owner 回调所有者
         * @param isSenderOK  消息发送是否成功
         * @param rspState 服务器返回结果
         * @param rsp 服务器响应
         */
        public TaskListResult(Object owner, boolean isSenderOK, int rspState, S2CTaskListRsp rsp) {
            super(owner, isSenderOK, rspState);
            this.response = rsp;
        }

        /**
         * 构造器
         */
        protected TaskListResult(Object owner, boolean isSenderOK, int rspState) {
            super(owner, isSenderOK, rspState);
        }

    }
}
