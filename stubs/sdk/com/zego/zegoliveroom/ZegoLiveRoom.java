package com.zego.zegoliveroom;

/**
 * Stand-in for the Zego live-video SDK's ZegoLiveRoom (the SDK is not on a public registry and is
 * not rebuilt here): it only names its version.
 */
public class ZegoLiveRoom {

    public static String version() {
        return "0.0.0-standin";
    }
}
