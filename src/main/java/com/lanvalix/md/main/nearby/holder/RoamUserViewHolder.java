package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import com.lanvalix.sys.bigdata.ProfileSourceType;

/**
 * A user of the city roamed to: shows when they were last located instead of how far away.
 */
public class RoamUserViewHolder extends MDNearbyUserViewHolder {
    public RoamUserViewHolder(View itemView) {
        super(itemView, ProfileSourceType.ROAM_HOT_CITY_USER_LIST);
    }
}
