/*
 * Stores chat background choices per user under keys of the form chatbg-<uid> through the
 * inherited settings store.
 */
package com.lanvalix.model.service;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;

public class ImageBgStoreService extends SettingService {
	public static String getChatBg(long uid) {
		String chatBg = getSetting(getChatBgKey(uid));
		// Falls back to the current user's background, then to DEFAULT_BG_CHAT, which is saved for
		// the current user. For example, uid 42 with nothing stored for 42 or for the current user
		// returns DEFAULT_BG_CHAT.
		if(Utils.isEmptyString(chatBg)) {
			chatBg = getSetting(getChatBgKey(MeService.getMeUid()));
			if(Utils.isEmptyString(chatBg)) {
				chatBg = "DEFAULT_BG_CHAT";
				setChatBg(MeService.getMeUid(), "DEFAULT_BG_CHAT");
			}
		}
		Ln.d("ImageBgStoreService getChatBg:" + uid + ",userBg：" + chatBg);
		return chatBg;
	}
	
	public static void setChatBg(long uid, String mother_lang) {
		setSetting(getChatBgKey(uid), mother_lang);
	}
	
	private static String getChatBgKey(long uid) {
		return "chatbg" + "-" + uid;
	}
}
