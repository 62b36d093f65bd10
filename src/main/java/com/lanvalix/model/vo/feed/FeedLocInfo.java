package com.lanvalix.model.vo.feed;

import java.io.Serializable;

/**
 * Where a feed was posted, as the feed shows it.
 */
public class FeedLocInfo implements Serializable {

    private String locationName;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
