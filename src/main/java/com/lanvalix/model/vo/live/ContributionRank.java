package com.lanvalix.model.vo.live;

import com.lanvalix.model.vo.user.UserInfo;

/**
 * One user of a room's gift rank, with what the user gave.
 */
public class ContributionRank {

    public UserInfo userInfo;
    public long contribution;
}
