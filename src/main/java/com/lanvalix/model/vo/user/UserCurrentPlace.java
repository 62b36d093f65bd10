package com.lanvalix.model.vo.user;

import com.lanvalix.common.json.JsonWrapper;
import com.lanvalix.common.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a user says they are now: country and city. Its text form is a JSON object that
 * {@link #getUserCurrentPlace(String)} reads back.
 */
public class UserCurrentPlace {
    private String country;
    private String city;

    public UserCurrentPlace(String country, String city) {
        this.country = country;
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    /**
     * Null for an empty or unreadable text.
     */
    public static UserCurrentPlace getUserCurrentPlace(String value) {
        if (Utils.isEmptyString(value)) {
            return null;
        }
        JsonWrapper json = new JsonWrapper(value);
        if (json.isNull() || json.isArray()) {
            return null;
        }
        return new UserCurrentPlace(json.get("country"), json.get("city"));
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("country", country).put("city", city).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
