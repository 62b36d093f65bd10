/*
 * Holds the caller identity that a queued location request is filed under.
 */
package com.lanvalix.location.service;

public class LocationRequest {
    public Object requester;

    public LocationRequest(Object requester) {
        this.requester = requester;
    }
}
