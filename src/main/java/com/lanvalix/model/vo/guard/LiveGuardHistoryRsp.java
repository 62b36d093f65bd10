package com.lanvalix.model.vo.guard;

import java.util.List;

/**
 * A presenter's guards, the latest first.
 */
public class LiveGuardHistoryRsp {

    public List<LiveGuardRecord> records;
}
