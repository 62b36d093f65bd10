package com.lanvalix.model.vo.live;

/**
 * The room's configured values: the coins of a super red envelope.
 */
public class LiveConfigValues {
    public long superRedEnvCoins;
}
