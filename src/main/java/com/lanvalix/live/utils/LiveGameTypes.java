package com.lanvalix.live.utils;

import android.graphics.drawable.Drawable;

import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.widget.LiveLevelImageView;
import com.lanvalix.live.widget.RoundGradientDrawable;
import com.lanvalix.tools.ResourceUtils;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.live.LiveGameType;

import java.text.NumberFormat;
import java.util.Locale;

import lib.basement.R;

/**
 * Live-room display rules: level badges and backgrounds, title icons, game rooms and their
 * covers, number formats.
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

    /**
     * A room plays a mini-game when its game type is set and not NONE.
     */
    public static boolean isGameRoom(LiveGameType gameType) {
        return gameType != null && gameType != LiveGameType.NONE;
    }

    /**
     * The cover of a game room's game; nothing for a room without a game.
     */
    public static void setGameCover(MicoImageView coverView, LiveGameType gameType) {
        ImageLoader.setDrawableRes(coverView, isGameRoom(gameType) ? R.drawable.ic_live_game_cover : 0);
    }

    /**
     * A presenter's (charm) level badge.
     */
    public static void setLiveLevel(int level, LiveLevelImageView levelView) {
        if (levelView != null) {
            levelView.setLevel(LiveLevelImageView.TYPE_HOST, level);
        }
    }

    /**
     * A user's (grade) level badge.
     */
    public static void setUserLevel(int level, LiveLevelImageView levelView) {
        if (levelView != null) {
            levelView.setLevel(LiveLevelImageView.TYPE_USER, level);
        }
    }

    /**
     * The unit shown after an amount in millions.
     */
    public static String getMillionUnit() {
        return ResourceUtils.getString(R.string.string_million_unit);
    }

    /**
     * Coins and diamonds with grouped thousands: 1234567 gives "1,234,567".
     */
    public static String formatNumber(long number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    /**
     * A duration in days, as the price tags show it.
     */
    public static String formatDuration(int days) {
        return ResourceUtils.getResources().getQuantityString(R.plurals.duration_days, days, days);
    }
}
