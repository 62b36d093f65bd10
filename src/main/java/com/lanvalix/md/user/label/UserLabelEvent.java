/*
 * Event published on EventBus after a label toggle, carrying the label and an int. postEvent drops
 * it when Utils.isZero(position) holds or the label is null.
 */
package com.lanvalix.md.user.label;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.model.vo.user.UserLabel;

public class UserLabelEvent {
	/**
	 * Holds whatever int the caller passes; UserLabelManager.toggleLabel passes the tag type here.
	 */
	public int position;
	public UserLabel label;

	public UserLabelEvent(int position, UserLabel label) {
		this.position = position;
		this.label = label;
	}

	public static void postEvent(int position, UserLabel label) {
		if (Utils.isZero(position) || !Utils.ensureNotNull(label))
			return;

		EventBus.post(new UserLabelEvent(position, label));
	}
}
