package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent live-video SDK's player (not rebuilt here): no video is fetched or
 * shown. Playing a valid RTMP or FLV address reports, on the main thread, the events a stream
 * that starts gives: connected, first frame, play begin; an invalid address is refused (-1).
 */
public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public static final int PLAY_EVT_CONNECT_SUCC = 2001;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String playUrl, int playType) {
        boolean valid = playUrl != null && (playType == PLAY_TYPE_LIVE_RTMP ? playUrl.startsWith("rtmp://")
                : playUrl.startsWith("http") && playUrl.contains(".flv"));
        if (!valid) {
            return -1;
        }
        playing = true;
        for (final int event : new int[]{PLAY_EVT_CONNECT_SUCC, PLAY_EVT_RCV_FIRST_I_FRAME, PLAY_EVT_PLAY_BEGIN}) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playing && listener != null) {
                        listener.onPlayEvent(event, new Bundle());
                    }
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }
}
