/*
 * Sends exception summaries and device architecture details as analytics events, each built on the
 * basic info map. Both exception paths reduce the throwable to a string via AnalyticsUtils, cut it
 * to at most 80 characters and hand it to reportExceptionMessage, which posts it under
 * ON_EXC_REPORT.
 */
package base.sys.report;

import android.text.TextUtils;

import com.lanvalix.analytics.AnalyticsUtils;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.net.APNUtil;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.tools.AnalyticsBase;

import java.util.HashMap;

public class ExceptionReporter extends AnalyticsBase {

	/**
	 * Reports only while the device is online. Common network exception class prefixes are deleted
	 * first, so more of the 80-character budget holds the actual message. Any error raised here is
	 * swallowed.
	 */
	public static void reportConnectedException(Throwable ex, String key) {
		try {
			if(APNUtil.isConnected(AppInfoUtils.INSTANCE.getContext())){
				String msg = AnalyticsUtils.exception(ex);
				if(!Utils.isEmptyString(msg)){
					if(msg.contains("java.io.IOException: UnknownHostException exception:")){
						msg = msg.replaceAll("java.io.IOException: UnknownHostException exception:", "");
					}
					if(msg.contains("java.net.SocketTimeoutException")){
						msg = msg.replaceAll("java.net.SocketTimeoutException", "");
					}
					if(msg.contains("org.apache.http.client.HttpResponseException:")){
						msg = msg.replaceAll("org.apache.http.client.HttpResponseException:", "");
					}
					if(msg.contains("org.apache.http.conn.ConnectTimeoutException:")){
						msg = msg.replaceAll("org.apache.http.conn.ConnectTimeoutException:", "");
					}
					if(msg.contains("org.apache.http.conn.HttpHostConnectException:")){
						msg = msg.replaceAll("org.apache.http.conn.HttpHostConnectException:", "");
					}
					if(msg.contains("java.net.SocketException:")){
						msg = msg.replaceAll("java.net.SocketException:", "");
					}
					// Caps the text at 80 characters: a 120-character message keeps its first 80,
					// while a 50-character one is sent whole.
					int len = msg.length() < 80 ? msg.length() : 80;
					reportExceptionMessage(msg.substring(0, len));
				}
			}
		} catch (Throwable e1) {
		}
	}

	/**
	 * A null throwable is ignored; otherwise it is always logged before any report, and logged
	 * again if building the report fails.
	 */
	public static void reportException(Throwable ex) {
		if (Utils.isNull(ex)) {
			return;
		}
		Ln.e(ex);
		try {
			String msg = AnalyticsUtils.exception(ex);
			if (!Utils.isEmptyString(msg)) {
				int lenMsg = msg.length() < 80 ? msg.length() : 80;
				reportExceptionMessage(new String(msg.substring(0, lenMsg)));
			}
		} catch (Throwable e1) {
			Ln.e(ex);
		}
	}
	
	public static void reportExceptionMessage(String msg) {
		HashMap<String, String> basicMap = AnalyticsUtils.getBasicInfo();
		basicMap.put("result", msg);
		AnalyticsBase.onEventWithInfo("ON_EXC_REPORT", basicMap);
	}

	/**
	 * A null or empty value is sent as N/A, so both keys are always present.
	 */
	public static void reportTechSpec(String arch, String arch2) {
		HashMap<String, String> basicMap = AnalyticsUtils.getBasicInfo();
		arch = TextUtils.isEmpty(arch) ? "N/A" : arch;
		arch2 = TextUtils.isEmpty(arch2) ? "N/A" : arch2;
		basicMap.put("arch", arch);
		basicMap.put("arch2", arch2);
		AnalyticsBase.onEventWithInfo("TECH_SPEC_DETECT", basicMap);
	}
}
