/*
 * Stores one user's extended profile in a single preference group named by USER_EXTEND_PREF,
 * through the save/get helpers inherited from UidPref. It covers feed images, photo walls, base
 * info, profile extras, coin counters, grades and title. Lists are written as their toString()
 * text and parsed back with JsonWrapper. Aggregate setters such as setUserExtend, setUserCounter
 * and setUserGradeExtend split a value object into separate keys. Getters rebuild enums and
 * objects from the stored codes, or return defaults such as 0, "" or "[]" when a key was never
 * written.
 */
package com.lanvalix.model.pref.extend;

import com.lanvalix.common.json.JsonWrapper;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.basic.UidPref;
import com.lanvalix.model.vo.feed.FeedType;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.user.AudioIntroInfo;
import com.lanvalix.model.vo.user.FeedFidInfo;
import com.lanvalix.model.vo.user.UserCounter;
import com.lanvalix.model.vo.user.UserCurrentPlace;
import com.lanvalix.model.vo.user.UserExtend;
import com.lanvalix.model.vo.user.UserGradeExtend;
import com.lanvalix.model.vo.user.UserRelationShip;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and key constants, so the stored entries are its only state and no
 * instance is needed.
 */
public class MeExtendPref extends UidPref {

	/**
	 * Group name passed as the first argument of every save and get call in this class; changing
	 * it, or any key string below, makes previously stored values unreachable.
	 */
	private static final String USER_EXTEND_PREF = "USER_EXTEND_PREF";

	//cir images
	private static final String USER_CIRCLEIMGS = "USER_CIRCLEIMGS_WITH_TYPE";
	/**
	 * Key for the photo wall list written by setPhotoWall and parsed by getPhotoWall.
	 */
	private static final String PHOTO_WALL_V2 = "PHOTO_WALL_V2";
	/**
	 * Key for the second photo list, kept apart from PHOTO_WALL_V2 and cleared on its own by
	 * clearPhotoWallNoFace.
	 */
	private static final String TAG_ME_PHOTO_WALL_NO_FACE = "TAG_ME_PHOTO_WALL_NO_FACE";

	//base info
	private static final String TAG_USER_ID = "TAG_USER_ID";
	private static final String TAG_STATUS = "TAG_STATUS";
	/**
	 * Separate key from TAG_STATUS, so setUserTestStatus and setStatus never overwrite each other.
	 */
	private static final String TEST_TAG_USER_STATUS = "TEST_TAG_USER_STATUS";
	private static final String TAG_USER_LABEL = "TAG_USER_LABEL";
	private static final String TAG_USER_LANGUAGE = "TAG_USER_LANGUAGE";
	private static final String TAG_VERIFY_ACCOUNT_TYPE = "TAG_VERIFY_ACCOUNT_TYPE";
	private static final String TAG_VIP_END_TIME = "TAG_VIP_END_TIME";
	private static final String TAG_HAS_PAYED = "TAG_HAS_PAYED";
	/**
	 * The key text is used exactly as spelled; values already saved are found only under this
	 * spelling.
	 */
	private static final String TAG_USER_LAST_FFED_TYPE = "TAG_USER_LAST_FFED_TYPE";
    private static final String TAG_ME_COUNTRY = "TAG_ME_COUNTRY";
    private static final String TAG_ME_IS_CHARMING_ID = "TAG_ME_IS_CHARMING_ID";

	//userextend
	private static final String TAG_USER_RELATIONSHIP_ME = "TAG_USER_RELATIONSHIP_ME";
	private static final String TAG_CURRENT_PLACE = "TAG_CURRENT_PLACE";
	private static final String TAG_LIVED_PLACE = "TAG_LIVED_PLACE";
	/**
	 * Backs setFlag and getFlag, which hold the region flag taken from UserExtend.
	 */
	private static final String TAG_FLAF = "TAG_FLAF";
	private static final String TAG_AUDIO_INTRO = "TAG_AUDIO_INTRO";
	private static final String TAG_CIRCLE_BG = "TAG_CIRCLE_BG";

	//counter
	private static final String TAG_MICO_COIN = "TAG_MICO_COIN";
	private static final String TAG_CIRCLE_COUNT = "TAG_CIRCLE_COUNT";

	private static final String TAG_DIAMOND = "TAG_DIAMOND";

