package com.lanvalix.model.vo.task;

import java.util.List;

/**
 * The sign-in reward configuration: the rewards of each day and the pictures to show them with.
 */
public class S2CAwardCfgRsp {

    public int config_version;
    public String pics_cfg;
    public List<NDayAwardItem> award_items;
}
