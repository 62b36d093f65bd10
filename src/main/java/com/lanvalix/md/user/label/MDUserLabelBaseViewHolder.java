/*
 * Abstract holder base that lets the label-user adapter bind its top row and its regular rows
 * through one bindLabelUser call, carrying the user, callback, separator flag, user id and source.
 */
package com.lanvalix.md.user.label;

import android.view.View;

import com.lanvalix.data.model.MDLabelUser;
import com.lanvalix.md.base.ui.BaseViewHolder;
import com.lanvalix.md.user.action.UserActionsPanel;

public abstract class MDUserLabelBaseViewHolder extends BaseViewHolder {
	public MDUserLabelBaseViewHolder(View itemView) {
		super(itemView);
	}

	public abstract void bindLabelUser(MDLabelUser user, UserActionsPanel actionPanelCallback, boolean showLine, long uid, String type);
}
