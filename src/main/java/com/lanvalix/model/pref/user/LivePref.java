/*
 * Static getter and setter pairs persist live-streaming settings through accessors inherited from
 * UserPreferences. Each pair shares one private key string declared below. Getters pass a fallback
 * to the inherited read, so callers get a default until the matching setter has run. The price
 * setters also swap non-positive input for those defaults. Most settings use the UserKey
 * accessors, while the world message switch and the beauty strengths use the plain
 * saveBoolean/getBoolean and saveFloat/getFloat pairs, so a value is only visible to a getter from
 * the same accessor family.
 */
package com.lanvalix.model.pref.user;

import com.lanvalix.data.model.LiveMode;
import com.lanvalix.model.vo.live.ShareOption;

public class LivePref extends UserPreferences {

    /**
     * The key strings are the stored names, so changing a value orphans data saved under the old
     * string, while the constant names can change freely. Several values differ from their
     * constant names; for example, the eye, face and jaw keys end in RATIOS.
     */
    private static final String LIVE_RECORD_KEY = "live_record";
    private static final String LIVE_PREPARE_SHARE_PLATFROM = "LIVE_PREPARE_SHARE_PLATFROM";
    private static final String LIVE_PLACE_SELECT = "LIVE_PLACE_SELECT";
    private static final String LIVE_BEAUTY_SWITCH_IN_GAME_MODE = "LIVE_BEAUTY_SWITCH_IN_GAME_MODE";
    private static final String LIVE_DANMU_PRICE = "LIVE_DANMU_PRICE";
    private static final String LIVE_WORLDMSG_PRICE = "LIVE_WORLDMSG_PRICE";
    private static final String LIVE_SUPER_BARRAGE_PRICE = "LIVE_SUPER_BARRAGE_PRICE";
    private static final String LIVE_HAS_LINK_VIDEO = "LIVE_HAS_LINK_VIDEO";
    private static final String LIVE_MODE_SELECT = "LIVE_MODE_SELECT";
    private static final String LIVE_GAME_SELECT = "LIVE_GAME_SELECT";
    private static final String LIVE_GAME_ALMS_TRIGGER_LEVEL = "LIVE_GAME_ALMS_TRIGGER_LEVEL";
    private static final String LIVE_GAME_ALMS_AMOUNT = "LIVE_GAME_ALMS_AMOUNT";
    private static final String LIVE_TAB_SELECTED = "LIVE_TAB_SELECTED";
    private static final String LIVE_WORLD_MSG_SWITCH = "LIVE_WORLD_MSG_SWITCH";
    private static final String ST_BEAUTIFY_REDDEN_STRENGTH = "ST_BEAUTIFY_REDDEN_STRENGTH";
    private static final String ST_BEAUTIFY_SMOOTH_STRENGTH = "ST_BEAUTIFY_SMOOTH_STRENGTH";
    private static final String ST_BEAUTIFY_WHITEN_STRENGTH = "ST_BEAUTIFY_WHITEN_STRENGTH";
    private static final String ST_BEAUTIFY_ENLARGE_EYE_RATIO = "ST_BEAUTIFY_ENLARGE_EYE_RATIOS";
    private static final String ST_BEAUTIFY_SHRINK_FACE_RATIO = "ST_BEAUTIFY_SHRINK_FACE_RATIOS";
    private static final String ST_BEAUTIFY_SHRINK_JAW_RATIO = "ST_BEAUTIFY_SHRINK_JAW_RATIOS";
    private static final String LIVE_SUPER_RED_ENV_ENABLE = "LIVE_SUPER_RED_ENV_ENABLE";

    public static boolean isHaveLiveRecord() {
        // Stored as an int, so any positive value reads as true and a missing key falls back to 0,
        // giving false.
        return 0 < getIntUserKey(LIVE_RECORD_KEY, 0);
    }

    public static void saveHaveLiveRecord(boolean flag) {
        saveIntUserKey(LIVE_RECORD_KEY, flag ? 1 : 0);
    }

