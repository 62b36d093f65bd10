package com.lanvalix.sys.bigdata;

/**
 * The place recommended users are asked for, sent with the request.
 */
public enum FeatureUserSourceType {
    FEATURE_USER_PAGE("feature_user_page");

    private final String value;

    FeatureUserSourceType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
