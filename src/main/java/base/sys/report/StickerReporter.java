/*
 * Reports a sticker pack click, adding the caller's result and source tag to the basic info map
 * before sending.
 */
package base.sys.report;

import java.util.HashMap;

import com.lanvalix.tools.AnalyticsBase;

public class StickerReporter extends AnalyticsBase {
	public static void reportStickerPackClick(String result,String fromParam) {
		HashMap<String, String> basicMap = getBasicInfo();
		basicMap.put("result", result);
		basicMap.put("FROM_TAG", fromParam);
		onEventWithInfo("STICKER_PACK_CLICK", basicMap);
	}
}
