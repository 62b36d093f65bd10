/*
 * Holds state about the signed-in user in static fields and persists the user's filter and privacy
 * choices through SettingService. Enum-valued settings are stored as the decimal string of the
 * enum's value() and read back with Integer.parseInt and the enum's valueOf; getters fall back to
 * defaults when a key is empty. The current uid is cached lazily from UserPref and used to fetch
 * the user record from UserInfoStore. The device location is cached in memory on top of
 * DeviceInfoPref. clear resets the uid cache and several per-user caches so later lookups read
 * them again.
 */
package com.lanvalix.model.service;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.AppConstants2;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.dev.DeviceInfoPref;
import com.lanvalix.model.pref.user.LocationPref;
import com.lanvalix.model.vo.filter.AgeFilter;
import com.lanvalix.model.vo.filter.LabelFilter;
import com.lanvalix.model.vo.filter.NearbyFilter;
import com.lanvalix.model.vo.filter.TimeFilter;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.location.LocationPrivacyType;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.privilege.PrivilegeAvatarInfo;
import com.lanvalix.model.vo.user.FeedFidInfo;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.model.vo.user.VerifyAccountType;

import java.util.List;

public class MeService {
	/**
	 * Per-user counters and caches shared as static state; clear resets several of them.
	 */
	protected static long followerCount = 0;
	protected static long fansCount = 0;
	protected static long consumeCoinNum;
	protected static long receiveDiamond;
	protected static List<FeedFidInfo> circleImagsCache = null;
	protected static List<String> photoWallNoFaceCache = null;
	protected static List<String> photoWallCache = null;
	protected static long userIdCache =0;
	protected static boolean hasPayed;
	protected static List<VerifyAccountType> verifyAccountTypesCache=null;
	protected static Title nobleTitle=null;
	protected static List<String> userLanguagesCache=null;
	protected static List<UserLabel> userLabelsCache=null;
	protected static long userMicoCoin=0;
	protected static boolean signVj=false;
	protected static PrivilegeAvatarInfo privilegeAvatarInfo=null;

	public static final String FILTER_GENDAR = "FILTER_GENDAR";
	public static final String FILTER_TIME = "FILTER_TIME";
	public static final String FILTER_AGE = "FILTER_AGE";
	public static final String LABEL_FILTER_GENDAR = "LABEL_FILTER_GENDAR";
	
	public static final String LOCATION_PRIVACY = "LOCATION_PRIVACY";
	public static void setLocationPrivacyType(LocationPrivacyType type) {
		SettingService.setSetting(LOCATION_PRIVACY, String.valueOf(type.value()));	
	}
	
	public static LocationPrivacyType getLocationPrivacyType() {
		// Without a login the privacy is reported as UNKNOWN and nothing is read or written.
		if(!UserPref.isLogined()) {
			return LocationPrivacyType.UNKNOWN;
		}
		
		LocationPrivacyType ret = LocationPrivacyType.PUBLIC;
		String privacyTypeObj = SettingService.getSetting(LOCATION_PRIVACY);

		// An empty setting is filled with PUBLIC at once, so later reads find a stored value.
		if(Utils.isEmptyString(privacyTypeObj)) {
			setLocationPrivacyType(ret);
		} else {
			try {
				// Integer.parseInt throws NumberFormatException on non-numeric text; the catch
				// leaves ret as PUBLIC.
				ret = LocationPrivacyType.valueOf(Integer.parseInt(privacyTypeObj));
			} catch (Exception e) {
				Ln.e(e);
				setLocationPrivacyType(ret);
			}
			
			// A stored value that maps to UNKNOWN is rewritten as PUBLIC and saved.
			if(LocationPrivacyType.UNKNOWN == ret) {
				ret = LocationPrivacyType.PUBLIC;
				setLocationPrivacyType(ret);
			} 
		}
		
		return ret;
	}
	
	/**
	 * 根据不同条件，获取 不同筛选 条件
	 */
	public static LabelFilter getLabelFilter() {
		LabelFilter labelFilter = new LabelFilter();
		Gendar gendar = getLabelFilterGendar();
		labelFilter.gendar = gendar;
		return labelFilter;
	}

