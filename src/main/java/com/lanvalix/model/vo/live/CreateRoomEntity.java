package com.lanvalix.model.vo.live;

/**
 * What a presenter going live sends about the new room.
 */
public class CreateRoomEntity {

    public String title;
    public String country;
    public String lang;
    public float latitude;
    public float longitude;
    public String city;
    public boolean isPush;
    public String mode;
    public int versionCode;
    public boolean isShowCity;
    public String mcc;
    public LiveRoomMode liveRoomMode;
    public LiveGameType liveGameType;
}
