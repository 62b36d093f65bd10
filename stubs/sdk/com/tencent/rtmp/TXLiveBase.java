package com.tencent.rtmp;

/**
 * Stand-in for the Tencent live-video SDK's TXLiveBase (the SDK is not on a public registry and is
 * not rebuilt here): it only names its version.
 */
public class TXLiveBase {

    public static String getSDKVersionStr() {
        return "0.0.0-standin";
    }
}
