package com.lanvalix.model.vo.task;

import com.lanvalix.model.vo.newmsg.RspHeadEntity;

import java.util.List;

/**
 * The task list, as answered to a list request, a progress report and an award claim.
 */
public class S2CTaskListRsp {

    public RspHeadEntity rspHead;
    public List<TaskItem> elements;
    public int checkId;
}
