/*
 * Keeps the signed-in user's bound social accounts as one JSON object in per-user preferences:
 * saveBindInfos writes the whole map, and getBindInfos reads it back as BindInfo rows tagged with
 * the current uid.
 */
package base.sys.utils;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.model.pref.user.UserPreferences;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.info.BindInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's bound social accounts, as the server last sent them (social type, a
 * LoginType value, to the account's id there).
 */
public class BindInfoUtils {

    private static final String SOCIAL_BINDS = "SOCIAL_BINDS";

    public static void saveBindInfos(Map<String, String> binds) {
        // Each save replaces the stored set whole; for example {"6": "abc"} later reads back as
        // one row of type 6 with id "abc".
        UserPreferences.saveStringUserKey(SOCIAL_BINDS, new JSONObject(binds).toString());
    }

    public static List<BindInfo> getBindInfos() {
        List<BindInfo> bindInfos = new ArrayList<>();
        try {
            // With nothing stored, the "{}" default gives an empty list.
            JSONObject binds = new JSONObject(UserPreferences.getStringUserKey(SOCIAL_BINDS, "{}"));
            Iterator<String> types = binds.keys();
            while (types.hasNext()) {
                String type = types.next();
                // A non-numeric key throws here, and the catch below returns the rows built so
                // far.
                bindInfos.add(new BindInfo(MeService.getMeUid(), Integer.parseInt(type), binds.optString(type)));
            }
        } catch (Exception e) {
            Ln.e(e);
        }
        return bindInfos;
    }
}
