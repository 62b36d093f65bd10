package com.lanvalix.md.dialog;

import com.lanvalix.BaseActivity;
import com.lanvalix.model.vo.newmsg.RspHeadEntity;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

/**
 * The live room's dialogs, answered through the room's onDialogClick with their request codes:
 * 403 entering failed, 421 no network, 422 the float window permission, 431 leaving while linked,
 * 460 closing, 461 going back and 463 exiting while a game runs, 462 switching room while a game
 * runs (purpose {"type": the room's index}), 464 the room is unavailable.
 */
public class DialogUtils {

    public static void showEnterRoomFailed(BaseActivity activity, RspHeadEntity rspHead) {
        show(activity, 403, ResourceUtils.formatString(R.string.string_live_enter_failed, rspHead.code), 0, null);
    }

    public static void showNetworkError(BaseActivity activity) {
        show(activity, 421, ResourceUtils.getString(R.string.string_network_error), 0, null);
    }

    public static void showFloatPermissionDialog(BaseActivity activity) {
        show(activity, 422, ResourceUtils.getString(R.string.string_float_permission), android.R.string.cancel, null);
    }

    public static void showLinkingExitDialog(BaseActivity activity) {
        show(activity, 431, ResourceUtils.getString(R.string.string_linking_exit), android.R.string.cancel, null);
    }

    public static void showGameCloseDialog(BaseActivity activity) {
        show(activity, 460, ResourceUtils.getString(R.string.string_game_exit), android.R.string.cancel, null);
    }

    public static void showGameBackDialog(BaseActivity activity) {
        show(activity, 461, ResourceUtils.getString(R.string.string_game_exit), android.R.string.cancel, null);
    }

    public static void showGameSwitchDialog(BaseActivity activity, int roomIndex) {
        show(activity, 462, ResourceUtils.getString(R.string.string_game_switch), R.string.string_cancel,
                "{\"type\":" + roomIndex + "}");
    }

    public static void showGameExitDialog(BaseActivity activity) {
        show(activity, 463, ResourceUtils.getString(R.string.string_game_exit), android.R.string.cancel, null);
    }

    public static void showRoomUnavailable(BaseActivity activity) {
        show(activity, 464, ResourceUtils.getString(R.string.string_live_room_unavailable), 0, null);
    }

    /**
     * How to use the room's gestures, shown the first time a live is watched.
     */
    public static void showGestureGuide(BaseActivity activity) {
        show(activity, 0, ResourceUtils.getString(R.string.string_live_gesture_guide), 0, null);
    }

    private static void show(BaseActivity activity, int requestCode, String message, int negativeId, String purpose) {
        CommonDialogs.showConfirm(activity, requestCode, 0, message, negativeId, purpose);
    }
}
