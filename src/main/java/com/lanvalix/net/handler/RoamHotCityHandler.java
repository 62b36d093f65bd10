/*
 * On success the "cities" array becomes a list of RoamCity, each holding a name and a LocationVO
 * built from "lat" and "lng". The parser is static and package-private, so RoamCityListHandler
 * reuses it.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.location.RoamCity;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to RoamApi.loadRoamHotCities: the cities most roamed to.
 */
public class RoamHotCityHandler extends ApiResultHandler<RoamHotCityHandler.Result> {

    public RoamHotCityHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.cities = parseCities(json.optJSONArray("cities"));
    }

    static List<RoamCity> parseCities(JSONArray array) {
        List<RoamCity> cities = new ArrayList<>();
        // A missing array gives an empty list; the array order is kept.
        for (int i = 0; null != array && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            LocationVO location = new LocationVO();
            // optDouble gives NaN, not 0, when a coordinate is missing.
            location.setLatitude(json.optDouble("lat"));
            location.setLongitude(json.optDouble("lng"));
            cities.add(new RoamCity(json.optString("name"), location));
        }
        return cities;
    }

    public static class Result extends NetResult {
        public List<RoamCity> cities;

        public Result(Object sender) {
            super(sender);
        }
    }
}
