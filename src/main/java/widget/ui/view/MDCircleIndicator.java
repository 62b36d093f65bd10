/*
 * Draws one dot per page of an attached ViewPager and fills the dot of the selected page.
 * setViewPager registers this view as the pager's page listener and reads the pager's current
 * item. onMeasure and onDraw both get the dot count from the pager's adapter, and onPageSelected
 * records the new page and redraws. The pager and the current index are the only state, and they
 * are shared between the listener callbacks and the drawing code.
 */
package widget.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lanvalix.tools.ResourceUtils;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot filled white and the others
 * half transparent.
 */
public class MDCircleIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each dot is 6dp wide. With 4 pages the row is 4 × 6dp + 3 × 8dp = 48dp, plus padding.
     */
    private final float radius = ResourceUtils.dpToFloat(3);
    private final float gap = ResourceUtils.dpToFloat(8);
    /**
     * This is null until setViewPager runs, and the count stays 0 until then.
     */
    private ViewPager viewPager;
    private int current;

    public MDCircleIndicator(Context context) {
        super(context);
    }

    public MDCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, true);
    }

    /**
     * Follows the pager's pages; with selectFirst the pager is moved back to its first page.
     */
    public void setViewPager(ViewPager viewPager, boolean selectFirst) {
        // The listener is taken off the previous pager so that its page changes no longer move the
        // dot after the switch.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // The pager argument must not be null, because it is used here without a check.
        viewPager.addOnPageChangeListener(this);
        if (selectFirst) {
            viewPager.setCurrentItem(0, false);
        }
        // This reads the pager after the optional jump, so the filled dot matches the page the
        // pager really shows.
        current = viewPager.getCurrentItem();
        // The page count may differ from the old pager's, so the width is measured again as well
        // as redrawn.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // With no pager or no adapter the count is 0, and the view then measures to its padding
        // alone.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // max(0, count - 1) keeps the gap term from going negative when there are no pages. The
        // float total is cut to an int before padding is added.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent win over the dots' own size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float width = count * radius * 2 + Math.max(0, count - 1) * gap;
        // The row is centred in the full view width, and x starts at the centre of the leftmost
        // dot.
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            // Each step moves one dot diameter plus one gap, so consecutive centres are 14dp
            // apart.
            x += radius * 2 + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection moves the filled dot. Scroll progress is ignored, so the dot
        // jumps rather than slides.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
