package com.lanvalix.live.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture in a text, standing on the text's baseline.
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable, ALIGN_BASELINE);
    }
}
