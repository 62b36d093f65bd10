/*
 * Maps numeric levels to drawable resource ids through fixed lookup tables, one per badge kind.
 * Each getter buckets the level by tens: level/10 picks a row, a level of zero or below takes row
 * 0, and anything past the table takes the last row. The host, user, treasure, VJ and wealth
 * getters shift the bucket by one so that row 0 is kept for levels of zero or below, while the
 * live getter uses the bucket directly. The array getters return a two-element row holding a badge
 * icon and a background drawable.
 */
package com.lanvalix.live.utils;

import lib.basement.R;

public class LevelIconTables {

    /**
     * Row 0 serves levels of zero or below and row 1 serves levels 1-9; both hold the same icon,
     * so any level under 10 shows it. Rows 2-10 each cover one tens bucket from 10 to 99, and row
     * 11 covers 100 and above.
     */
    private static Integer[] treasureLevelIcons = new Integer[]{
            R.drawable.icon_lv_treasure_0_default,
            R.drawable.icon_lv_treasure_0_default,
            R.drawable.icon_lv_treasure_10_default,
            R.drawable.icon_lv_treasure_20_default,
            R.drawable.icon_lv_treasure_30_default,
            R.drawable.icon_lv_treasure_40_default,
            R.drawable.icon_lv_treasure_50_default,
            R.drawable.icon_lv_treasure_60_default,
            R.drawable.icon_lv_treasure_70_default,
            R.drawable.icon_lv_treasure_80_default,
            R.drawable.icon_lv_treasure_90_default,
            R.drawable.icon_lv_treasure_100_default,
    };

    /**
     * Same layout as the treasure table, except that row 0 (levels of zero or below) and row 1
     * (levels 1-9) hold different icons.
     */
    private static Integer[] hostLevelIcons = new Integer[]{
            R.drawable.icon_lv_host_0_default,
            R.drawable.icon_lv_host_1_default,
            R.drawable.icon_lv_host_10_default,
            R.drawable.icon_lv_host_20_default,
            R.drawable.icon_lv_host_30_default,
            R.drawable.icon_lv_host_40_default,
            R.drawable.icon_lv_host_50_default,
            R.drawable.icon_lv_host_60_default,
            R.drawable.icon_lv_host_70_default,
            R.drawable.icon_lv_host_80_default,
            R.drawable.icon_lv_host_90_default,
            R.drawable.icon_lv_host_100_default,
    };

    /**
     * 27 rows indexed as in getUserLevelIcon: row n+1 covers levels 10n to 10n+9 and the last row
     * covers 250 and above. Repeated entries let several buckets share one icon, e.g. levels
     * 150-179 (rows 16-18) use the 180 icon, 180-209 the 210 icon and 210-249 the 249 icon.
     */
    private static Integer[] userLevelIcons = new Integer[]{
            R.drawable.icon_lv_user_1_default,
            R.drawable.icon_lv_user_1_default,
            R.drawable.icon_lv_user_10_default,
            R.drawable.icon_lv_user_20_default,
            R.drawable.icon_lv_user_30_default,
            R.drawable.icon_lv_user_40_default,
            R.drawable.icon_lv_user_50_default,
            R.drawable.icon_lv_user_60_default,
            R.drawable.icon_lv_user_70_default,
            R.drawable.icon_lv_user_80_default,
            R.drawable.icon_lv_user_90_default,
            R.drawable.icon_lv_user_100_default,
            R.drawable.icon_lv_user_110_default,
            R.drawable.icon_lv_user_120_default,
            R.drawable.icon_lv_user_130_default,
            R.drawable.icon_lv_user_140_default,
            R.drawable.icon_lv_user_180_default,
            R.drawable.icon_lv_user_180_default,
            R.drawable.icon_lv_user_180_default,
            R.drawable.icon_lv_user_210_default,
            R.drawable.icon_lv_user_210_default,
            R.drawable.icon_lv_user_210_default,
            R.drawable.icon_lv_user_249_default,
            R.drawable.icon_lv_user_249_default,
            R.drawable.icon_lv_user_249_default,
            R.drawable.icon_lv_user_249_default,
            R.drawable.icon_lv_user_250_default,
    };