	//title
	private static final String TAG_NOBLE_TITLE = "TAG_NOBLE_TITLE";

	//user grade
	private static final String TAG_USER_GRADE = "TAG_USER_GRADE";
	private static final String TAG_USER_SCORE = "TAG_USER_SCORE";
	private static final String TAG_CURRENT_USER_GRADE_SCORE = "TAG_CURRENT_USER_GRADE_SCORE";
	private static final String TAG_NEXT_USER_GRADE_SCORE = "TAG_NEXT_USER_GRADE_SCORE";
	private static final String TAG_ANCHOR_GRADE = "TAG_ANCHOR_GRADE";
	private static final String TAG_ANCHOR_SCORE = "TAG_ANCHOR_SCORE";
	private static final String TAG_CURRENT_ANCHOR_GRADE_SCORE = "TAG_CURRENT_ANCHOR_GRADE_SCORE";
	private static final String TAG_NEXT_ANCHOR_GRADE_SCORE = "TAG_NEXT_ANCHOR_GRADE_SCORE";
	private static final String TAG_WEALTH_GRADE = "TAG_WEALTH_GRADE";
	private static final String TAG_WEALTH_SCORE = "TAG_WEALTH_SCORE";
	private static final String TAG_CURRENT_WEALTH_GRADE_SCORE = "TAG_CURRENT_WEALTH_GRADE_SCORE";
	private static final String TAG_NEXT_WEALTH_GRADE_SCORE = "TAG_NEXT_WEALTH_GRADE_SCORE";
    private static final String TAG_GAME_COIN = "TAG_GAME_COIN";


	//*****************cir imgs
	public static void setCircleImgs(List<FeedFidInfo> circleImgs){
		// A null or empty list is stored as "", which getCircleImgs reads back as an empty list.
		// Otherwise the list text is stored, and the reader expects a JSON array of objects with
		// type, createTime, isPay and fid fields.
		saveStringUid(USER_EXTEND_PREF, USER_CIRCLEIMGS, !Utils.isEmptyCollection(circleImgs)?circleImgs.toString():"");
	}

	public static List<FeedFidInfo> getCircleImgs(){
		// Returns a new list that is never null; it is empty when nothing is stored, the text is
		// not an array, or parsing fails at the first entry.
		String value = getStringUid(USER_EXTEND_PREF, USER_CIRCLEIMGS, "");
		List<FeedFidInfo> circleImgs = new ArrayList<>();
		try {
			if(!Utils.isEmptyString(value)){
				JsonWrapper feedFidWrapper = new JsonWrapper(value);
				if(feedFidWrapper.isArray()){
					for(int i = 0, size = feedFidWrapper.size(); i < size; i++){
						JsonWrapper feedWrapper = feedFidWrapper.getArrayNode(i);
						// Null nodes are skipped, so one bad slot does not stop the entries after
						// it.
						if(Utils.isNull(feedWrapper) || feedWrapper.isNull()){
							continue;
						}

						Ln.d("parseBy:" + feedWrapper);

						//parse
						FeedType feedType = FeedType.which(feedWrapper.getInt("type"));
						long timestamp = feedWrapper.getLong( "createTime");
						boolean payed = feedWrapper.getBoolean("isPay");
						String fid = feedWrapper.get("fid");
						// Only these four feed types are kept. An entry whose code maps to any
						// other FeedType is read but dropped, so the result can be shorter than
						// the stored array.
						if(FeedType.IMAGE == feedType ||
								FeedType.MIXVIDEO == feedType ||
								FeedType.SECRET_VIDEO == feedType ||
								FeedType.SECRET_IMAGE == feedType){
							//set data
							FeedFidInfo feedFidInfo = new FeedFidInfo(fid, feedType,  payed, timestamp);
							circleImgs.add(feedFidInfo);
						}
					}
				}
			}
		}catch (Exception e){
			Ln.e(e);
		}

		return circleImgs;
	}


	//****************photo wall
	public static void setPhotoWall(List<String> photoWall){
		// Saves the list's toString() text; getPhotoWall parses that text back as a JSON array.
		saveStringUid(USER_EXTEND_PREF, PHOTO_WALL_V2, photoWall.toString());
	}

