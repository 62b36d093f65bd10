/*
 * Static binders that fill user, feed and live-anchor views: gender and age, images, names,
 * distance and last-update text, official badges, anchor level and user level. Most methods skip
 * their work when a required argument is null, while bindUserLevel requires a non-null user. For
 * the signed-in user, distance and update time show either a hidden-location notice or nothing,
 * depending on the stored location privacy. Level display picks captions by comparing the shown
 * user's grade with currentUserGrade, and icons come from LevelIconTables.
 */
package com.lanvalix.md.user.display;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.feed.model.MDFeedInfo;
import com.lanvalix.data.model.MDExtendUser;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.LevelIconTables;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.md.user.ui.MDProfileViewType;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.group.GroupAuthentificationType;
import com.lanvalix.model.vo.live.LiveUserInfoRsp;
import com.lanvalix.model.vo.location.LocationPrivacyType;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserRelationShip;
import com.lanvalix.sys.gate.VipLevelHelper;
import com.lanvalix.tools.ResourceUtils;

import widget.md.view.main.UserLevelView;
import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class UserViewBinder extends AvatarLoader {

	/**
	 * Does nothing for a null user; otherwise passes gender and age to setGenderAge.
	 */
	public static void bindGenderAge(UserInfo user, View genderView, TextView ageView) {
		if (Utils.ensureNotNull(user)) {
			setGenderAge(user.getGendar(), genderView, user.getAge(), ageView);
		}
	}

	/**
	 * An empty fid hides the view; otherwise the view is shown and the image is loaded by fid.
	 */
	public static void bindVisibleImage(MicoImageView imageView, String imageFid) {
		if (Utils.ensureNotNull(imageView)) {
			if (!Utils.isEmptyString(imageFid)) {
				ViewVisibleUtils.setVisibleGone(imageView, true);
				ImageLoader2.loadImage(imageFid, imageView);
			} else {
				ViewVisibleUtils.setVisibleGone(imageView, false);
			}
		}
	}

	public static boolean bindUserInfo(UserInfo userInfo, TextView nameView, int grade) {
		// Returns setUserName's result for the name view.
		return setUserName(userInfo, nameView);
	}

	/**
	 * The text view is marked selected only for a high VIP tier grade, and the same flag is
	 * returned; the result is false when text or view is null.
	 */
	public static boolean bindSelectedText(String text, int grade, TextView textView) {
		boolean selected = false;

		if (Utils.ensureNotNull(text, textView)) {
			TextViewUtils.setText(textView, text);
			selected = VipLevelHelper.isHighVipTier(grade);
			textView.setSelected(selected);
		}

		return selected;
	}

	public static void setGradeVisible(int grade, View view) {
		if (Utils.ensureNotNull(view)) {
			// A grade of 0 or below hides the view.
			ViewVisibleUtils.setVisibleGone(view, grade > 0);
		}
	}

	public static void bindNearbyDistance(MDNearbyUser user, TextView textView) {
		// Nearby users always pass true for lessThanUm.
		bindDistance(user, true, textView);
	}

	public static void bindDistance(MDExtendUser user, boolean lessThanUm, TextView textView) {
		if (Utils.ensureNotNull(user, textView) && Utils.ensureNotNull(user.getUserInfo())) {
			try {
				// The signed-in user sees a notice when location is private and blank text
				// otherwise, never their own distance.
				if (MeService.isMe(user.getUserInfo().getUid())) {
					LocationPrivacyType locationPrivacyType = MeService.getLocationPrivacyType();

					if (!Utils.isNull(locationPrivacyType) && LocationPrivacyType.PRIVATE == locationPrivacyType) {
						TextViewUtils.setText(textView, ResourceUtils.getString(R.string.nearby_invisible));
					} else {
						TextViewUtils.setText(textView, "");
					}
				} else {
					TextViewUtils.setText(textView, user.getDistance(lessThanUm));
				}
			} catch (Throwable e) {
				// Errors are logged and not rethrown.
				Ln.e(e);
			}
		}
	}

	public static void bindLastUpdateTime(MDNearbyUser user, TextView textView) {
		if (Utils.ensureNotNull(user, textView) && Utils.ensureNotNull(user.getUserInfo())) {
			try {
				// Same privacy rule as bindDistance; other users show their last-update time.
				if (MeService.isMe(user.getUserInfo().getUid())) {
					LocationPrivacyType locationPrivacyType = MeService.getLocationPrivacyType();

					if (!Utils.isNull(locationPrivacyType) && LocationPrivacyType.PRIVATE == locationPrivacyType) {
						TextViewUtils.setText(textView, ResourceUtils.getString(R.string.nearby_invisible));
					} else {
						TextViewUtils.setText(textView, "");
					}
				} else {
					TextViewUtils.setText(textView, user.getLastUpdateTimeShow());
				}
			} catch (Throwable e) {
				Ln.e(e);
			}
		}
	}

	public static void bindFeedTimeLine(MDFeedInfo feed, TextView textView) {
		if (Utils.ensureNotNull(feed, textView)) {
			TextViewUtils.setText(textView, feed.getTimeLine());
		}
	}

	/**
	 * Same mapping as UserDisplayUtils.getRelationShipText: an empty string for null or unhandled
	 * values.
	 */
	public static String getRelationShipText(UserRelationShip relationShip) {
		String relationShipText = "";

		if (!Utils.isNull(relationShip)) {
			if (UserRelationShip.SECRET == relationShip) {
				relationShipText = ResourceUtils.getString(R.string.profile_my_emotion_status_secrecy);
			} else if (UserRelationShip.SINGLE == relationShip) {
				relationShipText = ResourceUtils.getString(R.string.profile_my_emotion_status_single);
			} else if (UserRelationShip.IN_RELATIONSHIP == relationShip) {
				relationShipText = ResourceUtils.getString(R.string.profile_my_emotion_status_loving);
			} else if (UserRelationShip.MARRIED == relationShip) {
				relationShipText = ResourceUtils.getString(R.string.profile_my_emotion_status_married);
			}
		}
		return relationShipText;
	}

	public static void bindAnchorLevel(LiveUserInfoRsp anchorInfo, TextView titleView, TextView anchorGradeView, TextView anchorLevelView, TextView levelHovExisted, ImageView anchorGradeImg, ImageView vjGradeView) {
		if (Utils.ensureNotNull(anchorInfo, titleView, anchorGradeView, anchorLevelView, levelHovExisted)) {
			// The title row is hidden when the title is empty and filled only when present.
			boolean hasTitle = Utils.isNotEmptyString(anchorInfo.title);
			ViewVisibleUtils.setVisibleGone(titleView, hasTitle);
			if (hasTitle) {
				TextViewUtils.setText(titleView, anchorInfo.title);
			}

			String anchorText = ResourceUtils.getString(R.string.string_anchor_grade) + ":";
			TextViewUtils.setText(anchorGradeView, anchorText);
			// Both the label and the level number use size 12 next to a title and 20 without one.
			int anchorGradeViewName = hasTitle ? 12 : 20;

			TextViewUtils.setTextSize(anchorGradeView, anchorGradeViewName);
			TextViewUtils.setTextSize(anchorLevelView, anchorGradeViewName);
			TextViewUtils.setText(anchorLevelView, String.valueOf(anchorInfo.charmLevel));

			// Only the first icon in the returned array is used.
			Integer[] guid = LevelIconTables.getVjLevelIcons(anchorInfo.charmLevel);
			int resId = guid[0];
			// The default top icon goes into vjGradeView and any other icon into anchorGradeImg;
			// exactly one of the two is shown.
			if (R.drawable.live_level_vjtop_default == resId) {
				ViewVisibleUtils.setVisibleGone(anchorGradeImg, false);
				ViewVisibleUtils.setVisibleGone(vjGradeView, true);
				ImageLoader.setDrawableRes(vjGradeView, resId);
			} else {
				ViewVisibleUtils.setVisibleGone(vjGradeView, false);
				ViewVisibleUtils.setVisibleGone(anchorGradeImg, true);
				ImageLoader.setDrawableRes(anchorGradeImg, resId);
			}
		}
	}

	public static void setOnlineVisible(View onlineView, UserInfo user) {
		// A null user hides the view.
		ViewVisibleUtils.setVisibleGone(onlineView, user != null && user.isOnline());
	}

	public static void setOfficialVisible(GroupAuthentificationType authType, View view) {
		// Shown only when isOfficialGroup accepts authType.
		ViewVisibleUtils.setVisibleGone(view, GroupAuthentificationType.isOfficialGroup(authType));
	}

	public static void setOfficialSelected(GroupAuthentificationType authType, View view) {
		if (Utils.ensureNotNull(view)) {
			view.setSelected(GroupAuthentificationType.isOfficialGroup(authType));
		}
	}

	/**
	 * Requires a non-null user. Level text reads Lv. plus the grade, for example Lv.12; a caption
	 * appears only from level 10 up.
	 */
	public static void bindUserLevel(UserInfo user, int currentUserGrade, View displayLevelContainer, TextView userLevelNumView, TextView userLevelTxtView,
									 UserLevelView userLevelView, ImageView userLevelImageView, View userLevelContainer, MDProfileViewType type) {
		int myLevel = user.getUserGrade();

		setGradeVisible(myLevel, displayLevelContainer);

		// The background comes from getLevelBackground with 8 dp converted to pixels.
		ViewCompat.setBackground(userLevelContainer, LiveGameTypes.getLevelBackground(myLevel, ResourceUtils.dpToPx(8.0F)));
		TextViewUtils.setText(userLevelNumView, "Lv." + myLevel);

		if (myLevel >= 10) {
			ViewVisibleUtils.setVisibleGone(userLevelTxtView, true);

			// Male selects the he strings; any other gender value, including null, selects the she
			// strings.
			boolean firem = Gendar.Male == user.getGendar();
			// Takes the active captions when the shown level is at least currentUserGrade, for
			// example 15 against 12, and the charming captions otherwise, for example 10 against
			// 20.
			if (Math.max(myLevel, currentUserGrade) == myLevel) {
				// The ME type uses the me captions regardless of gender.
				if (MDProfileViewType.ME == type) {
					TextViewUtils.setText(userLevelTxtView, R.string.profile_level_me_active);
				} else {
					TextViewUtils.setText(userLevelTxtView, firem ? R.string.profile_level_he_active : R.string.profile_level_she_active);
				}
			} else {
				if (MDProfileViewType.ME == type) {
					TextViewUtils.setText(userLevelTxtView, R.string.profile_level_me_charming);
				} else {
					TextViewUtils.setText(userLevelTxtView, firem ? R.string.profile_level_he_charming : R.string.profile_level_she_charming);
				}
			}
		} else {
			ViewVisibleUtils.setVisibleGone(userLevelTxtView, false);
		}

		// The level view and level icon are updated for every level, including those below 10.
		userLevelView.setUserLevel(myLevel);
		ImageLoader.setDrawableRes(userLevelImageView, LevelIconTables.getUserLevelIcon(myLevel));
	}

}
