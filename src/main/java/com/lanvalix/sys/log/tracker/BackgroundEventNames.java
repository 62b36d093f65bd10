/*
 * Holds analytics names as public static strings that are not final, so they can be reassigned:
 * BG_ enter and success event names for moments and chat, plus short tab labels.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.tools.AnalyticsBase;

public class BackgroundEventNames extends AnalyticsBase {
	
	public static String meTab = "me";
	public static String momentEnterEvent = "BG_MOMENT_ENTER";
	public static String chatEnterEvent = "BG_CHAT_ENTER";
	public static String chatSettingTab = "chatSetting";
	public static String chatSuccEvent = "BG_CHAT_SUCC";
	public static String momentSuccEvent = "BG_MOMENT_SUCC";
	public static String selfDefineTab = "selfDefine";

}
