package com.zego.zegoliveroom.callback;

/**
 * Stand-in for the Zego live-video SDK (not rebuilt here): the state of a stream being played
 * (stateCode 0: playing).
 */
public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int stateCode, String streamID);
}
