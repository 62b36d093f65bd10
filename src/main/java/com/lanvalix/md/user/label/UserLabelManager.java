/*
 * Keeps the labels being edited in a static list, copied lazily from
 * NobleTitleHelper.getUserLabels on first access. clearLabels drops that list so the next access
 * reloads it. Toggling removes or adds a label by matching lid and then posts a UserLabelEvent. A
 * separate pending list is stored with a type and handed over once to a caller asking with the
 * same type.
 */
package com.lanvalix.md.user.label;

import base.sys.utils.NobleTitleHelper;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.sys.utils.TextLimitUtils;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserLabelManager {

	private static List<UserLabel> labels;//正在编辑的标签
	private static List<UserLabel> pendingLabels;//暂存标签

	/**
	 * 0 means nothing pending; takePendingLabels resets it to 0 after a handover.
	 */
	private static int pendingType;

	/**
	 * 获取正在编辑的标签
	 */
	public static List<UserLabel> getLabels() {
		ensureLoaded();
		return labels;
	}

	public static List<UserLabel> toggleLabel(UserLabel label, int tagType) {
		ensureLoaded();

		UserLabel findedLabel = findLabel(label);
		// Matching is by lid, so the stored instance is removed even when label is a different
		// object with the same lid.
		if (Utils.isNotNull(findedLabel)) {
			labels.remove(findedLabel);
		} else if (TextLimitUtils.isLimit(TextLimitUtils.USER_LABELS, labels)) {
			ToastHelper.showToast(ResourceUtils.formatString(R.string.profile_my_interest_label_too_more, 30));
		} else {
			labels.add(label);
		}

		// Posted on add, remove and the limit case alike.
		UserLabelEvent.postEvent(tagType, label);
		return labels;
	}

	private static UserLabel findLabel(UserLabel label) {
		ensureLoaded();

		for (UserLabel target : labels) {
			if (target.getLid() == label.getLid()) {
				return target;
			}
		}

		return null;
	}

	public static boolean containsLabel(UserLabel label) {
		ensureLoaded();
		boolean contains = false;

		for (UserLabel userLabel : labels) {
			// Scans the whole list with no early exit; the result equals findLabel(label) != null.
			contains = contains || (userLabel.getLid() == label.getLid());
		}

		return contains;
	}

	private static void ensureLoaded() {
		if (Utils.isNull(labels)) {
			// A new ArrayList is filled, so edits here do not change the list object returned by
			// NobleTitleHelper.
			labels = new ArrayList<>();
			List<UserLabel> list = NobleTitleHelper.getUserLabels();
			labels.addAll(list);
		}
	}

	/*************************************
	 * 清空编辑的标签
	 *******************************************/

	public static void clearLabels() {
		if (Utils.ensureNotNull(labels)) {
			labels.clear();
			// Setting null, not just clearing, makes the next ensureLoaded reload from
			// NobleTitleHelper.
			labels = null;
		}
	}


	/*************************************
	 * 暂存标签，仅按相同类型取出一次
	 *************************************/
	public static List<UserLabel> takePendingLabels(int tagType) {
		List<UserLabel> list = null;

		// Returns null unless pending labels are non-empty and a nonzero type is set that equals
		// tagType. Example: after setting with type 2, a call with 1 returns null and keeps them;
		// a call with 2 returns a copy and clears them.
		if (!Utils.isEmptyCollection(pendingLabels)
				&& !Utils.isZero(pendingType)
				&& pendingType == tagType) {
			list = new ArrayList<>(pendingLabels);

			// The stored list is the one given to setPendingLabels, so clearing it also empties
			// the caller's list.
			pendingLabels.clear();
			pendingLabels = null;
			pendingType = 0;

		}

		return list;
	}

	/**
	 * Stores the list by reference; the second parameter is the pending type.
	 */
	public static void setPendingLabels(List<UserLabel> labels, int label) {
		UserLabelManager.pendingLabels = labels;
		UserLabelManager.pendingType = label;
	}
}
