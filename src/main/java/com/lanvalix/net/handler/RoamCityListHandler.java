package com.lanvalix.net.handler;

import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.model.vo.location.RoamCity;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to PasterApi.loadRoamCities: the cities users can roam to; the refresh time is saved so
 * that the next load waits a day.
 */
public class RoamCityListHandler extends ApiResultHandler<RoamCityListHandler.Result> {

    public RoamCityListHandler() {
        super(new Result(null));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.cities = RoamHotCityHandler.parseCities(json.optJSONArray("cities"));
        ReqLimitPref.saveRefreshTime("REFRESH_ROAM_CITY");
    }

    public static class Result extends NetResult {
        public List<RoamCity> cities;

        public Result(Object sender) {
            super(sender);
        }
    }
}
