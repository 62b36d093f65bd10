package com.lanvalix.constants;

/**
 * Server addresses. They are settings: each defaults to this machine and can be changed by the
 * system properties named below (the start command and the tests point them at the stand-in
 * servers' ports).
 */
public class ServerConfig {

    /**
     * Base URL of the HTTP API (ApiClient). Property "lanvalix.api.url".
     */
    public static String apiBaseUrl = System.getProperty("lanvalix.api.url", "http://localhost:8080/");

    /**
     * The socket server. Properties "lanvalix.socket.host" and "lanvalix.socket.port".
     */
    public static String socketHost = System.getProperty("lanvalix.socket.host", "localhost");
    public static int socketPort = Integer.getInteger("lanvalix.socket.port", 9090);

    /**
     * The socket server debug builds switch to on a user switch. Properties "lanvalix.debug.host"
     * and "lanvalix.debug.port".
     */
    public static String debugHost = System.getProperty("lanvalix.debug.host", "localhost");
    public static int debugPort = Integer.getInteger("lanvalix.debug.port", 9090);

    /**
     * Base of the app's web page links (no trailing slash). Property "lanvalix.web.url".
     */
    public static String webBaseUrl = System.getProperty("lanvalix.web.url", "http://localhost:8080");
}
