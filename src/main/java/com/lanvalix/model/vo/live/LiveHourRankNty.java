package com.lanvalix.model.vo.live;

import java.io.Serializable;

/**
 * The presenter's place in the hour rank (idx, 0 when outside it) and whether it is shown.
 */
public class LiveHourRankNty implements Serializable {
    public int idx;
    public int rankOnOff;
}
