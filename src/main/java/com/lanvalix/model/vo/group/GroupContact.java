package com.lanvalix.model.vo.group;

import java.util.ArrayList;
import java.util.List;

/**
 * My groups in three lists: the fans groups I own, the other groups I own, the groups I joined.
 */
public class GroupContact {
    public final List<GroupInfo> groupInfosMyFans = new ArrayList<>();
    public final List<GroupInfo> groupInfosOwner = new ArrayList<>();
    public final List<GroupInfo> groupInfosJoin = new ArrayList<>();
}
