package com.lanvalix.model.vo.live;

/**
 * A live room near the user, with its distance in kilometres.
 */
public class NearbyRoomEntity extends LiveRoomEntity {

    public double distance;
}
