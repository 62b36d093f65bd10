package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Zego live-video SDK's ZegoLiveRoom (the SDK is not on a public registry and is
 * not rebuilt here): no video. Rooms live in this process: a login answers, on the main thread,
 * the streams published in that room; playing a published stream reports state 0, any other
 * stream state 1.
 */
public class ZegoLiveRoom {

    private static final Map<String, List<ZegoStreamInfo>> published = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoLivePlayerCallback playerCallback;
    private String roomID;

    public static String version() {
        return "0.0.0-standin";
    }

    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        this.roomID = roomID;
        final ZegoStreamInfo[] streams;
        synchronized (published) {
            List<ZegoStreamInfo> list = published.get(roomID);
            streams = list == null ? new ZegoStreamInfo[0] : list.toArray(new ZegoStreamInfo[0]);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginCompletion(0, streams);
            }
        });
        return true;
    }

    /**
     * Publishes a stream in the room logged in to.
     */
    public boolean startPublishing(String streamID, String userID) {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamID;
        info.userID = userID;
        synchronized (published) {
            List<ZegoStreamInfo> list = published.get(roomID);
            if (list == null) {
                list = new ArrayList<>();
                published.put(roomID, list);
            }
            list.add(info);
        }
        return true;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        this.playerCallback = callback;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        boolean found = false;
        synchronized (published) {
            List<ZegoStreamInfo> list = published.get(roomID);
            if (list != null) {
                for (ZegoStreamInfo info : list) {
                    found |= info.streamID.equals(streamID);
                }
            }
        }
        final int state = found ? 0 : 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    playerCallback.onPlayStateUpdate(state, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean logoutRoom() {
        handler.removeCallbacksAndMessages(null);
        roomID = null;
        return true;
    }
}
