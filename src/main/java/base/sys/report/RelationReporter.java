/*
 * Reports follow and friend additions through reportEvent, each built on the basic info map; only
 * the follow event carries a caller-supplied result.
 */
package base.sys.report;

import java.util.HashMap;

import com.lanvalix.tools.AnalyticsBase;

public class RelationReporter extends AnalyticsBase {

	public static void reportFollowAdd(String result) {
		HashMap<String, String> basicMap = getBasicInfo();
		basicMap.put("result", result);
		reportEvent("RELATION_FOLLOW_ADD", basicMap,1);
	}

	public static void reportFriendAdd() {
		HashMap<String, String> basicMap = getBasicInfo();
		reportEvent("RELATION_FRIEND_ADD", basicMap,1);
	}
}
