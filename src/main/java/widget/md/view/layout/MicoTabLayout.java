/*
 * Builds a row of tabs from a ViewPager's adapter and keeps them in step with it. The layout is
 * itself the pager's page-change listener, so a new selection moves the highlight, and each tab's
 * click moves the pager. Each tab is a FrameLayout holding the title at index 0 and a hidden dot
 * at index 1, and setTipVisible and onPageSelected rely on that order.
 */
package widget.md.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalix.tools.ResourceUtils;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles. Tapping a tab shows its
 * page; the selected tab follows the pager. Each tab can show a small tip dot.
 */
public class MicoTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFF1D212C;
    private static final int COLOR_NORMAL = 0xFF888F9F;

    private ViewPager viewPager;

    public MicoTabLayout(Context context) {
        this(context, null);
    }

    public MicoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setupWithViewPager(ViewPager pager) {
        // Detaches from the previous pager first, so its page changes no longer recolour these
        // tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // A null pager, or one without an adapter, leaves no tabs and no listener.
        if (adapter == null) {
            return;
        }
        // Titles and count are read once here; later adapter changes do not add or retitle tabs
        // until this runs again.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(createTab(i, adapter.getPageTitle(i)));
        }
        pager.addOnPageChangeListener(this);
        // Colours the tabs for the page already showing, since no selection event arrives for it.
        onPageSelected(pager.getCurrentItem());
    }

    private View createTab(final int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        int padding = ResourceUtils.dpToPx(12);
        tab.setPadding(padding, 0, padding, 0);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View dot = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.RED);
        dot.setBackground(shape);
        dot.setVisibility(GONE);
        int size = ResourceUtils.dpToPx(6);
        tab.addView(dot, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        // position is captured for each tab, so a tap selects that tab's page on whichever pager
        // is current.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        tab.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tab;
    }

    /**
     * Shows or hides the tip dot of the tab at the position; an unknown position is ignored.
     */
    public void setTipVisible(int position, boolean visible) {
        // getChildAt gives null outside the range, which fails the instanceof check, so the call
        // does nothing.
        View tab = getChildAt(position);
        if (tab instanceof FrameLayout) {
            ((FrameLayout) tab).getChildAt(1).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Casts every child, so the row must hold only tabs made by createTab.
        for (int i = 0; i < getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) getChildAt(i);
            tab.setSelected(i == position);
            ((TextView) tab.getChildAt(0)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
