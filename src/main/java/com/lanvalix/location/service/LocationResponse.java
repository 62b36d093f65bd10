/*
 * Pairs a location result with the requester it answers, a boolean flag and the resulting
 * LocationVO.
 */
package com.lanvalix.location.service;

import com.lanvalix.model.vo.location.LocationVO;

public class LocationResponse {
    public Object requester;
    public boolean flag;
    public LocationVO locationVO;

    public LocationResponse(Object requester, boolean flag, LocationVO locationVO) {
        this.requester = requester;
        this.flag = flag;
        this.locationVO = locationVO;
    }
}
