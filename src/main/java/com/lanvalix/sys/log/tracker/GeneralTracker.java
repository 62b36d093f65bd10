/*
 * Adds nothing to AnalyticsBase, so calls through it reach only the inherited reporting methods.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.tools.AnalyticsBase;

public class GeneralTracker extends AnalyticsBase {
}