	public static List<String> getPhotoWall(){
		// Returns an empty list when the key is unset, the text is not an array, or parsing
		// throws.
		String value = getStringUid(USER_EXTEND_PREF, PHOTO_WALL_V2, "");
		List<String> photoWall = new ArrayList<>();
		try {
			if(!Utils.isEmptyString(value)){
				JsonWrapper jsonWrapper = new JsonWrapper(value);
				if(jsonWrapper.isArray()){
					for(int i = 0, size = jsonWrapper.size(); i < size; i++){
						photoWall.add(jsonWrapper.getArrayNodeValue(i));
					}
				}
			}
		}catch (Exception e){
			Ln.e(e);
		}

		return photoWall;
	}

	//****************photo wall no face
	public static void setPhotoWallNoFace(List<String> filter){
		// Stored as the list's toString() text and read back by getPhotoWallNoFace.
		saveStringUid(USER_EXTEND_PREF, TAG_ME_PHOTO_WALL_NO_FACE, filter.toString());
	}

	public static void clearPhotoWallNoFace(){
		// Writing "" makes getPhotoWallNoFace return an empty list.
		saveStringUid(USER_EXTEND_PREF, TAG_ME_PHOTO_WALL_NO_FACE, "");
	}

	public static List<String> getPhotoWallNoFace(){
		// Same parsing as getPhotoWall, applied to the TAG_ME_PHOTO_WALL_NO_FACE key.
		String value = getStringUid(USER_EXTEND_PREF, TAG_ME_PHOTO_WALL_NO_FACE, "");
		List<String> photoWall = new ArrayList<>();
		try {
			if(!Utils.isEmptyString(value)){
				JsonWrapper jsonWrapper = new JsonWrapper(value);
				if(jsonWrapper.isArray()){
					for(int i = 0, size = jsonWrapper.size(); i < size; i++){
						photoWall.add(jsonWrapper.getArrayNodeValue(i));
					}
				}
			}
		}catch (Exception e){
			Ln.e(e);
		}

		return photoWall;
	}

	//*************base info
	public static void setUserId(long userId){
		saveLongUid(USER_EXTEND_PREF, TAG_USER_ID, userId);
	}

	public static long getUserId(){
		// Returns 0 if no id was ever saved.
		return getLongUid(USER_EXTEND_PREF, TAG_USER_ID, 0);
	}

	public static void setStatus(int status){
		saveIntUid(USER_EXTEND_PREF, TAG_STATUS, status);
	}

	public static int getStatus(){
		return getIntUid(USER_EXTEND_PREF, TAG_STATUS, 0);
	}

	public static void setUserTestStatus(int status){
		saveIntUid(USER_EXTEND_PREF, TEST_TAG_USER_STATUS, status);
	}

	public static int getUserTestStatus(){
		return getIntUid(USER_EXTEND_PREF, TEST_TAG_USER_STATUS, 0);
	}

	public static void setUserLabels(String labels){
		// A null argument leaves the previously stored labels untouched rather than clearing them.
		if(!Utils.isNull(labels)){
			saveStringUid(USER_EXTEND_PREF, TAG_USER_LABEL, labels);
		}
	}

	public static String getUserLabels(){
		// Defaults to "[]" when unset, so callers always get array-shaped text.
		return getStringUid(USER_EXTEND_PREF, TAG_USER_LABEL, "[]");
	}

	public static void setUserLanguages(String languages){
		// A null argument keeps the old value, the same rule as setUserLabels.
		if(!Utils.isNull(languages)){
			saveStringUid(USER_EXTEND_PREF, TAG_USER_LANGUAGE, languages);
		}
	}

	public static String getUserLanguages(){
		return getStringUid(USER_EXTEND_PREF, TAG_USER_LANGUAGE, "[]");
	}

	public static void setVerifyAccountType(String type){
		if(!Utils.isNull(type)){
			saveStringUid(USER_EXTEND_PREF, TAG_VERIFY_ACCOUNT_TYPE, type);
		}
	}

	public static String getVerifyAccountType(){
		// Shares the "[]" default with the labels and languages getters, even though the value is
		// a type.
		return getStringUid(USER_EXTEND_PREF, TAG_VERIFY_ACCOUNT_TYPE, "[]");
	}

	public static void setVipEndTime(long endTime){
		saveLongUid(USER_EXTEND_PREF, TAG_VIP_END_TIME, endTime);
	}

