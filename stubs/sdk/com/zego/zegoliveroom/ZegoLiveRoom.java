package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Stand-in for the Zego live-video SDK's ZegoLiveRoom (the SDK is not on a public registry and is
 * not rebuilt here): no video. Nothing publishes in this program, so a login answers, on the main
 * thread, a room without streams, and playing a stream reports state 1 (not found).
 */
public class ZegoLiveRoom {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoLivePlayerCallback playerCallback;

    public static String version() {
        return "0.0.0-standin";
    }

    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
            }
        });
        return true;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        this.playerCallback = callback;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    playerCallback.onPlayStateUpdate(1, streamID);
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
