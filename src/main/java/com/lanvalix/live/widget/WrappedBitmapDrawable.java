/*
 * A BitmapDrawable built without a bitmap that draws another drawable in its place, and keeps
 * width and height values alongside it.
 */
package com.lanvalix.live.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class WrappedBitmapDrawable extends BitmapDrawable {
    public Drawable content;
    public int width, height;

    public WrappedBitmapDrawable(Resources res, Drawable content, int width, int height) {
        super(res);
        this.content = content;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        // content draws within its own bounds, which this class never sets.
        if (content != null) {
            content.draw(canvas);
        }
    }
}
