/*
 * Builds the protobuf requests for the task calls: listing tasks, reporting progress, claiming an
 * award, and the C2SDailyQuataQueryReq and C2SBrokeSuccourReq requests. Every request carries
 * versionCode and timeZone, and the first three also carry a type. Arguments are copied straight
 * into each builder.
 */
package com.lanvalix.model.protobuf.convert;

import com.lanvalix.model.protobuf.PbTask;
import com.lanvalix.model.vo.task.TaskProgressItem;

import java.util.List;

/**
 * Builds the task requests.
 */
public class TaskJavaBean2Pb {

    public static PbTask.C2STaskListReq toTaskListReq(int versionCode, int type, int timeZone) {
        return PbTask.C2STaskListReq.newBuilder()
                .setVersionCode(versionCode).setType(type).setTimeZone(timeZone).build();
    }

    public static PbTask.C2STaskProgressReq toTaskProgressReq(int versionCode, int type, List<TaskProgressItem> items, int timeZone) {
        PbTask.C2STaskProgressReq.Builder builder = PbTask.C2STaskProgressReq.newBuilder()
                .setVersionCode(versionCode).setType(type).setTimeZone(timeZone);
        // One TaskProgress entry is added per item in list order, carrying its taskId and inc. An
        // empty list sends no entries, and a null list throws.
        for (TaskProgressItem item : items) {
            builder.addItems(PbTask.TaskProgress.newBuilder().setTaskId(item.taskId).setInc(item.inc));
        }
        return builder.build();
    }

    /**
     * taskTimes is a 64-bit value passed through unchanged alongside the taskId being claimed.
     */
    public static PbTask.C2STaskAwardGetReq toTaskAwardGetReq(int versionCode, int type, int taskId, long taskTimes, int timeZone) {
        return PbTask.C2STaskAwardGetReq.newBuilder()
                .setVersionCode(versionCode).setType(type).setTaskId(taskId)
                .setTaskTimes(taskTimes).setTimeZone(timeZone).build();
    }

    public static PbTask.C2SDailyQuataQueryReq toDailyQuataQueryReq(int versionCode, int timeZone) {
        return PbTask.C2SDailyQuataQueryReq.newBuilder().setVersionCode(versionCode).setTimeZone(timeZone).build();
    }

    public static PbTask.C2SBrokeSuccourReq toBrokeSuccourReq(int versionCode, int timeZone) {
        return PbTask.C2SBrokeSuccourReq.newBuilder().setVersionCode(versionCode).setTimeZone(timeZone).build();
    }
}
