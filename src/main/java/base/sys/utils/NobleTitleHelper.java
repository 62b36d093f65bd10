package base.sys.utils;

import com.lanvalix.common.json.JsonWrapper;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.user.FeedFidInfo;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.model.vo.user.VerifyAccountType;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's own data beyond MeService (MeInfoUtils is the same class): MeService's
 * per-user caches are filled here.
 */
public class NobleTitleHelper extends MeService {

    /**
     * The photo wall's fids.
     */
    public static List<String> getPhotoFids() {
        return MeExtendPref.getPhotoWall();
    }

    /**
     * Fids of the photos and avatars that failed review.
     */
    public static List<String> getUnavailableFids() {
        return MeExtendPref.getPhotoWallNoFace();
    }

    /**
     * The account status code (see UserStatus).
     */
    public static int getUserStatusValue() {
        return MeExtendPref.getStatus();
    }

    /**
     * The names of the user's labels (tags), as stored with the profile.
     */
    public static List<String> getTags() {
        List<String> tags = new ArrayList<>();
        for (UserLabel label : getUserLabels()) {
            tags.add(label.getName());
        }
        return tags;
    }

    /**
     * The user's interests are their labels.
     */
    public static List<String> getInterests() {
        return getTags();
    }

    /**
     * Keeps the noble title a server reply gave the user.
     */
    public static void updateNobleTitle(Title title) {
        MeExtendPref.setUserNobleTitle(title);
    }

    /**
     * The first-pay offer is for users who have not paid yet.
     */
    public static boolean shouldHideFirstPay() {
        return MeExtendPref.isFirstPayDone();
    }

    /**
     * The user's labels, ids and names (the label editor's starting point).
     */
    public static List<UserLabel> getUserLabels() {
        List<UserLabel> labels = new ArrayList<>();
        JsonWrapper stored = new JsonWrapper(MeExtendPref.getUserLabels());
        for (int i = 0; i < stored.size(); i++) {
            labels.add(new UserLabel(stored.getArrayNode(i).getLong("lid"), stored.getArrayNode(i).get("name")));
        }
        return labels;
    }

    /**
     * The user's languages (locale codes).
     */
    public static List<String> getLanguages() {
        return strings(MeExtendPref.getUserLanguages());
    }

    /**
     * How the account is verified.
     */
    public static List<VerifyAccountType> getVerifyInfo() {
        return verifyTypes(MeExtendPref.getVerifyAccountType());
    }

    /**
     * The verified account kinds named in a JSON array.
     */
    public static List<VerifyAccountType> verifyTypes(String jsonArray) {
        List<VerifyAccountType> types = new ArrayList<>();
        for (String type : strings(jsonArray)) {
            for (VerifyAccountType one : VerifyAccountType.values()) {
                if (one.name().equals(type)) {
                    types.add(one);
                }
            }
        }
        return types;
    }

    /**
     * The pictures of the user's latest moments.
     */
    public static List<FeedFidInfo> getFeedInfo() {
        return MeExtendPref.getCircleImgs();
    }

    private static List<String> strings(String jsonArray) {
        List<String> strings = new ArrayList<>();
        JsonWrapper array = new JsonWrapper(jsonArray);
        for (int i = 0; i < array.size(); i++) {
            strings.add(array.getArrayNodeValue(i));
        }
        return strings;
    }

    /**
     * Keeps one more verified account kind.
     */
    public static void addVerifyInfo(VerifyAccountType type) {
        List<VerifyAccountType> types = getVerifyInfo();
        if (!types.contains(type)) {
            types.add(type);
        }
        JSONArray names = new JSONArray();
        for (VerifyAccountType verified : types) {
            names.put(verified.name());
        }
        MeExtendPref.setVerifyAccountType(names.toString());
    }
}
