/*
 * Reports payment progress, sending both the tagged step and the plain start under the same
 * PAY_PROC event name through reportEvent.
 */
package base.sys.report;

import java.util.HashMap;

import com.lanvalix.tools.AnalyticsBase;

public class PayReporter extends AnalyticsBase {

	public static void reportPayProc(String tag, String sku) {
		HashMap<String, String> basicMap = getBasicInfo();
		basicMap.put("result", "procTag:" + tag + ",sku:" + sku);
		reportEvent("PAY_PROC", basicMap,1);
	}

	public static void reportPayProcStart() {
		HashMap<String, String> basicMap = getBasicInfo();
		reportEvent("PAY_PROC", basicMap,1);
	}
}
