package base.sys.stat;

import com.lanvalix.tools.AnalyticsBase;

/**
 * Counts where follows come from (a screen's or a live room's source tag).
 */
public class FollowStat {

    public static void recordFollowSource(String source) {
        AnalyticsBase.onEventWithLabel("follow_source", source);
    }
}
