package com.qf.game.sdk.config;

import com.qf.game.sdk.core.GameContext;

/**
 * The game server addresses in use, applied by QFGameSDK.setTestEnv.
 */
public class EnvConfig {

    private static final EnvConfig instance = new EnvConfig();

    private String serverUrl;
    private String socketUrl;

    public static EnvConfig getInstance() {
        return instance;
    }

    public void apply(String serverUrl, String socketUrl) {
        this.serverUrl = serverUrl;
        this.socketUrl = socketUrl;
    }

    /**
     * "host:port" of the game socket; the current environment's setting until apply is called.
     */
    public String getSocketUrl() {
        return socketUrl != null ? socketUrl : GameContext.getSocketUrl();
    }
}
