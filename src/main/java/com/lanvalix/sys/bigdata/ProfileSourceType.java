package com.lanvalix.sys.bigdata;

/**
 * Where a profile was opened from; its value is the "source" the profile request sends.
 */
public enum ProfileSourceType {
    UNKNOWN,
    HOME_HOT_PEOPLE,
    HOME_NEARBY_PEOPLE,
    NEARBY_LIST,
    ROAM_HOT_CITY_USER_LIST,
    LIVE_LIST_RANK;

    public String value() {
        return name();
    }
}
