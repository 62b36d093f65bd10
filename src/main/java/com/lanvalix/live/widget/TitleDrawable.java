/*
 * Draws the icon that LiveGameTypes maps to a Title, and swaps it when setTitle gets a new title.
 * Bounds given to this drawable are passed on to the icon, and the intrinsic size comes from the
 * icon, or is 0 when no drawable is found.
 */
package com.lanvalix.live.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.tools.ResourceUtils;

public class TitleDrawable extends Drawable {
    private Drawable drawable;
    private Title title;

    public TitleDrawable(Title title) {
        this.title = title;
        updateDrawable();
    }

    public void setTitle(Title title) {
        this.title = title;
        updateDrawable();
        // Invalidating makes the host redraw with the new icon.
        invalidateSelf();
    }

    /**
     * Runs on every title change. The new drawable takes the current bounds.
     */
    private void updateDrawable() {
        drawable = ResourceUtils.getDrawable(LiveGameTypes.getTitleIconRes(title));
        if (drawable != null) {
            drawable.setBounds(getBounds());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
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
        // Zero when the title has no icon, so a host that sizes by intrinsic size gives it no
        // space.
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (drawable != null) {
            // Keeps the icon in step with these bounds so it draws where the host placed this
            // drawable; updateDrawable copies them again after a title change.
            drawable.setBounds(left, top, right, bottom);
        }
        super.setBounds(left, top, right, bottom);
    }
}
