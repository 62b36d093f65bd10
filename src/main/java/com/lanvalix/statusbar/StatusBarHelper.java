/*
 * Sets a window's status bar colour and, from Android M on, turns the light-status-bar flag on or
 * off so that the icons stay readable.
 */
package com.lanvalix.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Colours the status bar of a screen; on a light colour its icons turn dark.
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color) {
        // Below Lollipop there is no status bar colour to set, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Brightness weighs red, green and blue 299, 587 and 114 per thousand: white gives
            // 255, above 160, so the icons turn dark; a mid grey of 128 gives 128 and keeps them
            // light.
            boolean light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
            int flags = window.getDecorView().getSystemUiVisibility();
            // Only the light flag changes; other visibility flags already on the decor view are
            // kept.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}