    public static int getLivePrepareSharePlatfrom() {
        // Until a platform is saved, this returns the FACEBOOK value from ShareOption.Platform.
        return getIntUserKey(LIVE_PREPARE_SHARE_PLATFROM, ShareOption.Platform.FACEBOOK.value);
    }

    public static void saveLivePrepareSharePlatfrom(int platform) {
        saveIntUserKey(LIVE_PREPARE_SHARE_PLATFROM, platform);
    }

    public static void saveLivePlaceSelected(boolean selected) {
        saveBooleanUserKey(LIVE_PLACE_SELECT, selected);
    }

    public static boolean getLivePlaceSelected() {
        // Defaults to true when nothing is stored, as the beauty switch below also does.
        return getBooleanUserKey(LIVE_PLACE_SELECT, true);
    }

    public static void setBeautySwitchInGameMode(boolean isOn) {
        saveBooleanUserKey(LIVE_BEAUTY_SWITCH_IN_GAME_MODE, isOn);
    }

    public static boolean getBeautySwitchInGameMode() {
        return getBooleanUserKey(LIVE_BEAUTY_SWITCH_IN_GAME_MODE, true);
    }

    public static void saveMsgTabSelected(int selected) {
        // Writes the same key that getLiveMsgTabSelected reads, despite the different method name.
        saveIntUserKey(LIVE_TAB_SELECTED, selected);
    }

    public static int getLiveMsgTabSelected() {
        // Returns -1 until saveMsgTabSelected has stored a value.
        return getIntUserKey(LIVE_TAB_SELECTED, -1);
    }

    public static void saveDanmuPrice(int data) {
        // Zero or negative input is replaced by DANMU_DEFAULT_PRICE, so saveDanmuPrice(0) stores
        // 10 and saveDanmuPrice(25) stores 25; the world message and super barrage setters follow
        // the same rule with their own defaults.
        saveIntUserKey(LIVE_DANMU_PRICE, data <= 0 ? DANMU_DEFAULT_PRICE : data);
    }

    public static int getDanmuPrice() {
        return getIntUserKey(LIVE_DANMU_PRICE, DANMU_DEFAULT_PRICE);
    }

    public static void saveWorldMsgPrice(int data) {
        // Example: saveWorldMsgPrice(-1) stores 1000, the WORLD_MESSAGE_DEFAULT_PRICE.
        saveIntUserKey(LIVE_WORLDMSG_PRICE, data <= 0 ? WORLD_MESSAGE_DEFAULT_PRICE : data);
    }

    public static int getWorldMsgPrice() {
        return getIntUserKey(LIVE_WORLDMSG_PRICE, WORLD_MESSAGE_DEFAULT_PRICE);
    }
    public static void saveSuperBarragePrice(int data) {
        saveIntUserKey(LIVE_SUPER_BARRAGE_PRICE, data <=0 ? SUPER_BARRAGE_PRICE :data);
    }
    public static int getSuperBarragePrice(){
         return   getIntUserKey(LIVE_SUPER_BARRAGE_PRICE, SUPER_BARRAGE_PRICE);
    }

    /**
     * 保存当前房间是否有link
     * @param has 是否有link
     */
    public static void saveIsCurrentRoomHasLink(boolean has){
        saveBooleanUserKey(LIVE_HAS_LINK_VIDEO,has);
    }

    //获取当前房间是否有link
    public static boolean getIsCurrentRoomHasLink(){
        return getBooleanUserKey(LIVE_HAS_LINK_VIDEO,false);
    }

    //直播模式
    public static int getLiveMode() {
        // Falls back to the value of LiveMode.Unknown when no mode has been saved.
        return getIntUserKey(LIVE_MODE_SELECT, LiveMode.Unknown.value());
    }

    public static void saveLiveMode(int data) {
        saveIntUserKey(LIVE_MODE_SELECT, data);
    }

