package com.lanvalix.model.vo.live;

/**
 * The sticker the presenter put on the video: its image.
 */
public class LiveStickerEntity {
    public String fid;
}
