/*
 * Draws an endless spinner: an arc whose sweep grows and shrinks while its start angle keeps
 * turning. Two animators run together in one AnimatorSet, each with a 750 ms cycle. One swings the
 * sweep between 0 and 300 degrees and back. The other drives no value of its own: each frame it
 * adds 2 degrees to the start angle and asks for a redraw, and on each repeat it flips the reverse
 * flag. Animation starts after the view is attached and shown, and stops on detach and on every
 * visibility change. onDraw only reads the three fields the listeners write: progressValue,
 * progressStart and isReverseTo0.
 */
package widget.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import lib.basement.R;

/**
 * 圆形进度条
 */
public class ProgressView extends View {
    private static final Interpolator LINEAR = new LinearInterpolator();
    private static final Interpolator ADI = new AccelerateDecelerateInterpolator();

    /**
     * Gap in pixels between the view's square bounds and the stroke, round(4 * density); it is
     * also the default stroke width.
     */
    private int edgeOffset;
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF drawRect = new RectF();

    /**
     * attachFlag is set on attach and only read by the two setters; attachInternalFlag follows
     * attach and detach and gates restarting on visibility changes.
     */
    private boolean attachFlag, attachInternalFlag;
    private AnimatorSet animatorSet;
    private ValueAnimator progressAnimator;
    private ValueAnimator linearAnimator;

    // 内部动画辅助
    private InternalAnimatorHelper internalAnimatorHelper = new InternalAnimatorHelper();
    // 进度通知辅助
    private ProgressChangedHelper progressChangedHelper = new ProgressChangedHelper();

    // 进度线宽
    private int progressSize;
    // 当前进度弧长（角度）
    private int progressValue;

    // 绘制开始角度
    private int progressStart;
    // 反向到原点
    private boolean isReverseTo0;

    public ProgressView(Context context) {
        super(context);
        initContext(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context, attrs);
    }

    private void initContext(Context context, AttributeSet attrs) {
        int progressColor = Color.GRAY;
        int progressSize = -1;
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
            progressColor = array.getColor(R.styleable.ProgressView_progressColor, Color.GRAY);
            progressSize = array.getDimensionPixelSize(R.styleable.ProgressView_progressSize, -1);
            array.recycle();
        }
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        final float density = context.getResources().getDisplayMetrics().density;
        this.edgeOffset = Math.round(4 * density);
        // A missing or non-positive size falls back to edgeOffset; for example, density 3 gives a
        // 12 px stroke.
        this.progressSize = progressSize <= 0 ? this.edgeOffset : progressSize;
        progressPaint.setStrokeWidth(this.progressSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachFlag = true;
        attachInternalFlag = true;
        if (isShown()) {
            // Posted rather than called directly, so that stopProgress can drop it with
            // removeCallbacks if the view is detached or hidden before the next frame.
            ViewCompat.postOnAnimation(this, attachRunnable);
        }
    }