	/**
	 * The stored long is autoboxed to Long, so the result is never null; it is 0 when unset.
	 */
	public static Long getVipEndTime(){
		return getLongUid(USER_EXTEND_PREF, TAG_VIP_END_TIME, 0);
	}

	public static void setHasPayed(boolean payed){
		saveBooleanUid(USER_EXTEND_PREF, TAG_HAS_PAYED, payed);
	}

	public static boolean getHasPayed(){
		return getBooleanUid(USER_EXTEND_PREF, TAG_HAS_PAYED, false);
	}

	//feed type
	public static void setLastFeedType(FeedType feedType){
		// A null type is stored as code 0, and getLastFeedType maps that back through
		// FeedType.which(0).
		saveIntUid(USER_EXTEND_PREF, TAG_USER_LAST_FFED_TYPE, Utils.ensureNotNull(feedType)?feedType.getCode():0);
	}

	public static FeedType getLastFeedType(){
		return FeedType.which(getIntUid(USER_EXTEND_PREF, TAG_USER_LAST_FFED_TYPE, 0));
	}

	public static void setUserExtend(UserExtend userExtend){
		// A null UserExtend writes nothing. Otherwise five keys are written, each with its own
		// null rule: the relationship keeps its old value, place and audio are reset to "", and
		// flag and circle background are stored as given.
		if(!Utils.isNull(userExtend)){
			setRelationShip(userExtend.getUserRelationShip());
			setAudioInfo(userExtend.getAudioIntroInfo());
			setCurrentPlace(userExtend.getUserCurrentPlace());
			setFlag(userExtend.getRegionFlag());
			setCircleBg(userExtend.getCircleBg());
		}
	}

	private static void setRelationShip(UserRelationShip relationShip){
		if(!Utils.isNull(relationShip)){
			// Only the numeric code is saved; getRelationShip maps it back with
			// UserRelationShip.which, using 0 when unset.
			saveIntUid(USER_EXTEND_PREF, TAG_USER_RELATIONSHIP_ME, relationShip.code());
		}
	}

	public static UserRelationShip getRelationShip(){
		return  UserRelationShip.which(getIntUid(USER_EXTEND_PREF, TAG_USER_RELATIONSHIP_ME, 0));
	}

	private static void setCurrentPlace(UserCurrentPlace place){
		if(!Utils.isNull(place)){
			saveStringUid(USER_EXTEND_PREF, TAG_CURRENT_PLACE, place.toString());
		}else {
			// A null place overwrites the old entry with "" instead of keeping it.
			saveStringUid(USER_EXTEND_PREF, TAG_CURRENT_PLACE, "");
		}
	}

	public static UserCurrentPlace getCurrentPlace(){
		// Rebuilds the place from the stored text with UserCurrentPlace.getUserCurrentPlace; that
		// text is "" when unset or after a null place was saved.
		return UserCurrentPlace.getUserCurrentPlace(getStringUid(USER_EXTEND_PREF, TAG_CURRENT_PLACE, ""));
	}

	private static void setFlag(String flag){
		saveStringUid(USER_EXTEND_PREF, TAG_FLAF, flag);
	}

	public static String getFlag(){
		return getStringUid(USER_EXTEND_PREF, TAG_FLAF, "");
	}

	private static void setAudioInfo(AudioIntroInfo audioInfo){
		if(!Utils.isNull(audioInfo)){
			// Only audioIntroFid is kept, so getAudioInfo can restore just what
			// parseAudioIntroInfoStr derives from that one string.
			saveStringUid(USER_EXTEND_PREF, TAG_AUDIO_INTRO, audioInfo.audioIntroFid);
		}else{
			saveStringUid(USER_EXTEND_PREF, TAG_AUDIO_INTRO, "");
		}
	}

	public static AudioIntroInfo getAudioInfo(){
		return AudioIntroInfo.parseAudioIntroInfoStr(getStringUid(USER_EXTEND_PREF, TAG_AUDIO_INTRO, ""));
	}

	private static void setCircleBg(String circleBg){
		saveStringUid(USER_EXTEND_PREF, TAG_CIRCLE_BG, circleBg);
	}

	public static String getCircleBg(){
		return getStringUid(USER_EXTEND_PREF, TAG_CIRCLE_BG, "");
	}

