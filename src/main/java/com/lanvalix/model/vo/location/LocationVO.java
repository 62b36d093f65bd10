/*
 * Plain mutable holder with getters and setters and no range checks on either coordinate; RoamCity
 * embeds one as a city's position.
 */
package com.lanvalix.model.vo.location;

import java.io.Serializable;

/**
 * A point on the map in degrees.
 */
public class LocationVO implements Serializable {

    private double latitude;
    private double longitude;
    /**
     * Set apart from the coordinates: changing latitude or longitude leaves it as it was, and it
     * stays 0 until its own setter runs.
     */
    private long lastUpdate;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * When the location was taken (ms).
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
