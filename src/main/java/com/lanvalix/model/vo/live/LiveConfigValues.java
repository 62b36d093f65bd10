package com.lanvalix.model.vo.live;

/**
 * The room's configured values: the coins of a super red envelope, the room's share link.
 */
public class LiveConfigValues {
    public long superRedEnvCoins;
    public String shareLink;
}
