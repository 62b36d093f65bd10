package com.qf.game.sdk.core;

import android.app.Activity;

import com.qf.game.sdk.network.socket.protobuf.ImProtoCommon;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's shared state: the host activity given to init, the environment, and each received
 * frame's command and result code until QFGameSDK dispatches it.
 */
public class GameContext {

    public static volatile Activity activity;
    public static boolean testEnv = false;

    /**
     * Command of each received shell, and its result code (SafeShell.ret), filled by
     * SocketConnection and taken out by QFGameSDK.
     */
    public static Map<ImProtoCommon.SafeShell, Integer> pendingRequests = new ConcurrentHashMap<>();
    public static Map<ImProtoCommon.SafeShell, Integer> pendingRetries = new ConcurrentHashMap<>();

    /**
     * The game server's addresses are settings: system properties "qf.game.server" and
     * "qf.game.socket" (test environment: "qf.game.test.server", "qf.game.test.socket"), each
     * defaulting to this machine.
     */
    public static String getServerUrl() {
        return System.getProperty(testEnv ? "qf.game.test.server" : "qf.game.server", "http://localhost:9310/");
    }

    public static String getSocketUrl() {
        return System.getProperty(testEnv ? "qf.game.test.socket" : "qf.game.socket", "localhost:9300");
    }
}
