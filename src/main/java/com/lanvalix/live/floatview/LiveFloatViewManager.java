/*
 * Keeps one shared window for a live that plays on after its room screen is gone. The room screen
 * hands over the play controller and the room, then calls setInLiveRoom: false adds a cover window
 * to the WindowManager, true removes it. Clearing the room, whether by a caller or by the window's
 * long press, also removes the window, and a set floatView keeps a second one from being added.
 */
package com.lanvalix.live.floatview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.service.LivePlayController;
import com.lanvalix.live.service.LiveRoomService;
import com.lanvalix.live.ui.LiveAudienceActivity;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.live.LiveRoomEntity;

/**
 * The small window a live keeps playing in once its room screen closed while the room still
 * broadcasts (with the overlay permission): a tap opens the room again, a long press stops the live
 * and leaves the room. Entering a room, or leaving the room for good, closes it.
 */
public class LiveFloatViewManager {

    private static final LiveFloatViewManager INSTANCE = new LiveFloatViewManager();

    private LivePlayController playController;
    private LiveRoomEntity liveRoomEntity;
    private View floatView;

    public static LiveFloatViewManager getInstance() {
        return INSTANCE;
    }

    public void setPlayController(LivePlayController playController) {
        this.playController = playController;
    }

    public void setLiveRoomEntity(LiveRoomEntity liveRoomEntity) {
        this.liveRoomEntity = liveRoomEntity;
        // With no room there is nothing to reopen, so the window comes down.
        if (liveRoomEntity == null) {
            hideFloatView();
        }
    }

    public void setInLiveRoom(boolean inLiveRoom) {
        if (inLiveRoom) {
            hideFloatView();
        } else if (Utils.ensureNotNull(playController, liveRoomEntity)) {
            showFloatView();
        }
    }

    private void showFloatView() {
        Context context = AppInfoUtils.INSTANCE.getContext();
        // Without the overlay permission nothing is shown and nothing fails.
        if (floatView != null || !Settings.canDrawOverlays(context)) {
            return;
        }
        // Captured so that a tap reopens this room even if the field changes later.
        final LiveRoomEntity room = liveRoomEntity;
        MicoImageView cover = new MicoImageView(context);
        ImageLoader2.loadImageWithType(room.coverFid, ImageSourceType.LIVE_COVER, cover);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = v.getContext();
                c.startActivity(new Intent(c, LiveAudienceActivity.class).putExtra("live_room_entity", room)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LiveRoomService.getInstance().leaveRoom();
                playController.stopPlay();
                playController = null;
                // Clearing the room also removes this window through hideFloatView.
                setLiveRoomEntity(null);
                return true;
            }
        });
        // The window is 120 dp wide, and its height keeps 16:9 with integer division: at density 2
        // it is 240 px wide and 240 * 16 / 9 = 426 px high.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; FLAG_NOT_FOCUSABLE leaves
        // key input to whatever lies underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size * 16 / 9,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(cover, params);
        floatView = cover;
    }

    private void hideFloatView() {
        if (floatView != null) {
            ((WindowManager) floatView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
            // Cleared so that the next showFloatView can add a window again.
            floatView = null;
        }
    }
}
