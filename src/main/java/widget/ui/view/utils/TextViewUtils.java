/*
 * Applies text, colour and size to a TextView only when the view is not null.
 */
package widget.ui.view.utils;

import android.widget.TextView;

/**
 * Null-safe text changes.
 */
public class TextViewUtils {

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void setText(TextView textView, int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public static void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public static void setTextSize(TextView textView, int sizeSp) {
        if (textView != null) {
            // The int is passed as a float, and TextView.setTextSize(float) reads it in sp units.
            textView.setTextSize(sizeSp);
        }
    }
}
