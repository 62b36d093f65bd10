/*
 * Resource lookups (strings, colours, drawables, dimensions) and dp-to-pixel conversions, all made
 * through the context AppInfoUtils holds. Any class can call them without passing a Context, but
 * that context must be set before the first call.
 */
package com.lanvalix.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lanvalix.common.util.AppInfoUtils;

/**
 * Resource lookups through the app context.
 */
public class ResourceUtils {

    public static Context getContext() {
        return AppInfoUtils.INSTANCE.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * Scales by the display density without rounding. dpToPx rounds and dpToPxInt truncates, so at
     * density 1.5 three dp gives 4.5, 5 and 4.
     */
    public static float dpToFloat(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return Math.round(dpToFloat(dp));
    }

    public static int dpToPxInt(float dp) {
        return (int) dpToFloat(dp);
    }
}
