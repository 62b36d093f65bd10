/*
 * Sends a PUSH_CLICK event labelled with linkType.name(). A click that did not come from a
 * notification, or that has no link type, is dropped before any logging.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.main.utils.MainLinkType;
import com.lanvalix.tools.AnalyticsBase;

/**
 * <p/>
 * Push点击
 */
public class PushClickTracker extends AnalyticsBase {

    public static void reportPushClick(boolean isNotify, MainLinkType linkType) {
        if (!isNotify || Utils.isNull(linkType)) {
            return;
        }
        Ln.d("onPushClick:" + linkType);
        onEventWithLabel("PUSH_CLICK", linkType.name());
    }

}
