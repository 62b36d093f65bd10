/*
 * Reads and writes per-conversation settings, which live on the ConvVO held by NewMessageService.
 * Changes are saved by setting them back on the conversation and calling updateConvVO.
 */
package com.lanvalix.model.service;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.vo.message.ConvSettings;
import com.lanvalix.model.vo.message.ConvVO;

public class ConvSettingService {

	public static boolean isRemind(long convId){
		ConvSettings convSettings = getConvSettings(convId);
		// Reminders default to on when the conversation or its settings cannot be found.
		return !Utils.isNull(convSettings) ? convSettings.isRemind() : true;
	}

	public static void setRemind(long convId, boolean remind){
		ConvSettings convSettings = getConvSettings(convId);
		// Without existing settings nothing is created or saved, so the call has no effect.
		if (!(Utils.isNull(convSettings))) {
			convSettings.setRemind(remind);
			setConvSettings(convId, convSettings);
		}
	}

	public static ConvSettings getConvSettings(long convId) {
		ConvVO conv = NewMessageService.getInstance().getConversation(convId);
		return !(Utils.isNull(conv)) ? conv.getConvSettings() : null;
	}

	public static void setConvSettings(long convId, ConvSettings convSettings){
		ConvVO conv = NewMessageService.getInstance().getConversation(convId);
		if (!(Utils.isNull(conv))) {
			conv.setConvSettings(convSettings);
			NewMessageService.getInstance().updateConvVO(conv);
		}
	}
}