	public static void setUserCounter(UserCounter counter){
		// A null counter writes nothing. Otherwise only the balance and circle count are copied;
		// diamonds and game coins have their own setters.
		if(!Utils.isNull(counter)){
			setMicoCoin(counter.getBalance());
			setCircleCount(counter.getCircleCount());
		}
	}

	public static void setMicoCoin(long micoCoin){
		// Logs each write at debug level alongside the save.
		Ln.d("setMicoCoin:" + micoCoin);
		saveLongUid(USER_EXTEND_PREF, TAG_MICO_COIN, micoCoin);
	}

	public static Long getMicoCoin(){
		// Reads 0 when unset and logs the value on every call.
		long coin = getLongUid(USER_EXTEND_PREF, TAG_MICO_COIN, 0);
		Ln.d("getMicoCoin:" + coin);
		return coin;
	}

	public static void setMeDiamond(long meDiamond){
		// Set only directly, never through setUserCounter.
		saveLongUid(USER_EXTEND_PREF, TAG_DIAMOND, meDiamond);
	}

	public static Long getMeDiamond(){
		return getLongUid(USER_EXTEND_PREF, TAG_DIAMOND, 0);
	}

	private static void setCircleCount(long circleCount){
		saveLongUid(USER_EXTEND_PREF, TAG_CIRCLE_COUNT, circleCount);
	}

	public static long getCircleCount(){
		return getLongUid(USER_EXTEND_PREF, TAG_CIRCLE_COUNT, 0);
	}

	public static void setUserGradeExtend(UserGradeExtend userGradeExtend){
		// A null argument writes nothing. Otherwise twelve keys are written, four each for the
		// user, anchor and wealth grades: the grade, the score, and the score values for the
		// current and next grade.
		if(!Utils.isNull(userGradeExtend)){
			//user grade related
			setUserGrade(userGradeExtend.getUserGrade());
			setUserScore(userGradeExtend.getUserScore());
			setCurrentUserGradeScore(userGradeExtend.getCurrentUserGradeScore());
			setNextUserGradeScore(userGradeExtend.getNextUserGradeScore());
			//anchor grade related
			setAnchorGrade(userGradeExtend.getAnchorGrade());
			setAnchorScore(userGradeExtend.getAnchorScore());
			setCurrentAnchorGradeScore(userGradeExtend.getCurrentAnchorGradeScore());
			setNextAnchorGradeScore(userGradeExtend.getNextAnchorGradeScore());
			//wealth grade related
			setWealthGrade(userGradeExtend.getWealthGrade());
			setWealthScore(userGradeExtend.getWealthScore());
			setCurrentWealthGradeScore(userGradeExtend.getCurrentWealthGradeScore());
			setNextWealthGradeScore(userGradeExtend.getNextWealthGradeScore());
		}
	}

	//user grade related
	public static void setUserGrade(int grade){
		saveIntUid(USER_EXTEND_PREF, TAG_USER_GRADE, grade);
	}

	public static int getUserGrade(){
		return getIntUid(USER_EXTEND_PREF, TAG_USER_GRADE, 0);
	}

	public static void setUserScore(int score){
		saveIntUid(USER_EXTEND_PREF, TAG_USER_SCORE, score);
	}

