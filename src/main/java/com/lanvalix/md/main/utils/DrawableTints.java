package com.lanvalix.md.main.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.lanvalix.R;
import com.lanvalix.tools.ResourceUtils;

/**
 * Icons recoloured to one colour, and icons kept per resource id.
 */
public class DrawableTints {

    /**
     * Paints the drawable's shape in the colour (its own colours are replaced).
     */
    public static Drawable tint(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * A copy of the icon in the toolbar icons' colour (colorPrimary).
     */
    public static Drawable getTintedDrawable(int resId) {
        return tint(ResourceUtils.getDrawable(resId).mutate(), ResourceUtils.getColor(R.color.colorPrimary));
    }

    /**
     * The icon from the cache, loaded into it on first use.
     */
    public static Drawable getCachedDrawable(int resId, SparseArray<Drawable> cache) {
        Drawable drawable = cache.get(resId);
        if (drawable == null) {
            drawable = ResourceUtils.getDrawable(resId);
            cache.put(resId, drawable);
        }
        return drawable;
    }
}
