package com.lanvalix.live.redenvelope;

/**
 * The red envelopes' settings the room sent: the coins of a super red envelope.
 */
public class RedEnvelopeConfig {

    private static final RedEnvelopeConfig INSTANCE = new RedEnvelopeConfig();

    private long superRedEnvCoins;

    public static RedEnvelopeConfig getInstance() {
        return INSTANCE;
    }

    public void setSuperRedEnvCoins(long coins) {
        this.superRedEnvCoins = coins;
    }
}
