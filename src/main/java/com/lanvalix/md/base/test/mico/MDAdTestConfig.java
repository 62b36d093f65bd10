package com.lanvalix.md.base.test.mico;

import com.lanvalix.model.vo.ad.MicoAdPositionTag;

import java.io.Serializable;

/**
 * An ad position the ad test screens show, with whether test ads are asked for there and its
 * description.
 */
public class MDAdTestConfig implements Serializable {

    public final MicoAdPositionTag positionTag;
    public final boolean testAd;
    public final String desc;

    public MDAdTestConfig(MicoAdPositionTag positionTag, boolean testAd, String desc) {
        this.positionTag = positionTag;
        this.testAd = testAd;
        this.desc = desc;
    }
}
