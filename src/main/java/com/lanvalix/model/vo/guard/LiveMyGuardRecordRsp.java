package com.lanvalix.model.vo.guard;

import java.util.List;

/**
 * The presenters the user guards, the latest first.
 */
public class LiveMyGuardRecordRsp {

    public List<LiveGuardRecord> records;
}
