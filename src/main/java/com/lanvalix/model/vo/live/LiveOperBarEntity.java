package com.lanvalix.model.vo.live;

/**
 * The room's operation banner: its image and the page it opens.
 */
public class LiveOperBarEntity {
    public String fid;
    public String url;
}
