/*
 * Plays one source at a time through one of two players, chosen by the room mode at the moment
 * startPlay runs. Every startPlay first stops both players, then keeps the source for restartPlay
 * and the start time for timing the first frame. A Zego login only posts the room's streams;
 * playing one needs a separate playZegoStream call. Either player's first frame sets
 * firstFrameShown and firstFrameTime once per play. Network status fills a single shared
 * LiveReportStreamInfo, which getReportStreamInfo hands out.
 */
package com.lanvalix.live.service;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.live.bean.ZegoStreamResult;
import com.lanvalix.micosocket.EventCenter;
import com.lanvalix.model.vo.live.LiveReportStreamInfo;
import com.lanvalix.model.vo.live.LiveRoomMode;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.Arrays;

/**
 * Plays a room's stream: a link-mic room through Zego (by its room id; its streams are played one
 * by one), any other room through the Tencent player (by its pull address). The players' events
 * are posted to EventCenter (PLAY_*, ZEGO_LOGIN_SUCCESS, MAIN_STREAM_READY/LOADING).
 */
public class LivePlayController implements ITXLivePlayListener, IZegoLivePlayerCallback {

    private final TXLivePlayer txPlayer;
    private final ZegoLiveRoom zegoRoom = new ZegoLiveRoom();
    private final LiveReportStreamInfo reportStreamInfo = new LiveReportStreamInfo();
    private LiveRoomMode liveRoomMode;
    private TXCloudVideoView videoView;
    private TextureView linkVideoView;
    /**
     * The source of the current play, kept for restartPlay; null after stopPlay.
     */
    private String playing;
    /**
     * elapsedRealtime taken at startPlay, the base that firstFrameTime is measured from.
     */
    private long startTime;
    /**
     * Milliseconds from startPlay to the first frame. stopPlay doesn't clear it, so it keeps the
     * previous play's value until a new first frame arrives.
     */
    private long firstFrameTime;
    private boolean firstFrameShown;

    public LivePlayController(Context context, LiveRoomMode liveRoomMode, boolean isPresenter, boolean isFloatWindow) {
        this.txPlayer = new TXLivePlayer(context);
        this.liveRoomMode = liveRoomMode;
        txPlayer.setPlayListener(this);
        zegoRoom.setZegoLivePlayerCallback(this);
    }

    public void setLiveRoomMode(LiveRoomMode liveRoomMode) {
        this.liveRoomMode = liveRoomMode;
    }

    private boolean isZego() {
        return liveRoomMode == LiveRoomMode.TYPE_LINK_MIC;
    }

    public void bindViews(TXCloudVideoView videoView, TextureView linkVideoView, FrameLayout linkVideoContainer) {
        this.videoView = videoView;
        this.linkVideoView = linkVideoView;
        txPlayer.setPlayerView(videoView);
    }

    /**
     * @param source the pull address, or the room id of a link-mic room
     */
    public void startPlay(final String source) {
        // Both players are stopped before anything starts, so switching source or room mode leaves
        // neither running. This also clears firstFrameShown, so the new play times its own first
        // frame.
        stopPlay();
        playing = source;
        startTime = SystemClock.elapsedRealtime();
        if (isZego()) {
            zegoRoom.loginRoom(source, 2, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams) {
                    if (errorCode == 0) {
                        EventCenter.getInstance().postEvent(EventCenter.ZEGO_LOGIN_SUCCESS,
                                new ZegoStreamResult(Long.parseLong(source), Arrays.asList(streams)));
                    } else {
                        EventCenter.getInstance().postEvent(EventCenter.PLAY_ERROR, errorCode);
                    }
                }
            });
        } else {
            // Only the host of the pull address is kept for the stream report.
            reportStreamInfo.connectIp = Uri.parse(source).getHost();
            // An address starting with rtmp plays as RTMP and any other as FLV; for example, an
            // http address ending in .flv takes the FLV path.
            int type = source.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            // A nonzero return means the player didn't start; PLAY_ERROR is then posted with -1
            // because there is no player event code.
            if (txPlayer.startPlay(source, type) != 0) {
                Ln.e("LivePlayController cannot play " + source);
                EventCenter.getInstance().postEvent(EventCenter.PLAY_ERROR, -1);
            }
        }
    }

    /**
     * Plays one stream of the Zego room logged in to.
     */
    public void playZegoStream(ZegoStreamInfo stream) {
        EventCenter.getInstance().postEvent(EventCenter.MAIN_STREAM_LOADING, stream.streamID);
        zegoRoom.startPlayingStream(stream.streamID, linkVideoView);
    }

    public void stopPlay() {
        txPlayer.stopPlay(true);
        // Both players are stopped, whichever one was playing.
        zegoRoom.logoutRoom();
        playing = null;
        firstFrameShown = false;
    }

    public void restartPlay() {
        // Does nothing once stopPlay has cleared the source.
        if (playing != null) {
            startPlay(playing);
        }
    }

    /**
     * The cover stays over the player until the stream's first frame.
     */
    public boolean shouldShowCover() {
        return !firstFrameShown;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public LiveReportStreamInfo getReportStreamInfo() {
        return reportStreamInfo;
    }

    public boolean isHardwareEncoding() {
        // Decided by the Android version alone: API 18 (Jelly Bean MR2) and above report true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // The Tencent first I-frame and Zego's playing state both go through onFirstFrame, so a
        // play's first frame is timed once, whichever player supplies it.
        if (event == TXLivePlayer.PLAY_EVT_RCV_FIRST_I_FRAME) {
            onFirstFrame();
            EventCenter.getInstance().postEvent(EventCenter.PLAY_FIRST_FRAME);
        } else if (event == TXLivePlayer.PLAY_EVT_PLAY_BEGIN) {
            EventCenter.getInstance().postEvent(EventCenter.PLAY_BEGIN);
        } else if (event < 0) {
            // Negative Tencent events are errors and are posted with their own code.
            EventCenter.getInstance().postEvent(EventCenter.PLAY_ERROR, event);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Each status update overwrites the shared report object and posts that same instance, so
        // listeners see its latest figures rather than a snapshot.
        reportStreamInfo.videoBitrate = status.getInt("VIDEO_BITRATE");
        reportStreamInfo.audioBitrate = status.getInt("AUDIO_BITRATE");
        reportStreamInfo.fps = status.getInt("VIDEO_FPS");
        EventCenter.getInstance().postEvent(EventCenter.PLAY_NET_STATUS, reportStreamInfo);
    }

    @Override
    public void onPlayStateUpdate(int stateCode, String streamID) {
        // State 0 counts as playing and as the first frame; any other code is posted as
        // PLAY_ERROR.
        if (stateCode == 0) {
            onFirstFrame();
            EventCenter.getInstance().postEvent(EventCenter.MAIN_STREAM_READY, streamID);
        } else {
            EventCenter.getInstance().postEvent(EventCenter.PLAY_ERROR, stateCode);
        }
    }

    private void onFirstFrame() {
        // Only the first call after a startPlay counts. For example, a play started at 10000 ms
        // with its first frame at 11500 ms gives 1500.
        if (!firstFrameShown) {
            firstFrameShown = true;
            firstFrameTime = SystemClock.elapsedRealtime() - startTime;
        }
    }
}
