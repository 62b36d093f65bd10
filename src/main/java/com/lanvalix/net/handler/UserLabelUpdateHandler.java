package com.lanvalix.net.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserUpdateApi.updateLabels: my labels as the server has them now, kept in MeExtendPref
 * (a JSON array of the labels, each its lid and name).
 */
public class UserLabelUpdateHandler extends ApiResultHandler<UserLabelUpdateHandler.Result> {

    public UserLabelUpdateHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        result.labels = LabelEditHandler.labels(json.optJSONArray("labels"));
        MeExtendPref.setUserLabels(json.optString("labels", "[]"));
        super.onSuccess(json);
        EventBus.post(new MeExtendEvent(MDUpdateMeExtendType.USER_TAG_UPDATE));
    }

    public static class Result extends NetResult {
        public List<UserLabel> labels;

        public Result(Object sender) {
            super(sender);
        }
    }
}