	public static int getUserScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_USER_SCORE, 0);
	}

	public static void setCurrentUserGradeScore(int currentScore){
		saveIntUid(USER_EXTEND_PREF, TAG_CURRENT_USER_GRADE_SCORE, currentScore);
	}

	public static int getCurrentUserGradeScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_CURRENT_USER_GRADE_SCORE, 0);
	}

	public static void setNextUserGradeScore(int nextScore){
		saveIntUid(USER_EXTEND_PREF, TAG_NEXT_USER_GRADE_SCORE, nextScore);
	}

	public static int getNextUserGradeScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_NEXT_USER_GRADE_SCORE, 0);
	}

	//anchor grade related
	public static void setAnchorGrade(int anchorGrade){
		saveIntUid(USER_EXTEND_PREF, TAG_ANCHOR_GRADE, anchorGrade);
	}

	public static int getAnchorGrade(){
		return getIntUid(USER_EXTEND_PREF, TAG_ANCHOR_GRADE, 0);
	}

	public static void setAnchorScore(int score){
		saveIntUid(USER_EXTEND_PREF, TAG_ANCHOR_SCORE, score);
	}

	public static int getAnchorScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_ANCHOR_SCORE, 0);
	}

	public static void setCurrentAnchorGradeScore(int currentScore){
		saveIntUid(USER_EXTEND_PREF, TAG_CURRENT_ANCHOR_GRADE_SCORE, currentScore);
	}

	public static int getCurrentAnchorGradeScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_CURRENT_ANCHOR_GRADE_SCORE, 0);
	}

	public static void setNextAnchorGradeScore(int nextScore){
		saveIntUid(USER_EXTEND_PREF, TAG_NEXT_ANCHOR_GRADE_SCORE, nextScore);
	}

	public static int getNextAnchorGradeScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_NEXT_ANCHOR_GRADE_SCORE, 0);
	}


	//wealth grade related
	public static void setWealthGrade(int wealthGrade){
		saveIntUid(USER_EXTEND_PREF, TAG_WEALTH_GRADE, wealthGrade);
	}

	public static int getWealthGrade(){
		return getIntUid(USER_EXTEND_PREF, TAG_WEALTH_GRADE, 0);
	}

	public static void setWealthScore(int score){
		saveIntUid(USER_EXTEND_PREF, TAG_WEALTH_SCORE, score);
	}

	public static int getWealthScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_WEALTH_SCORE, 0);
	}

	public static void setCurrentWealthGradeScore(int currentScore){
		saveIntUid(USER_EXTEND_PREF, TAG_CURRENT_WEALTH_GRADE_SCORE, currentScore);
	}

	public static int getCurrentWealthGradeScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_CURRENT_WEALTH_GRADE_SCORE, 0);
	}

	public static void setNextWealthGradeScore(int nextScore){
		saveIntUid(USER_EXTEND_PREF, TAG_NEXT_WEALTH_GRADE_SCORE, nextScore);
	}

	public static int getNextWealthGradeScore(){
		return getIntUid(USER_EXTEND_PREF, TAG_NEXT_WEALTH_GRADE_SCORE, 0);
	}

	//user title
	public static void setUserNobleTitle(Title title){
		// Saves only the title's int code.
		saveIntUid(USER_EXTEND_PREF, TAG_NOBLE_TITLE, title.code);
	}

	public static Title getUserNobleTitle(){
		// Falls back to the Civilians code when no title was saved, then maps the int back with
		// Title.valueOf.
		return Title.valueOf(getIntUid(USER_EXTEND_PREF, TAG_NOBLE_TITLE, Title.Civilians.code));
	}

    /**
     * Whether the user has paid once (the first-pay offer is then no longer shown).
     */
    public static boolean isFirstPayDone() {
        // The key is an inline literal, not a constant, and must match the one in setFirstPayDone
        // exactly.
        return getBooleanUid(USER_EXTEND_PREF, "TAG_FIRST_PAY_DONE", false);
    }

    public static void setFirstPayDone() {
        // Only ever writes true; no method here sets the flag back to false.
        saveBooleanUid(USER_EXTEND_PREF, "TAG_FIRST_PAY_DONE", true);
    }

    //game coin
    public static void setGameCoin(long gameCoin){
		// Stored separately from the coin balance written by setMicoCoin.
		saveLongUid(USER_EXTEND_PREF, TAG_GAME_COIN, gameCoin);
	}

    public static long getGameCoin(){
	    return getLongUid(USER_EXTEND_PREF, TAG_GAME_COIN, 0);
    }

    public static String getMeCountry(){
        // Returns "" when no country has been saved.
        return getStringUid(USER_EXTEND_PREF, TAG_ME_COUNTRY, "");
    }

    public static void saveMeCountry(String country){
        saveStringUid(USER_EXTEND_PREF, TAG_ME_COUNTRY, country);
    }

    public static boolean getIsCharmingId() {
        // Defaults to false when saveIsCharmingId has never been called.
        return getBooleanUid(USER_EXTEND_PREF, TAG_ME_IS_CHARMING_ID, false);
    }

    public static void saveIsCharmingId(boolean isCharmingId) {
        saveBooleanUid(USER_EXTEND_PREF, TAG_ME_IS_CHARMING_ID, isCharmingId);
    }

	//***************pref end*****************//
}
