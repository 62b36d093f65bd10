/*
 * Declares a tracker type that adds nothing to the inherited BaseTracker.
 */
package base.sys.report;

import com.lanvalix.tools.BaseTracker;

public class AnalyticsTracker extends BaseTracker {
}
