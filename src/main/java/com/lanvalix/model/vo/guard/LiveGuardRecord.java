package com.lanvalix.model.vo.guard;

import com.lanvalix.model.vo.user.UserInfo;

/**
 * One guard of a presenter: who guards whom, for how many months, until when.
 */
public class LiveGuardRecord {

    public UserInfo guard;
    public UserInfo presenter;
    public int month;
    public long endTime;
}
