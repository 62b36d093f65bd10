package com.lanvalix.live.config.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live settings the server sent, by key (259: the live share link).
 */
public class LiveConfigStore {

    public static final Map<Integer, String> configMap = new ConcurrentHashMap<>();
}
