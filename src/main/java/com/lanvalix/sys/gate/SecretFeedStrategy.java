/*
 * Holds the secret-feed configuration in static fields, loaded from a JSON string kept in
 * preferences. saveStrategy stores new JSON and reloads it, while canViewSecretFeed loads lazily
 * when no prices are held yet. The gender limit and price list gate viewing, and the grade limit
 * feeds isGradeAllowed and the limit description.
 */
package com.lanvalix.sys.gate;

import com.lanvalix.R;
import com.lanvalix.common.json.JsonWrapper;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.basic.BasicPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * Description:
 * 密语配置
 * ================================================
 */
public class SecretFeedStrategy extends BasicPref {

    /**
     * Shared mutable list returned directly by getPrices; it is refilled in place only on a
     * successful load.
     */
    private static List<Integer> prices = new ArrayList<Integer>();

    private static int pubLimit = 0;
    private static int gradeLimit = 0;

    public static List<Integer> getPrices() {
        return prices;
    }

    public static boolean isGenderAllowed() {
        // pubLimit is read as a Gendar code; Gendar.All admits everyone, any other value must
        // match the user's gender.
        Gendar gendar = Gendar.valueOf(pubLimit);
        if (Gendar.All == gendar) {
            return true;
        }
        return MeService.isMeTheGendar(gendar);
    }

    public static boolean isGradeAllowed() {
        return MeService.getMeUserGrade() >= gradeLimit;
    }

    public static boolean canViewSecretFeed() {
        // An empty list triggers a reload from preferences; if loading still yields no prices,
        // viewing stays disallowed.
        if(Utils.isEmptyCollection(prices)) {
            loadStrategy();
        }
        return isGenderAllowed() && !Utils.isEmptyCollection(prices);
    }

    public static String getFeedTip() {
        String tip = ResourceUtils.getString(R.string.string_secret_feed_all_tip);

        Gendar gendar = Gendar.valueOf(pubLimit);
        // The female-specific tip appears only when the limit is Female and the current user is
        // female.
        if (Gendar.Female == gendar && MeService.isMeTheGendar(gendar)) {
            tip = ResourceUtils.getString(R.string.string_secret_feed_female_tip);
        }

        return tip;
    }

    public static String getGradeLimitDesc() {
        return ResourceUtils.formatString(R.string.string_secret_feed_grade_limit_desc, gradeLimit) + " "
                + ResourceUtils.formatString(R.string.string_secret_feed_grade_limit_current_desc,
                MeService.getMeUserGrade());
    }

    public static void saveStrategy(JsonWrapper jsonObject) {
        saveString("FeedSecretStrategy", "FEED_PRICE", jsonObject.toString());
        loadStrategy();
    }

    private static boolean loadStrategy() {
        String recordStr = getString("FeedSecretStrategy", "FEED_PRICE", "");
        try {
            JsonWrapper root = new JsonWrapper(recordStr);
            if (root.isNotNull()) {
                JsonWrapper priceJson = root.getNode("price");
                List<Integer> priceList = new ArrayList<>();
                if (!priceJson.isNull()) {
                    int priceCount = priceJson.size();
                    for (int i = 0; i < priceCount; i++) {
                        int one = priceJson.getArrayNodeIntValue(i);
                        // Zero prices are dropped. Example: price [0, 10, 20] stores [10, 20];
                        // price [0] yields an empty list, so nothing is updated.
                        if (!Utils.isZero(one)) {
                            priceList.add(one);
                        }
                    }
                }
                // Make sure we have at least one feed cost!
                if (!Utils.isEmptyCollection(priceList)) {
                    // Limits and prices change only together, so a config without a usable price
                    // keeps the previously loaded values.
                    pubLimit = root.getInt("pubLimit");
                    gradeLimit = root.getInt("gradeLimit");

                    prices.clear();
                    prices.addAll(priceList);


                    return true;
                }
            }
        } catch (Throwable e) {
            // Parsing errors are logged and reported as false, leaving the current state
            // unchanged.
            Ln.e(e);
        }
        return false;
    }

}
