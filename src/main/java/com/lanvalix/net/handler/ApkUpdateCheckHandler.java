package com.lanvalix.net.handler;

import com.lanvalix.model.vo.update.ApkUpdateInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.sys.update.ApkUpdatePref;

import org.json.JSONObject;

/**
 * Reply to AccountApi.checkApkUpdate: the update the server offers, kept in ApkUpdatePref (which
 * posts ApkUpdateEvent).
 */
public class ApkUpdateCheckHandler extends ApiBaseHandler {

    public ApkUpdateCheckHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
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
        new Result(sender, true, 0).post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