	public static void setLabelFilter(LabelFilter labelFilter) {
		// A null gender is stored as Gendar.All.
		Gendar gendar = labelFilter.gendar;
		if (Utils.isNull(gendar)) {
			gendar = Gendar.All;
		}
		setLabelFilterGendar(gendar);
	}

	public static NearbyFilter getNearbyFilter() {
		NearbyFilter nearbyFilter = new NearbyFilter();
		Gendar gendar = getFilterGendar();
		TimeFilter timeFilter = getTimeFilter();
		AgeFilter ageFilter = getAgeFilter();
		nearbyFilter.gendar = gendar;
		nearbyFilter.timeFilter = timeFilter;
		nearbyFilter.ageFilter = ageFilter;
		return nearbyFilter;
	}

	public static void setNearbyFilter(NearbyFilter nearbyFilter) {
		// Null parts fall back to All, AGE_ALL and LESS_THAN_THREE_DAY. The age and time defaults
		// match what getAgeFilter and getTimeFilter return for an empty setting.
		Gendar gendar = nearbyFilter.gendar;
		if (Utils.isNull(gendar)) {
			gendar = Gendar.All;
		}

		AgeFilter ageFilter = nearbyFilter.ageFilter;
		if (Utils.isNull(ageFilter)) {
			ageFilter = AgeFilter.AGE_ALL;
		}

		TimeFilter timeFilter = nearbyFilter.timeFilter;
		if (Utils.isNull(timeFilter)) {
			timeFilter = TimeFilter.LESS_THAN_THREE_DAY;
		}

		setFilterGendar(gendar);
		setTimeFilter(timeFilter);
		setAgeFilter(ageFilter);
	}
	
	private static Gendar getFilterGendar() {
		Gendar gendar = Gendar.All;
		String gendarObj = SettingService.getSetting(FILTER_GENDAR);
		// With no stored choice, the default is the opposite of the user's own gender, so a Male
		// user gets Female. Other genders, or a user that fails Utils.ensureNotNull, give All, and
		// this default is not written back.
		if (Utils.isEmptyString(gendarObj)) {
			UserInfo userinfo = getThisUser();
			if (Utils.ensureNotNull(userinfo)) {
				Gendar gendar_this = userinfo.getGendar();
				if (Gendar.Male == gendar_this) {
					return Gendar.Female;
				} else if (Gendar.Female == gendar_this) {
					return Gendar.Male;
				} else {
					return gendar;
				}
			}

		} else {
			// The stored string is expected to be a decimal integer, as written by
			// setFilterGendar. Integer.parseInt throws NumberFormatException for anything else.
			gendar = Gendar.valueOf(Integer.parseInt(gendarObj));
		}
		return gendar;
	}

	private static void setFilterGendar(Gendar gendar) {
		SettingService.setSetting(FILTER_GENDAR, Integer.toString(gendar.value()));
	}
	
	private static TimeFilter getTimeFilter() {
		TimeFilter timeFilter = TimeFilter.LESS_THAN_THREE_DAY;
		String timeFilterObj = SettingService.getSetting(FILTER_TIME);;
		if (Utils.isEmptyString(timeFilterObj)) {
			timeFilter = TimeFilter.LESS_THAN_THREE_DAY;
		} else {
			timeFilter = TimeFilter.valueOf(Integer.parseInt(timeFilterObj));
		}
		return timeFilter;
	}

	private static void setTimeFilter(TimeFilter timeFilter) {
		SettingService.setSetting(FILTER_TIME, Integer.toString(timeFilter.value()));
	}
	
	private static AgeFilter getAgeFilter() {
		AgeFilter ageFilter = AgeFilter.AGE_ALL;
		String timeAgeFilterObj = SettingService.getSetting(FILTER_AGE);;
		if (Utils.isEmptyString(timeAgeFilterObj)) {
			ageFilter = AgeFilter.AGE_ALL;
		} else {
			ageFilter = AgeFilter.valueOf(Integer.parseInt(timeAgeFilterObj));
		}
		return ageFilter;
	}
	
