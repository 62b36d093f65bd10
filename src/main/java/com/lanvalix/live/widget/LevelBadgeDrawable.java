/*
 * Draws a level badge: an icon chosen by badge type and level, with the level number in white bold
 * text on top. The constructor and setBadgeLevel load the icon from LevelIconTables for types 1, 2
 * and 3, and size the text by level. Bounds set on this drawable are copied to the icon, and draw
 * paints the icon first, then the number.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.live.utils.LevelIconTables;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

public class LevelBadgeDrawable extends Drawable {
    private Drawable badge;
    private Paint textPaint;
    private int type;
    private int level;
    private Context context;

    public LevelBadgeDrawable(Context context, int type, int level) {
        this.type = type;
        this.level = level;
        this.context = context;

        loadBadge();
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(ResourceUtils.getColor(R.color.white));
        // Levels of 100 and above get 8sp text instead of 10sp.
        if (level >= 100) {
            textPaint.setTextSize(DeviceUtil.sp2px(context, 8.0F));
        } else {
            textPaint.setTextSize(DeviceUtil.sp2px(context, 10.0F));
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textPaint.clearShadowLayer();
    }

    private void loadBadge() {
        if (type == 1) {
            badge = ResourceUtils.getDrawable(LevelIconTables.getTreasureLevelIcon(level));
        } else if (type == 2) {
            badge = ResourceUtils.getDrawable(LevelIconTables.getHostLevelIcon(level));
        } else if (type == 3) {
            badge = ResourceUtils.getDrawable(LevelIconTables.getUserLevelIcon(level));
        }
    }

    public void setBadgeLevel(int level) {
        this.level = level;
        if (this.level >= 100) {
            textPaint.setTextSize(DeviceUtil.sp2px(context, 8.0F));
        } else {
            textPaint.setTextSize(DeviceUtil.sp2px(context, 10.0F));
        }
        loadBadge();
        // loadBadge makes a new icon that has no bounds yet; copying this drawable's bounds keeps
        // it drawn in the same place.
        badge.setBounds(getBounds());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        badge.draw(canvas);
        // Below 100 the number is always drawn. From 100 up, only type 3 under 250 shows it;
        // otherwise the icon is drawn alone.
        if (level >= 100) {
            if (level < 250 && type == 3) {
                final Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Subtracting half of top and half of bottom centres the glyphs on centerY: top
                // -12, bottom 3 and centerY 10 give 14.5, which is truncated to 14.
                int baseline = (int) (getBounds().centerY() - fm.top / 2 - fm.bottom / 2);

                // The text centres at 4/3 of centerX, so bounds 0..60 put it at 40, right of the
                // icon's middle; centerX * 4 is integer math before the float division.
                canvas.drawText("" + level, getBounds().centerX() * 4 / 3.0F, baseline, textPaint);
            }
        } else {
            final Paint.FontMetrics fm = textPaint.getFontMetrics();
            int baseline = (int) (getBounds().centerY() - fm.top / 2 - fm.bottom / 2);

            canvas.drawText("" + level, getBounds().centerX() * 4 / 3.0F, baseline, textPaint);

        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the text paint, not the icon.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return badge.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return badge.getIntrinsicHeight();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        badge.setBounds(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }
}
