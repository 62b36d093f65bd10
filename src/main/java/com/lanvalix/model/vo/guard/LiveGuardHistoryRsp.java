package com.lanvalix.model.vo.guard;

import com.lanvalix.model.vo.user.UserInfo;

import java.util.List;

/**
 * A presenter's guards, the latest first.
 */
public class LiveGuardHistoryRsp {

    public List<LiveGuardRecord> records;
    /** the presenter's guard now (the latest record's), null without one */
    public UserInfo cur_guard;
}
