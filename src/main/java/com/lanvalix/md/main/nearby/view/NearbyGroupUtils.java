/*
 * Chooses where a group row goes in the nearby list, returning -1 for none.
 */
package com.lanvalix.md.main.nearby.view;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.pref.user.QuotaDayPref;
import com.lanvalix.sys.config.ServerConfig;

public class NearbyGroupUtils {

    public static int getGroupIndex(boolean isGridLayout) {
        int index = -1;
        // The quota's count and its window both come from nearby_group_show, with the window taken
        // as that many hours in milliseconds.
        boolean isCanShow = QuotaDayPref.hasQuota("REFRESH_INSERT_NEARBY_GROUP", (int) ServerConfig.getLong("nearby_group_show"), ServerConfig.getLong("nearby_group_show") * 1000 * 3600);
        if (isCanShow) {
            if(isGridLayout) {
                index = (int) ServerConfig.getLong("nearby_grid_group_location");
            } else {
                index = (int) ServerConfig.getLong("nearby_list_group_location");
            }
            Ln.d("UserNearbyDataUtils getIndex:" + index + ",isGridLayout:" + isGridLayout);
            // In a grid the position must start a row; e.g. 6 is kept and 7 becomes -1.
            if (isGridLayout && index % 3 != 0) {
                index = -1;
            }
        }
        return index;
    }
}
