package com.lanvalix.common.image;

import android.graphics.Bitmap;

/**
 * Checks on bitmaps.
 */
public class BitmapHelper {

    /**
     * Whether the bitmap can be drawn: there, not recycled and not empty.
     */
    public static boolean valid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }
}
