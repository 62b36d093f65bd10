package com.lanvalix.md.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.task.SingleAwardItem;
import com.lanvalix.tools.ResourceUtils;

import java.util.List;

import lib.basement.R;

/**
 * The sign-in lottery: eight cells round a square, one per award type (type n in cell n - 1,
 * clockwise from the top left), each with the type's picture for ordinary or noble users. Once
 * shown it asks for the day's rewards (reportShow); rolling lights the cells in turn, stops on the
 * first reward of the day and then lets the listener show the rewards (startAwardAnimation).
 */
public class LuckyPanelView extends LinearLayout {

    public interface LuckyPanelListener {
        void reportShow();

        void startAwardAnimation();
    }

    private static final int CELLS = 8;
    private static final int ROUNDS = 2;
    private static final long STEP_MS = 60;
    // the grid position (row * 3 + column) of each cell, clockwise
    private static final int[] CELL_POSITIONS = {0, 1, 2, 5, 8, 7, 6, 3};

    private final ImageView[] cells = new ImageView[CELLS];
    private LuckyPanelListener listener;
    private boolean rolling;
    private int current = -1;
    private int target;
    private int steps;

    public LuckyPanelView(Context context) {
        this(context, null);
    }

    public LuckyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int size = ResourceUtils.dpToPx(64);
        int margin = ResourceUtils.dpToPx(3);
        ImageView[] grid = new ImageView[9];
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                line.addView(view, params);
                grid[row * 3 + column] = view;
            }
            addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setGravity(Gravity.CENTER);
        for (int i = 0; i < CELLS; i++) {
            cells[i] = grid[CELL_POSITIONS[i]];
            cells[i].setBackgroundResource(R.drawable.bg_lucky_panel_cell);
        }
        grid[4].setImageResource(R.drawable.ic_checkin_coin_more);
    }

    public void setLuckyPanelListener(LuckyPanelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Utils.isNotNull(listener)) {
            listener.reportShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stepRunnable);
        rolling = false;
        super.onDetachedFromWindow();
    }

    /**
     * Shows each award type's picture, the noble set for a user with a noble title.
     */
    public void setAwardIcons(List<String> ordinaryIcons, List<String> nobleIcons) {
        List<String> icons = MeExtendPref.getUserNobleTitle().code != 0 ? nobleIcons : ordinaryIcons;
        for (int i = 0; Utils.isNotNull(icons) && i < icons.size() && i < CELLS; i++) {
            ImageLoader.loadImage(cells[i], icons.get(i));
        }
    }

    /**
     * The day's rewards: the roll stops on the cell of the first one.
     */
    public void setupLuckyData(List<SingleAwardItem> awards, List<String> ordinaryIcons, List<String> nobleIcons) {
        setAwardIcons(ordinaryIcons, nobleIcons);
        if (!Utils.isEmptyCollection(awards) && Utils.isNotNull(awards.get(0))) {
            target = Math.max(0, Math.min(CELLS - 1, awards.get(0).award_type - 1));
        }
    }

    public boolean isRolling() {
        return rolling;
    }

    public void startRolling() {
        rolling = true;
        steps = ROUNDS * CELLS + ((target - current) % CELLS + CELLS) % CELLS;
        post(stepRunnable);
    }

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (current >= 0) {
                cells[current].setSelected(false);
            }
            current = (current + 1) % CELLS;
            cells[current].setSelected(true);
            if (--steps > 0) {
                postDelayed(this, STEP_MS);
            } else {
                rolling = false;
                if (Utils.isNotNull(listener)) {
                    listener.startAwardAnimation();
                }
            }
        }
    };
}
