/*
 * Checks three view widgets on their own, each on a bare Activity: a tips popup placed at an
 * anchor that dismisses itself after its timeout, a rounded layout whose corners stay transparent
 * when drawn, and a level badge that still draws after a high level is set. The views are
 * measured, laid out and drawn into bitmaps by hand, and the main looper is idled so layout and
 * timed dismissal happen.
 */
package com.lanvalix.live.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import widget.md.view.main.UserLevelView;
import widget.ui.view.RoundedCornerLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void tipPointsDownAtAnchorAndGoesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button anchor = new Button(activity);
        // A 200 by 80 anchor centred in the root leaves space below it for the popup.
        root.addView(anchor, new FrameLayout.LayoutParams(200, 80, Gravity.CENTER));
        activity.setContentView(root);
        // Runs layout first, so the anchor has its on-screen position before the popup is placed
        // against it.
        ShadowLooper.idleMainLooper();

        ScreenTipsPopup popup = new ScreenTipsPopup(activity);
        popup.setText("filter here");
        // The last argument, 3000, matches the three-second idle below, after which the popup is
        // no longer showing.
        popup.show(anchor, Gravity.BOTTOM, 0, 0, 3000);
        assertTrue(popup.isShowing());
        // below the anchor the arrow comes first, above the text
        LinearLayout container = (LinearLayout) popup.getContentView();
        assertTrue(container.getChildAt(0) instanceof ImageView);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(popup.isShowing());
    }

    @Test
    public void roundedLayoutClipsItsCorners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundedCornerLayout layout = new RoundedCornerLayout(activity);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        // The layout is never attached to a window, so it is measured and laid out by hand at 100
        // by 100 before drawing.
        layout.addView(child, new FrameLayout.LayoutParams(100, 100));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        // 4dp corners by default
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        // The middle of the top edge lies outside the corner curve, so it keeps the child's red.
        assertEquals(Color.RED, bitmap.getPixel(50, 0));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }

    @Test
    public void levelBadgeFollowsTheLevel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserLevelView levelView = new UserLevelView(activity);
        // Level 5 is set before measuring, so the size comes from the lower level and then stays
        // fixed.
        levelView.setUserLevel(5);
        levelView.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        levelView.layout(0, 0, 60, 30);
        // from 250 up only the icon is drawn: the new icon takes the badge's place
        levelView.setUserLevel(300);
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        levelView.draw(new Canvas(bitmap));
        // The centre pixel is not transparent, so something is still drawn at level 300.
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(30, 15));
    }
}
