/*
 * Forces an image view's height to equal its measured width, and can round only its top corners.
 */
package widget.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.tools.ResourceUtils;

/**
 * Image view as tall as it is wide.
 */
public class SquareImageView extends MicoImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the parent's height constraint is never
        // consulted.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // The second call overrides whatever height the superclass chose.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    /**
     * Rounds the two top corners by 4dp.
     */
    public void roundConerTopLeftRightFour() {
        float radius = ResourceUtils.dpToFloat(4f);
        // The corner radii are given in the order top-left, top-right, bottom-right, bottom-left,
        // so the bottom corners stay square.
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadii(radius, radius, 0f, 0f));
    }
}
