package com.qf.game.sdk.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qf.game.sdk.R;

public class DisplayUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The layout QFGameSDK.startGame puts the game into: a FrameLayout with the id
     * qf_game_layout_bottom at the bottom of a RelativeLayout. A host that has none adds it to its
     * container with this; a second call finds the one already there.
     */
    public static FrameLayout addGameLayout(ViewGroup container) {
        FrameLayout layout = (FrameLayout) container.findViewById(R.id.qf_game_layout_bottom);
        if (layout == null) {
            layout = new FrameLayout(container.getContext());
            layout.setId(R.id.qf_game_layout_bottom);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(layout, params);
        }
        return layout;
    }
}
