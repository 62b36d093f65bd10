/*
 * Parses the server's update-check reply into an ApkUpdateInfo and saves it through ApkUpdatePref.
 * The Result carries only the sender and no update data, so the update itself is read from what
 * ApkUpdatePref keeps.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.update.ApkUpdateInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.sys.update.ApkUpdatePref;

import org.json.JSONObject;

/**
 * Reply to AccountApi.checkApkUpdate: the update the server offers, kept in ApkUpdatePref (which
 * posts ApkUpdateEvent).
 */
public class ApkUpdateCheckHandler extends ApiResultHandler<ApkUpdateCheckHandler.Result> {

    public ApkUpdateCheckHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // Each field is read with optString or optLong, so a key missing from the reply becomes an
        // empty string or 0 and the parse does not fail. The JSON key is md5 while the setter
        // names it ApkMd5.
        ApkUpdateInfo info = new ApkUpdateInfo();
        info.setCurrentVersionName(json.optString("currentVersionName"));
        info.setOptionVersionCode(json.optLong("optionVersionCode"));
        info.setOptionVersionName(json.optString("optionVersionName"));
        info.setForceVersionCode(json.optLong("forceVersionCode"));
        info.setForceVersionName(json.optString("forceVersionName"));
        info.setApkMd5(json.optString("md5"));
        info.setFeature(json.optString("feature"));
        info.setInnerUrl(json.optString("innerUrl"));
        info.setOfficalUrl(json.optString("officalUrl"));
        info.setApkSize(json.optLong("size"));
        ApkUpdatePref.saveApkUpdateInfo(info);
    }

    public static class Result extends NetResult {
        public Result(Object sender) {
            super(sender);
        }
    }
}
