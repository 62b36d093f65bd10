package com.lanvalix.live.utils;

import android.graphics.drawable.Drawable;

import com.lanvalix.live.widget.RoundGradientDrawable;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.live.LiveGameType;

import lib.basement.R;

/**
 * Live-room display rules: level backgrounds and title icons.
 */
public class LiveGameTypes {

    /**
     * Gradient colour pairs of the level backgrounds, one row per tier: levels 0-9, 10-29, 30-59,
     * 60 and up.
     */
    private static final int[][] LEVEL_BACKGROUNDS = new int[][]{
            {R.color.level_bg_0_start, R.color.level_bg_0_end},
            {R.color.level_bg_10_start, R.color.level_bg_10_end},
            {R.color.level_bg_30_start, R.color.level_bg_30_end},
            {R.color.level_bg_60_start, R.color.level_bg_60_end},
    };

    /**
     * The rounded gradient behind a user level; cornerRadius in pixels.
     */
    public static Drawable getLevelBackground(int level, int cornerRadius) {
        int tier = level >= 60 ? 3 : level >= 30 ? 2 : level >= 10 ? 1 : 0;
        return new RoundGradientDrawable(LEVEL_BACKGROUNDS[tier], cornerRadius);
    }

    /**
     * The icon of a noble title; a user without a title gets the transparent image.
     */
    public static int getTitleIconRes(Title title) {
        if (Title.Knight == title) {
            return R.drawable.icon_noble_title_knight;
        }
        return R.drawable.bg_img_default_trans;
    }

    /**
     * The simple games (1 to 4), which LiveGameManager runs in the compact view; the JYX games have
     * ids above 100.
     */
    public static boolean isSimpleGame(int gameId) {
        return gameId <= 100 && LiveGameType.valueOf(gameId) != LiveGameType.NONE;
    }
}
