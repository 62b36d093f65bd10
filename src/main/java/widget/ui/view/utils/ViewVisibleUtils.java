/*
 * Shows or hides views, doing nothing for a null view. GONE also frees the view's layout space,
 * while INVISIBLE keeps it.
 */
package widget.ui.view.utils;

import android.view.View;

/**
 * Null-safe visibility changes.
 */
public class ViewVisibleUtils {

    public static void setVisibleGone(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisibleGone(boolean visible, View... views) {
        // A null array is skipped as a whole. Null elements are skipped by the single-view
        // overload.
        if (views != null) {
            for (View view : views) {
                setVisibleGone(view, visible);
            }
        }
    }

    public static void setVisibleInVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void setViewGone(View... views) {
        // This hides every given view with GONE, so the views take no space in the layout.
        setVisibleGone(false, views);
    }
}
