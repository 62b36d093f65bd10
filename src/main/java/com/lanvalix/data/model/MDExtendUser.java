package com.lanvalix.data.model;

import com.lanvalix.R;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.tools.ResourceUtils;

/**
 * A user with how far away the server found them (kilometres; negative when unknown).
 */
public class MDExtendUser {

    private static final double MIN_DISTANCE = 0.1D;

    protected UserInfo userInfo;
    protected double distance = -1D;

    public MDExtendUser(UserInfo userInfo, double distance) {
        this.userInfo = userInfo;
        this.distance = distance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * "2.4 km"; empty when unknown. Below 0.1 km it reads "< 0.1 km" when lessThanUm, else
     * "0.1 km".
     */
    public String getDistance(boolean lessThanUm) {
        if (distance < 0) {
            return "";
        }
        if (distance < MIN_DISTANCE) {
            return ResourceUtils.formatString(lessThanUm ? R.string.distance_less_than_km : R.string.distance_km, "0.1");
        }
        return ResourceUtils.formatString(R.string.distance_km, String.valueOf(Math.round(distance * 10) / 10.0D));
    }
}
