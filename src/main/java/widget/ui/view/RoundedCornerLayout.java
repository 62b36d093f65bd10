/*
 * A FrameLayout that clips its drawing to a rounded rectangle covering the canvas's current clip
 * bounds. The corner radius comes from the cornerRadius attribute, or 4 dp when none is set. If
 * clipPath ever throws, clipping is turned off for the rest of this view's life and drawing goes
 * on unclipped.
 */
package widget.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvalix.common.device.DeviceUtil;

import lib.basement.R;

/**
 * 圆角布局
 */
public class RoundedCornerLayout extends FrameLayout {
    private Path clipPath;
    private RectF clipRectF;
    private Rect clipRect;
    private float clipRadius;
    private boolean doClip;

    private static final int EDGE_RADIUS_IN_DP = 4;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null);

    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedCornerLayout(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 加载布局属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);
        // When attrs is null, the returned array holds no values, so the 4 dp default is used.
        clipRadius = array.getDimensionPixelSize(R.styleable.RoundedCornerLayout_cornerRadius,
                DeviceUtil.dp2px(context, EDGE_RADIUS_IN_DP));
        array.recycle();

        // API 18以前使用软件绘制层
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        clipPath = new Path();
        clipRect = new Rect();
        clipRectF = new RectF();
        doClip = true;
        // A FrameLayout does not call onDraw by default, so this flag is required for the clipping
        // to run at all.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        clipPath.reset();
        // The path is rebuilt on every draw from the current clip bounds, so it follows size
        // changes and partial redraws.
        canvas.getClipBounds(clipRect);
        clipRectF.set(clipRect);
        clipPath.addRoundRect(clipRectF, clipRadius, clipRadius, Path.Direction.CW);
        // 裁剪失败后不再尝试裁剪
        if (doClip) {
            try {
                canvas.clipPath(clipPath);
            } catch (Exception e) {
                doClip = false;
            }
        }
        super.onDraw(canvas);
    }
}