    private Runnable attachRunnable = new Runnable() {
        @Override
        public void run() {
            startProgress();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        stopProgress();
        super.onDetachedFromWindow();
        attachInternalFlag = false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Always stops first, so a restart begins again from zero instead of stacking a second
        // AnimatorSet.
        stopProgress();
        if (visibility == View.VISIBLE && VISIBLE == getVisibility() && attachInternalFlag) {
            startProgress();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initRect(w, h);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            drawablePreview(canvas);
            return;
        }
        // Guards against drawing before the size is known, when drawRect is still empty.
        if (progressValue < 0 || progressStart < 0 || drawRect.isEmpty()) {
            return;
        }
        if (isReverseTo0) {
            // In reverse mode progressStart marks the arc's head, so drawing starts progressValue
            // degrees behind it. For example, start 20 and value 300 give -280, wrapped to 80.
            int reverseStart = progressStart - progressValue;
            if (reverseStart < 0) {
                reverseStart = reverseStart + 360;
            }
            canvas.drawArc(drawRect, reverseStart, progressValue, false, progressPaint);
        } else {
            canvas.drawArc(drawRect, progressStart, progressValue, false, progressPaint);
        }
    }

    private void drawablePreview(Canvas canvas) {
        initRect(getWidth(), getHeight());
        canvas.drawArc(drawRect, 0, 300, false, progressPaint);
    }

    /**
     * Fits a square of the smaller side at the centre, then insets it by half the stroke plus
     * edgeOffset so the stroke stays inside. For example, w=100, h=80 and density 2 give
     * (10,0,90,80), inset by 12 to (22,12,78,68).
     */
    private void initRect(int w, int h) {
        int radius = Math.min(w, h);
        radius /= 2;
        int centerX = w / 2;
        int centerY = h / 2;
        drawRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        radius = progressSize / 2 + edgeOffset;
        drawRect.inset(radius, radius);
    }

    private void stopProgress() {
        // Also drops a start that onAttachedToWindow posted but that has not run yet.
        removeCallbacks(attachRunnable);
        if (null != animatorSet) {
            animatorSet.cancel();
            animatorSet = null;
            // Listeners are removed so that callbacks fired by the cancelled animators cannot
            // change the shared fields any further.
            if (null != linearAnimator) {
                linearAnimator.removeAllListeners();
                linearAnimator.removeAllUpdateListeners();
                linearAnimator = null;
            }
            if (null != progressAnimator) {
                progressAnimator.removeAllUpdateListeners();
                progressAnimator = null;
            }
        }
    }

    private void startProgress() {
        // Resets the shared state so every start begins from an empty arc at angle 0.
        progressValue = 0;
        progressStart = 0;
        isReverseTo0 = false;

        // Only its repeat and frame callbacks matter; its 0..10 values are never read.
        linearAnimator = ValueAnimator.ofInt(0, 10);
        linearAnimator.setInterpolator(LINEAR);
        linearAnimator.setRepeatCount(ValueAnimator.INFINITE);
        linearAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Matches the sweep animator's duration, so each repeat falls close to where the sweep
        // changes direction.
        linearAnimator.setDuration(750);
        linearAnimator.addUpdateListener(internalAnimatorHelper);
        linearAnimator.addListener(internalAnimatorHelper);

        progressAnimator = ValueAnimator.ofInt(0, 300);
        progressAnimator.setInterpolator(ADI);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setRepeatMode(ValueAnimator.REVERSE);
        progressAnimator.setDuration(750);
        progressAnimator.addUpdateListener(progressChangedHelper);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(progressAnimator, linearAnimator);
        animatorSet.start();
    }

    /**
     * 设置进度颜色
     */
    public void setProgressColor(int color) {
        // 是否Attach到Window上，如果是不允许设置
        if (attachFlag) {
            return;
        }
        // Stroke colour changes are accepted only while the view has never been attached.
        progressPaint.setColor(color);
    }

    /**
     * 设置进度大小
     */
    public void setProgressSize(int progressSize) {
        // 是否Attach到Window上，如果是不允许设置
        if (attachFlag) {
            return;
        }
        this.progressSize = progressSize;
        progressPaint.setStrokeWidth(progressSize);
    }

    // 值改变监听器
    private class ProgressChangedHelper implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            progressValue = (Integer) animation.getAnimatedValue();
        }
    }

    // 动画监听器
    private class InternalAnimatorHelper extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationRepeat(Animator animation) {
            // When switching into reverse, the head moves to the old tail end, start + sweep mod
            // 360. The shrinking arc then keeps its head still while its tail follows. For
            // example, start 40 with sweep 300 becomes head 340, which draws the same arc, from 40
            // with sweep 300.
            isReverseTo0 = !isReverseTo0;
            if (isReverseTo0) {
                int temp = (progressStart + progressValue);
                if (temp >= 360) {
                    temp = temp % 360;
                }
                progressStart = temp;
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Moves 2 degrees per animation frame, not per unit of time, so the spin speed depends
            // on the frame rate.
            progressStart = progressStart + 2;
            if (progressStart >= 360) {
                progressStart = 0;
            }
            ViewCompat.postInvalidateOnAnimation(ProgressView.this);
        }
    }
}
