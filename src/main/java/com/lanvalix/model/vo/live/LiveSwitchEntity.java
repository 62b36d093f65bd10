package com.lanvalix.model.vo.live;

/**
 * The room's switches as entering it answers them.
 */
public class LiveSwitchEntity {
    public boolean redPackageEnable;
    public boolean superRedEnvEnable;
    public boolean worldMsgEnable;
    public boolean isLiveRoomEntryInvisible;
}
