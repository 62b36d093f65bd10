/*
 * Static helpers that turn user profile values into display text: localized relationship labels, a
 * membership test for verification types, language codes rendered as language names in the app's
 * current language, and share text for feed types.
 */
package com.lanvalix.md.user.display;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.dev.LangPref;
import com.lanvalix.model.vo.feed.FeedType;
import com.lanvalix.model.vo.user.UserRelationShip;
import com.lanvalix.model.vo.user.VerifyAccountType;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserDisplayUtils {

	/**
	 * Returns an empty string for null or for any relationship value other than the four handled.
	 */
	public static String getRelationShipText(UserRelationShip relationShip) {
		String relationShipText = "";
		if (!Utils.isNull(relationShip)) {
			if (UserRelationShip.SECRET == relationShip) {
				relationShipText = ResourceUtils
						.getString(R.string.profile_my_emotion_status_secrecy);
			} else if (UserRelationShip.SINGLE == relationShip) {
				relationShipText = ResourceUtils
						.getString(R.string.profile_my_emotion_status_single);
			} else if (UserRelationShip.IN_RELATIONSHIP == relationShip) {
				relationShipText = ResourceUtils
						.getString(R.string.profile_my_emotion_status_loving);
			} else if (UserRelationShip.MARRIED == relationShip) {
				relationShipText = ResourceUtils
						.getString(R.string.profile_my_emotion_status_married);
			}
		}
		return relationShipText;
	}

	public static boolean containsVerifyType(List<VerifyAccountType> types,
			VerifyAccountType type) {
		if (!Utils.isEmptyCollection(types)) {
			for (VerifyAccountType verifyAccountType : types) {
				// Compares by identity, which matches enum constants; an empty list gives false.
				if (type == verifyAccountType) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The input list must be non-null. Each non-empty code becomes its name in the current app
	 * language, so with current language en_US the code fr becomes French; a failure is logged and
	 * that entry is dropped.
	 */
	public static List<String> getDisplayLanguages(List<String> languages) {
		List<String> displayLanguages = new ArrayList<String>();

		String currentLanguage = LangPref.getCurrentLanguage();

		for (String language : languages) {
			 if (!Utils.isEmptyString(language)) {
				try {
					// A single-argument Locale treats its input as a language code, so zh_TW is
					// reduced to zh to get a language name.
					if ("zh_TW".equals(language)) {
						language = "zh";
					}
					// Current languages with an underscore, like en_US, are split into language
					// and country; only the first two parts are used.
					if (currentLanguage.indexOf("_") > 0) {
						String currentLanguageCode = currentLanguage.split("_")[0];
						String currentCountryCode = currentLanguage.split("_")[1];
						Locale goalLocale = new Locale(language);
						language = goalLocale
								.getDisplayLanguage(new Locale(currentLanguageCode, currentCountryCode));
					} else {
						Locale goalLocale = new Locale(language);
						language = goalLocale
								.getDisplayLanguage((new Locale(
										currentLanguage)));
					}

					// Entries that end up empty are skipped, so the result can be shorter than the
					// input.
					if (!Utils.isEmptyString(language)) {
						displayLanguages.add(language);
					}
				} catch (Throwable e) {
					Ln.e(e);
				}
			}
		}

		return displayLanguages;
	}

    /**
     * Returns null, not an empty string, for a null feed type or any type not listed.
     */
    public static String getFeedShareText(FeedType feedType) {
        String shareText = null;
        if (FeedType.UPDATE_LABEL == feedType) {
            shareText = ResourceUtils
                    .getString(R.string.update_label_share_moment);
        } else if (FeedType.AUDIO == feedType) {
            shareText = ResourceUtils
                    .getString(R.string.profile_voice_updated);
        } else if (FeedType.UPDATE_SCHOOL == feedType) {
            shareText = ResourceUtils
                    .getString(R.string.update_school_share_moment);
        } else if (FeedType.UPDATE_RELATIONSHIP == feedType) {
            shareText = ResourceUtils
                    .getString(R.string.update_user_relation_share_moment);
        } else if (FeedType.UPDATE_LIVED_PLACE == feedType) {
            shareText = ResourceUtils
                    .getString(R.string.update_lived_place_share_moment);
        }
        return shareText;
    }
}
