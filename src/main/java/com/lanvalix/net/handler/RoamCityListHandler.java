package com.lanvalix.net.handler;

import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.model.vo.location.RoamCity;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to PasterApi.loadRoamCities: the cities users can roam to; the refresh time is saved so
 * that the next load waits a day.
 */
public class RoamCityListHandler extends ApiBaseHandler {

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0);
        result.cities = RoamHotCityHandler.parseCities(json.optJSONArray("cities"));
        ReqLimitPref.saveRefreshTime("REFRESH_ROAM_CITY");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public List<RoamCity> cities;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
