package com.lanvalix.md.base.ui;

import android.content.Context;
import android.view.View;

/**
 * Right-to-left layouts (Arabic, Hebrew ...): whether the app is laid out so, and mirroring
 * direction-bound icons such as arrows.
 */
public class LayoutDirectionUtils {

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Flips the view left to right when the layout is right-to-left.
     */
    public static void mirrorView(Context context, View view) {
        if (view != null) {
            view.setScaleX(isRtl(context) ? -1.0F : 1.0F);
        }
    }
}
