/*
 * Reads the UserLabel and tag type stored as tags on a clicked label view, and toggles that label
 * in UserLabelManager's edit list.
 */
package com.lanvalix.md.user.label;

import android.view.View;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.BaseActivity;
import com.lanvalix.md.base.action.ActivityClickListener;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.model.vo.user.UserLabel;

public class UserLabelClickListener extends ActivityClickListener {
	public UserLabelClickListener(MDBaseActivity activity) {
		super(activity);
	}

	@Override
	protected void onActivityClick(View v, BaseActivity activity) {
		UserLabel userLabel = (UserLabel) v.getTag(R.id.info_tag);
		// The tag is unboxed directly, so every view using this listener must carry an Integer
		// under tag_type.
		int tagType = (Integer) v.getTag(R.id.tag_type);

		// Nothing is toggled when the label tag is missing or the tag type is zero.
		if (Utils.ensureNotNull(userLabel) && !Utils.isZero(tagType)) {
			UserLabelManager.toggleLabel(userLabel, tagType);
		}
	}
}
