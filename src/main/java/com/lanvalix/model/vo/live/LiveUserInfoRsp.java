package com.lanvalix.model.vo.live;

import java.io.Serializable;

/**
 * A presenter's live data as the live socket answers it: title and charm (anchor) level.
 */
public class LiveUserInfoRsp implements Serializable {
    public String title;
    public int charmLevel;
}
