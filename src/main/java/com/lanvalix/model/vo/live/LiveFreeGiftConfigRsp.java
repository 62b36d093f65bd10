package com.lanvalix.model.vo.live;

/**
 * The room's free gift: how many a day and its picture.
 */
public class LiveFreeGiftConfigRsp {

    public int max_day_gift;
    public String image;

    @Override
    public String toString() {
        return "LiveFreeGiftConfigRsp{max_day_gift=" + max_day_gift + ", image='" + image + "'}";
    }
}
