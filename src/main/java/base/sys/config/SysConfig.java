package base.sys.config;

import base.sys.config.model.SysConfigInfo;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.ad.richnative.RichNativeAd;
import com.lanvalix.md.image.bg.utils.ImageBgType;
import com.lanvalix.model.pref.user.ManagerPref;
import com.lanvalix.model.vo.info.OptInfo;
import com.lanvalix.net.api.RichAdApi;

import org.json.JSONObject;

/**
 * The configuration the server sends the app, as the screens read it (the values are kept in
 * ManagerPref).
 */
public class SysConfig {

    /**
     * The launch screen's promotion image and link; null when none is configured.
     */
    public static OptInfo getOptInfo() {
        return ManagerPref.getKittyLoadOptConfig();
    }

    /**
     * Keeps the server's rich ad of a placement (its JSON) for the loads within the request interval.
     */
    public static void saveCachedAd(String placementId, String adJson) {
        ManagerPref.saveManagerString("RichNativeAd" + placementId, adJson);
    }

    /**
     * Fills the ad from the cached rich ad of its placement; false when none is cached.
     */
    public static boolean restoreCachedAd(RichNativeAd richNativeAd) {
        String adJson = ManagerPref.getManagerString("RichNativeAd" + richNativeAd.placementId);
        if (Utils.isEmptyString(adJson)) {
            return false;
        }
        try {
            RichAdApi.fillAd(richNativeAd, new JSONObject(adJson));
            return true;
        } catch (Throwable e) {
            Ln.e(e);
            return false;
        }
    }

    /**
     * The server's display settings (ManagerPref "SysConfigInfo", JSON); null until they came.
     */
    public static SysConfigInfo getConfig() {
        String json = ManagerPref.getManagerString("SysConfigInfo");
        if (Utils.isEmptyString(json)) {
            return null;
        }
        try {
            SysConfigInfo info = new SysConfigInfo();
            info.coinIcon = new JSONObject(json).optString("coinIcon");
            return info;
        } catch (Throwable e) {
            Ln.e(e);
            return null;
        }
    }

    /**
     * The coin icon; null until the settings came.
     */
    public static SysConfigData.CoinConfig getCoinConfig() {
        SysConfigInfo info = getConfig();
        if (Utils.isNull(info)) {
            return null;
        }
        SysConfigData.CoinConfig config = new SysConfigData.CoinConfig();
        config.icon = info.coinIcon;
        return config;
    }

    /**
     * The coin screens' pictures ("coinIcon", "emptyIcon"); empty until the settings came.
     */
    public static SysConfigData.IconConfig getIconConfig() {
        SysConfigData.IconConfig config = new SysConfigData.IconConfig();
        try {
            JSONObject json = new JSONObject(ManagerPref.getManagerString("SysConfigInfo"));
            config.coinIcon = json.optString("coinIcon");
            config.emptyIcon = json.optString("emptyIcon");
        } catch (Throwable e) {
            config.coinIcon = "";
            config.emptyIcon = "";
        }
        return config;
    }

    public static SysConfigData.ColorConfig getColorConfig() {
        SysConfigData.ColorConfig config = new SysConfigData.ColorConfig();
        config.expenseColor = R.color.bill_expense;
        config.incomeColor = R.color.bill_income;
        return config;
    }

    /**
     * The background the server recommends for the kind (its display settings); "" when none.
     */
    public static String getChatBgUrl(ImageBgType type) {
        String json = ManagerPref.getManagerString("SysConfigInfo");
        if (Utils.isEmptyString(json)) {
            return "";
        }
        try {
            return new JSONObject(json).optString(type.configKey);
        } catch (Throwable e) {
            Ln.e(e);
            return "";
        }
    }
}
