/*
 * Builds and sends task and sign-up requests over the socket connection. Most requests serialize a
 * protobuf carrying the app version code and device time-zone code, send it under a fixed protocol
 * id, and attach a handler that turns the reply into a result posted for the given owner. Calls
 * return as soon as sending starts; outcomes arrive later only through those handlers. Sign-up and
 * award-config requests build their send chain directly instead of through sendRequest.
 */
package com.lanvalix.live.task.request;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.TimeZoneType;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.task.response.BrokeSuccourHandler;
import com.lanvalix.live.task.response.DailyQuotaHandler;
import com.lanvalix.live.task.response.TaskAwardHandler;
import com.lanvalix.live.task.response.TaskListHandler;
import com.lanvalix.live.task.response.TaskProgressHandler;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.micosocket.live.AwardCfgMessages;
import com.lanvalix.micosocket.live.SignUpListener;
import com.lanvalix.micosocket.live.SignUpMessages;
import com.lanvalix.model.protobuf.PbTask;
import com.lanvalix.model.protobuf.convert.TaskJavaBean2Pb;
import com.lanvalix.model.vo.task.TaskProgressItem;

import java.util.ArrayList;
import java.util.List;

import syncbox.micosocket.ConnectionsManager;

public class TaskRequests {

    /**
     * 请求任务列表
     * @param type 任务类型
     */
    public static void requestTaskList(Object owner, final int type){
        // Task type and time zone go in the request; replies are handled by TaskListHandler.
        sendRequest(TaskJavaBean2Pb.toTaskListReq(AppInfoUtils.INSTANCE.getVersionCode(), type, getTimeZoneCode()).toByteArray(),
                2817, new TaskListHandler(owner));
    }

    /**
     * 上报用户任务进度
     * @param type 任务类型
     * @param taskId  被上报的任务ID
     * @param increment 上报的进度增量
     */
    public static void reportTaskProgress(Object owner, int type, int taskId, int increment){
        // A single-entry progress list, so this shares the request shape and protocol id with the
        // batch call.
        TaskProgressItem item = new TaskProgressItem();
        item.taskId = taskId;
        item.inc = increment;
        List<TaskProgressItem> items = new ArrayList<TaskProgressItem>();
        items.add(item);
        sendRequest(TaskJavaBean2Pb.toTaskProgressReq(AppInfoUtils.INSTANCE.getVersionCode(), type, items, getTimeZoneCode()).toByteArray(),
                2819, new TaskProgressHandler(owner, taskId));
    }

    /**
     * 批量上报任务进度
     *
     * @param type 任务类型
     * @param itemList 上报的任务进度列表，为空时不发送
     */
    public static void reportTaskProgressBatch(Object owner, int type, List<TaskProgressItem> itemList) {
        // A null or empty list sends nothing and no result is ever posted.
        if (Utils.isEmptyCollection(itemList)) {
            return;
        }

        // The handler gets taskId 0 because the batch may cover several tasks; results of batch
        // reports carry 0.
        sendRequest(TaskJavaBean2Pb.toTaskProgressReq(AppInfoUtils.INSTANCE.getVersionCode(), type, itemList, getTimeZoneCode()).toByteArray(),
                2819, new TaskProgressHandler(owner, 0));

    }

    /**
     * 领取任务奖励
     * @param owner 回调注册者
     * @param type 任务类型
     * @param taskId 任务ID
     * @param taskTimes 任务次数
     * @param isClaimed 标记位，原样带回结果中
     */
    public static void requestTaskAward(Object owner, int type, int taskId, long taskTimes, final boolean isClaimed){
        // isClaimed is not sent; the handler keeps it and returns it in the result with taskId.
        sendRequest(TaskJavaBean2Pb.toTaskAwardGetReq(AppInfoUtils.INSTANCE.getVersionCode(), type, taskId, taskTimes, getTimeZoneCode()).toByteArray(),
                2821, new TaskAwardHandler(owner, taskId, isClaimed));

    }

    /**
     * 请求每日配额
     */
    public static void requestDailyQuota(Object owner){
        sendRequest(TaskJavaBean2Pb.toDailyQuataQueryReq(AppInfoUtils.INSTANCE.getVersionCode(), getTimeZoneCode()).toByteArray(),
                2825, new DailyQuotaHandler(owner));
    }



    /**
     * 破产补助
     * @param owner 请求方对象
     */
    public static void requestBrokeSuccour(Object owner){
        sendRequest(TaskJavaBean2Pb.toBrokeSuccourReq(AppInfoUtils.INSTANCE.getVersionCode(), getTimeZoneCode()).toByteArray(),
                2823, new BrokeSuccourHandler(owner));
    }

    /**
     * 获取设备时区代码
     */
    private static int getTimeZoneCode(){
        // Looked up on every request, so a time-zone change takes effect on the next call.
        return TimeZoneType.getDeviceTimeZoneCode();
    }

    /**
     * 发送任务消息
     * @param buffer 待传输二进制数组
     * @param protocolId 协议ID
     * @param responseHandler 消息发送回调
     */
    private static void sendRequest(byte[] buffer, final int protocolId, LiveUserInfoCallback responseHandler){
        // Protocol id, payload and response listener are set on one builder before start sends it.
        ConnectionsManager.getInstance().with(protocolId).buffer(buffer).loadSendListener(responseHandler).start();
    }
    
    ////////////////////////////////////////////////////////////////////////////////////
    //以下为签到信令
    ////////////////////////////////////////////////////////////////////////////////////

    /**
     * 签到请求
     * @param owner 请求方
     * @param type 签到类型
     */
    public static void signUp(Object owner, String type){
        PbTask.C2SSignUpReq request = PbTask.C2SSignUpReq.newBuilder()
                .setTimeZone(getTimeZoneCode())
                .setVersionCode(AppInfoUtils.INSTANCE.getVersionCode()).build();
        // The sign-up type is not in the request; it is handed to SignUpListener.
        ConnectionsManager.getInstance().with(2833).buffer(request.toByteArray()).loadSendListener(new SignUpListener(owner, type)).start();
    }

    /**
     * 签到状态查询
     * @param owner 请求方
     */
    public static void requestSignUpStatus(Object owner){
        PbTask.C2SSignUpStatusReq request = PbTask.C2SSignUpStatusReq.newBuilder()
                .setTimeZone(getTimeZoneCode())
                .setVersionCode(AppInfoUtils.INSTANCE.getVersionCode()).build();
        ConnectionsManager.getInstance().with(2829).buffer(request.toByteArray()).loadSendListener(new SignUpMessages(owner)).start();
    }

    /**
     * 查询奖励配置，请求不带数据体
     */
    public static void queryTaskState(Object owner, final int cfgType){
        // No buffer is attached; cfgType only goes to the response listener.
        ConnectionsManager.getInstance().with(2827).
                loadSendListener(new AwardCfgMessages(owner, cfgType)).
                start();
    }
}
