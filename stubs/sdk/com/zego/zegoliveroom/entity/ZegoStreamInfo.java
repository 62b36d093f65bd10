package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live-video SDK's stream description (the SDK is not rebuilt here): a
 * stream of a Zego room and the user who publishes it.
 */
public class ZegoStreamInfo {
    public String streamID;
    public String userID;
    public String userName;

    @Override
    public String toString() {
        return "ZegoStreamInfo{streamID=" + streamID + ", userID=" + userID + "}";
    }
}