    /**
     * Indexed directly by level/10 with no offset, so row 0 serves every level up to 9, including
     * zero and below. Rows 15-17 share the 150 badge (levels 150-179), rows 18-20 the 180 badge
     * (180-209), rows 21-24 the 200 badge (210-249), and the final row covers 250 and above.
     */
    private static Integer[][] liveLevelIcons = new Integer[][]{
            //等级:0-9
            {R.drawable.live_level9_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:10-19
            {R.drawable.live_level19_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:20-29
            {R.drawable.live_level29_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:30-39
            {R.drawable.live_level39_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:40-49
            {R.drawable.live_level49_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:50-59
            {R.drawable.live_level59_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:60-69
            {R.drawable.live_level69_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:70-79
            {R.drawable.live_level79_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:80-89
            {R.drawable.live_level89_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:90-99
            {R.drawable.live_level99_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:100-109
            {R.drawable.live_level109_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:110-119
            {R.drawable.live_level119_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:120-129
            {R.drawable.live_level129_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:130-139
            {R.drawable.live_level139_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:140-149
            {R.drawable.live_level149_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:150
            {R.drawable.live_level150_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:150
            {R.drawable.live_level150_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:150
            {R.drawable.live_level150_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:180
            {R.drawable.live_level180_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:180
            {R.drawable.live_level180_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:180
            {R.drawable.live_level180_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:200
            {R.drawable.live_level200_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:200
            {R.drawable.live_level200_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:200
            {R.drawable.live_level200_default, R.drawable.icon_danmu_level_up_bkg},
            //等级:200
            {R.drawable.live_level200_default, R.drawable.icon_danmu_level_up_bkg},
            //满级
            {R.drawable.live_leveltop_default, R.drawable.icon_danmu_level_up_bkg},
    };

    /**
     * Each row pairs a VJ badge with a background; only the last row, reached at level 100 and
     * above, uses the up100 background drawable.
     */
    private static Integer[][] vjLevelIcons = new Integer[][]{
            {R.drawable.live_level_vj0_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj9_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj19_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj29_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj39_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj49_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj59_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj69_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj79_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj89_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vj99_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_vjtop_default, R.drawable.icon_danmu_level_up100_bkg},
    };

    /**
     * Same layout and indexing as the VJ table, with wealth badges.
     */
    private static Integer[][] wealthLevelIcons = new Integer[][]{
            {R.drawable.live_level_wealth0_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth9_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth19_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth29_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth39_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth49_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth59_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth69_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth79_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth89_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealth99_default, R.drawable.icon_danmu_level_up_bkg},
            {R.drawable.live_level_wealthtop_default, R.drawable.icon_danmu_level_up100_bkg},
    };

    /**
     * Worked cases: level 5 gives index 0 and row 1; level 95 gives index 9 and row 10; level 100
     * gives index 10, which fails the bound length-2 = 10, so the last row (11) is returned.
     */
    public static int getHostLevelIcon(int level) {
        if (level <= 0) {
            return hostLevelIcons[0];
        }

        int index = level / 10;

        if (index < hostLevelIcons.length - 2) {
            return hostLevelIcons[index + 1];
        }

        return hostLevelIcons[hostLevelIcons.length - 1];
    }

    /**
     * With 27 rows the bound is 25: level 249 maps to row 25, and level 250 or more falls through
     * to row 26.
     */
    public static int getUserLevelIcon(int level) {
        if (level <= 0) {
            return userLevelIcons[0];
        }
        int index = level / 10;
        if (index < userLevelIcons.length - 2) {
            return userLevelIcons[index + 1];
        }

        return userLevelIcons[userLevelIcons.length - 1];
    }

    /**
     * Same bucketing as getHostLevelIcon over a 12-row table.
     */
    public static int getTreasureLevelIcon(int level) {
        if (level <= 0) {
            return treasureLevelIcons[0];
        }
        int index = level / 10;
        if (index < treasureLevelIcons.length - 2) {
            return treasureLevelIcons[index + 1];
        }

        return treasureLevelIcons[treasureLevelIcons.length - 1];
    }

    /**
     * Returns the table's own row array rather than a copy, so a caller that writes into it
     * changes what later calls return.
     */
    public static Integer[] getVjLevelIcons(int level) {
        if(level <= 0){
            return vjLevelIcons[0];
        }
        int index = level / 10;
        if(index < vjLevelIcons.length - 2){
            return vjLevelIcons[index + 1];
        }

        return vjLevelIcons[vjLevelIcons.length - 1];
    }

    /**
     * Bucketed like getVjLevelIcons; for example level 37 gives index 3 and row 4, the 39 badge.
     */
    public static Integer[] getWealthLevelIcons(int level) {
        if(level <= 0){
            return wealthLevelIcons[0];
        }
        int index = level / 10;
        if(index < wealthLevelIcons.length - 2){
            return wealthLevelIcons[index + 1];
        }

        return wealthLevelIcons[wealthLevelIcons.length - 1];
    }

    /**
     * The bound here is length-1 and the row is taken without the +1 shift. With 26 rows, level
     * 155 gives row 15 (the 150 badge) and level 249 gives row 24; at level 250 index 25 fails the
     * bound, so the final row is returned.
     */
    public static Integer[] getLiveLevelIcons(int level) {
        if (level <= 0) {
            return liveLevelIcons[0];
        }

        int index = level / 10;
        if (index < liveLevelIcons.length - 1) {
            return liveLevelIcons[index];
        }

        return liveLevelIcons[liveLevelIcons.length - 1];
    }
}
