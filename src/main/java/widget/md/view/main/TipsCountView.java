/*
 * Badge text view that shows a positive count on a red pill, hides itself otherwise, and caps the
 * text at "99+".
 */
package widget.md.view.main;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Red count badge: hidden at 0, "99+" above 99.
 */
public class TipsCountView extends TextView {

    public TipsCountView(Context context) {
        this(context, null);
    }

    public TipsCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        GradientDrawable shape = new GradientDrawable();
        // A radius far above any badge height rounds the ends fully, giving a circle or a pill.
        shape.setCornerRadius(1000f);
        shape.setColor(0xFFFF3B30);
        setBackground(shape);
        // Starts hidden until a positive count arrives.
        setTipsCount(0);
    }

    public void setTipsCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        // For example, 7 shows "7" and 150 shows "99+".
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
