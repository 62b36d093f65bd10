/*
 * Wraps a resource drawable and draws it shifted down by half of the bottom edge passed to
 * setBounds. The inner drawable keeps its intrinsic size at the origin, and this drawable reports
 * that size as its own.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.lanvalix.tools.ResourceUtils;

public class OffsetResourceDrawable extends Drawable {
    private Context context;
    private Drawable drawable;
    private int offsetY;

    public OffsetResourceDrawable(Context context, int resId) {
        this.context = context;
        drawable = ResourceUtils.getDrawable(resId);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // offsetY comes from setBounds; a bottom of 40, for example, moves the image down 20
        // pixels.
        canvas.translate(0, offsetY);
        if (drawable != null) {
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        }
        offsetY = bottom / 2;
        // Right and bottom are replaced by the intrinsic width and height, so the stored bounds
        // keep the given left and top but take the resource's size.
        super.setBounds(left, top, getIntrinsicWidth(), getIntrinsicHeight());
    }
}
