package com.lanvalix.sys.log.tracker;

import com.lanvalix.tools.AnalyticsBase;

/**
 * <p>
 * 统计相关占位类
 */
public class PlaceholderTracker extends AnalyticsBase {

}
