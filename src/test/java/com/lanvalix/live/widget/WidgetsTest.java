package com.lanvalix.live.widget;

import android.app.Activity;
import android.view.Gravity;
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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void tipPointsDownAtAnchorAndGoesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button anchor = new Button(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 80, Gravity.CENTER));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        ScreenTipsPopup popup = new ScreenTipsPopup(activity);
        popup.setText("filter here");
        popup.show(anchor, Gravity.BOTTOM, 0, 0, 3000);
        assertTrue(popup.isShowing());
        // below the anchor the arrow comes first, above the text
        LinearLayout container = (LinearLayout) popup.getContentView();
        assertTrue(container.getChildAt(0) instanceof ImageView);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(popup.isShowing());
    }
}