	private static void setAgeFilter(AgeFilter ageFilter) {
		SettingService.setSetting(FILTER_AGE, Integer.toString(ageFilter.value()));
	}
	
	private static Gendar getLabelFilterGendar() {
		Gendar gendar = Gendar.All;
		String gendarObj = SettingService.getSetting(LABEL_FILTER_GENDAR);
		// Uses the same opposite-gender default as getFilterGendar but under its own key, so the
		// label and nearby filters are stored independently.
		if (Utils.isEmptyString(gendarObj)) {
			UserInfo userinfo = getThisUser();
			if (Utils.ensureNotNull(userinfo)) {
				Gendar gendar_this = userinfo.getGendar();
				if (Gendar.Male == gendar_this) {
					return Gendar.Female;
				} else if (Gendar.Female == gendar_this) {
					return Gendar.Male;
				} else {
					return gendar;
				}
			}
		} else {
			gendar = Gendar.valueOf(Integer.parseInt(gendarObj));
		}
		return gendar;
	}

	private static void setLabelFilterGendar(Gendar gendar) {
		SettingService.setSetting(LABEL_FILTER_GENDAR, Integer.toString(gendar.value()));
	}


	private static LocationVO myLocation = null;
	public static LocationVO getMyLocation(String localeLanguage){
		// When lock-locate is enabled, a stored locked location overrides the device location; if
		// none is stored, the normal path is used.
		if(AppConstants2.isLockLocateEnabled()) {
			LocationVO locateLocation = LocationPref.getLockedLocate();
			if(!(Utils.isNull(locateLocation))) {
				return locateLocation;
			}
		}

		// The device location is read from DeviceInfoPref once and kept in memory. setMyLocation
		// updates both the memory copy and DeviceInfoPref, and ignores a null location.
		if (Utils.isNull(myLocation)) {
			myLocation = DeviceInfoPref.getLocalLocation();
		}

		return myLocation;
	}

	public static void setMyLocation(LocationVO location) {
		if (!Utils.isNull(location)) {
			myLocation = location;
			DeviceInfoPref.setLocalLocation(location);
		}
	}

	private static long thisUid = 0;
	public static long getMeUid() {
		// Zero counts as not yet loaded, so UserPref is asked again on each call until it returns
		// a nonzero uid.
		if (Utils.isZeroLong(thisUid)) {
			thisUid = UserPref.getUID();
		}
		
		return thisUid;
	}

	public static String getMeUserName() {
		UserInfo userinfo = getThisUser();
		return Utils.ensureNotNull(userinfo) ? userinfo.getDisplayName() : null;
	}

	public static String getMeAvatar() {
		UserInfo userinfo = getThisUser();
		return Utils.isNotNull(userinfo) ? userinfo.getAvatar() : null;
	}

	public static int getMeUserGrade() {
		int grade = 0;
		UserInfo userinfo = getThisUser();
		if (Utils.isNotNull(userinfo)) {
			grade = userinfo.getUserGrade();
		}
		return grade;
	}

	public static boolean isMe(long uid) {
		return getMeUid() == uid;
	}
	
	public static boolean isMeTheGendar(Gendar gendar) {
		UserInfo userinfo = getThisUser();
		// False when the user record or the given gender is null.
		if (!Utils.isNull(userinfo) && !Utils.isNull(gendar)
				&& gendar == userinfo.getGendar()) {
			return true;
		}
		return false;
	}

	public static void setThisUser(UserInfo user) {
		UserInfoStore.saveUserInfo(user, true);
	}
	
	public static UserInfo getThisUser() {
		// The user record is looked up by the cached uid on each call, not held in a field.
		return UserInfoStore.getUserInfo(getMeUid());
	}

	public static void clear() {
		// Resetting thisUid makes the next getMeUid reload the uid from UserPref.
		thisUid = 0;
		userIdCache = 0;
		verifyAccountTypesCache = null;
		userLanguagesCache = null;
		userLabelsCache = null;
		userMicoCoin = 0;
		photoWallCache = null;
		circleImagsCache = null;
		hasPayed = true;
	}
}
