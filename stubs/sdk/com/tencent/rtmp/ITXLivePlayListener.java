package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the Tencent live-video SDK (not rebuilt here): the player's events.
 */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
