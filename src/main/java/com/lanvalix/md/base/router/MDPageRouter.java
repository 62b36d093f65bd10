package com.lanvalix.md.base.router;

import android.app.Activity;
import android.content.Intent;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.live.ui.LiveAudienceActivity;
import com.lanvalix.model.vo.live.LiveLookType;
import com.lanvalix.model.vo.live.LiveRoomEntity;

/**
 * Opens the live screens from the tabs and lists.
 */
public class MDPageRouter {

    /**
     * Going live (the broadcast screen with camera and stream); not part of this program.
     */
    public static void toLiveStart(Activity activity) {
        Ln.d("MDPageRouter", "broadcasting is not part of this program");
    }

    /**
     * The list of the games played in live rooms; not part of this program.
     */
    public static void toGameList(Activity activity) {
        Ln.d("MDPageRouter", "the game list is not part of this program");
    }

    /**
     * Opens a live room from a list.
     */
    public static void toLiveRoom(Activity activity, LiveRoomEntity room, LiveLookType lookType) {
        activity.startActivity(new Intent(activity, LiveAudienceActivity.class).putExtra("live_room_entity", room)
                .putExtra("live_look_type", lookType.name()));
    }

    /**
     * Opens a presenter's live room; the room is looked up first.
     */
    public static void startLivePlay(Activity activity, long uid, LiveLookType lookType) {
        activity.startActivity(new Intent(activity, LiveAudienceActivity.class).putExtra("uid", uid)
                .putExtra("live_look_type", lookType.name()));
    }
}
