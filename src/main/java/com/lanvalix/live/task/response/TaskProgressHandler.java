package com.lanvalix.live.task.response;

import com.lanvalix.common.util.Utils;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.TaskPb2JavaBean;
import com.lanvalix.model.vo.task.S2CTaskListRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * Handles the task-progress reply by parsing it as a task list response and posting a
 * TaskProgressResult carrying the reported task id. Single reports pass the real id; batch reports
 * pass 0. Send errors post an invalid result with the error code.
 */
public class TaskProgressHandler extends LiveUserInfoCallback {


    /**
     * 上报的任务id
     */
    private int taskId;


    /**
     * 构造方法
     *
     * @param owner 请求监听方
     */
    public TaskProgressHandler(Object owner, int id) {
        super(owner);
        this.taskId = id;
    }


    @Override
    public void onSuccess(byte[] buffer) {
        S2CTaskListRsp rsp = TaskPb2JavaBean.toTaskListRsp(buffer);
        // Validity reflects parsing only; state is 0 on this path.
        boolean dataValid = Utils.isNotNull(rsp);
        /**
         * 数据校验有效性
         */
        new TaskProgressResult(tag, dataValid, 0, rsp, taskId).post();
    }

    @Override
    protected void handleError(int errCode) {
        // Error results leave taskId at 0 and response null, so receivers cannot tell which task
        // failed.
        new TaskProgressResult(tag, false, errCode).post();
    }

    /**
     * 任务上报进度结果
     */
    public static class TaskProgressResult extends NetResult {

        /**
         * 响应结果
         */
        public S2CTaskListRsp response;

        /**
         * 上报的任务ID
         */
        public int taskId;

        /**
         * 构造器
         * @param owner 回调所有者
         * @param isSenderOK  消息发送是否成功
         * @param rspState 服务器返回结果
         * @param rsp 服务器响应
         * @param id 上报的任务ID
         */
        public TaskProgressResult(Object owner, boolean isSenderOK, int rspState, S2CTaskListRsp rsp, int id) {
            super(owner, isSenderOK, rspState);
            this.response = rsp;
            this.taskId = id;
        }

        /**
         * 构造器
         */
        protected TaskProgressResult(Object owner, boolean isSenderOK, int rspState) {
            super(owner, isSenderOK, rspState);
        }

    }
}
