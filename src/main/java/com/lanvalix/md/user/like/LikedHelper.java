/*
 * Shared helpers for the liked-user screens: two overlay colours, a drawable lookup that fills a
 * cache the caller owns, a mapping from relation code to direction icon, and a tip dialog shown
 * once.
 */
package com.lanvalix.md.user.like;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.md.dialog.CommonDialogs;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.tools.ResourceUtils;

public class LikedHelper {


    public static final int darkOverlay = Color.argb(97, 0, 0, 0);     // 38%
    public static final int whiteOverlay = Color.argb(237, 255, 255, 255); // 93%

    /**
     * Returns the cached drawable for resId and loads and stores it on a miss. A failed load is
     * not cached, so it is tried again next time, and a null cache gives null without loading
     * anything.
     */
    public static Drawable getCachedDrawable(int resId, SparseArray<Drawable> drawableCache) {
        if (drawableCache != null) {
            Drawable drawable = drawableCache.get(resId);
            if (drawable == null) {
                drawable = ResourceUtils.getDrawable(resId);
                if (drawable != null) {
                    drawableCache.put(resId, drawable);
                }
            }
            return drawable;
        }
        return null;
    }


    /**
     * Only relation 3 and relation 2 get icons; every other value maps to 0, which callers treat
     * as no icon.
     */
    public static int getDirectionIcon(int relation){
        int icon = 0;
        switch (relation){
            case 3:
                icon = R.drawable.ic_me_like_eatchother_32dp;
                break;
            case 2:
                icon = R.drawable.ic_me_like_32dp;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * The flag is saved before the dialog opens, so later calls find it set and skip the dialog.
     */
    public static void showTipIfFirst(BaseActivity activity){
        if(TipPointPref.isTipsFirst("TAG_LIKED_TARGET")){
            TipPointPref.saveTipsFirst("TAG_LIKED_TARGET");
            CommonDialogs.showLikedTipDialog(activity);
        }
    }
}
