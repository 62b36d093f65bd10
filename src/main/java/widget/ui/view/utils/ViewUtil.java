package widget.ui.view.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Null-safe view setters: a null view is skipped.
 */
public class ViewUtil {

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setSelect(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setTag(View view, Object tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }

    /**
     * Sets the layout width in pixels; with requestLayout false the new width is taken at the next
     * layout pass.
     */
    public static void setViewWidth(View view, int width, boolean requestLayout) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = width;
        view.setLayoutParams(lp);
        if (requestLayout) {
            view.requestLayout();
        }
    }

    /**
     * Measures a view that is not laid out yet, so getMeasuredWidth/Height can be read.
     */
    public static void measureView(View view) {
        if (view == null) {
            return;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