    //游戏模式
    public static int getGameSelect() {
        // The game selection, alms trigger level and alms amount all default to 0 when unset, and
        // their setters store input unchanged.
        return getIntUserKey(LIVE_GAME_SELECT, 0);
    }

    public static void saveGameSelect(int data) {
        saveIntUserKey(LIVE_GAME_SELECT, data);
    }

    // 世界消息开关
    public static void saveWorldMsgSwitch(boolean on) {
        // Uses saveBoolean rather than saveBooleanUserKey, unlike the other switches here, so it
        // must be read with getBoolean, as getWorldMsgSwitch does.
        saveBoolean(LIVE_WORLD_MSG_SWITCH, on);
    }

    public static boolean getWorldMsgSwitch() {
        return getBoolean(LIVE_WORLD_MSG_SWITCH, false);
    }

    public static void saveAlmsTriggerLevel(int data) {
        saveIntUserKey(LIVE_GAME_ALMS_TRIGGER_LEVEL, data);
    }

    public static int getAlmsTriggerLevel() {
        return getIntUserKey(LIVE_GAME_ALMS_TRIGGER_LEVEL, 0);
    }

    public static void saveAlmsAmount(int data) {
        saveIntUserKey(LIVE_GAME_ALMS_AMOUNT, data);
    }

    public static int getAlmsAmount() {
        return getIntUserKey(LIVE_GAME_ALMS_AMOUNT, 0);
    }

    public static void saveBeautyRedden(float data) {
        // Beauty strengths are stored as given with no range check. The defaults are 0.1 for
        // redden, 0.5 for smooth and whiten, and 0 for eye, face and jaw.
        saveFloat(ST_BEAUTIFY_REDDEN_STRENGTH, data);
    }

    public static float getBeautyRedden() {
        return getFloat(ST_BEAUTIFY_REDDEN_STRENGTH, 0.1f);
    }

    public static void saveBeautySmooth(float data) {
        saveFloat(ST_BEAUTIFY_SMOOTH_STRENGTH, data);
    }

    public static float getBeautySmooth() {
        return getFloat(ST_BEAUTIFY_SMOOTH_STRENGTH, 0.5f);
    }

    public static void saveBeautyWhiten(float data) {
        saveFloat(ST_BEAUTIFY_WHITEN_STRENGTH, data);
    }

    public static float getBeautyWhiten() {
        return getFloat(ST_BEAUTIFY_WHITEN_STRENGTH, 0.5f);
    }

    public static void saveBeautyEye(float data) {
        saveFloat(ST_BEAUTIFY_ENLARGE_EYE_RATIO, data);
    }

    public static float getBeautyEye() {
        return getFloat(ST_BEAUTIFY_ENLARGE_EYE_RATIO, 0f);
    }

    public static void saveBeautyFace(float data) {
        saveFloat(ST_BEAUTIFY_SHRINK_FACE_RATIO, data);
    }

    public static float getBeautyFace() {
        return getFloat(ST_BEAUTIFY_SHRINK_FACE_RATIO, 0f);
    }

    public static void saveBeautyJaw(float data) {
        saveFloat(ST_BEAUTIFY_SHRINK_JAW_RATIO, data);
    }

    public static float getBeautyJaw() {
        return getFloat(ST_BEAUTIFY_SHRINK_JAW_RATIO, 0f);
    }

    /**
     * These defaults serve twice: as the fallback when a price key is unset, and as the substitute
     * for non-positive input in the price setters.
     */
    private static final int DANMU_DEFAULT_PRICE = 10;
    private static final int WORLD_MESSAGE_DEFAULT_PRICE = 1000;
    private static final int SUPER_BARRAGE_PRICE = 10;

    public static void saveSuperRedEnvSwitch(boolean isOn) {
        saveBooleanUserKey(LIVE_SUPER_RED_ENV_ENABLE, isOn);
    }
    public static boolean getSuperRedEnvSwitch() {
        // Defaults to false until saveSuperRedEnvSwitch stores a value.
        return getBooleanUserKey(LIVE_SUPER_RED_ENV_ENABLE, false);
    }
}
