/*
 * Click handler that ignores the clicked view and hands the owning activity to
 * ProfileNavigator.open.
 */
package com.lanvalix.md.user.action;

import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.md.base.action.ActivityClickListener;
import com.lanvalix.md.base.navigation.ProfileNavigator;

public class UserMiscAction extends ActivityClickListener {

	public UserMiscAction(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected void onActivityClick(View v, BaseActivity activity) {
		ProfileNavigator.open(activity);
	}
}
