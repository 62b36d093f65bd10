package com.lanvalix.net.api;

import com.lanvalix.common.logger.HttpLog;
import com.lanvalix.common.util.Utils;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.utils.ApiBaseHandler;

import org.json.JSONObject;

import java.util.List;

/**
 * Requests that act on a list of users.
 */
public class UserListApi {

    /**
     * Greets the users (uids as text); nobody waits for the answer, it is only logged.
     */
    public static void sendGreetings(final List<String> uids) {
        if (Utils.isEmptyCollection(uids)) {
            return;
        }
        ApiClient.mainService()
                .sendGreetings(android.text.TextUtils.join(",", uids))
                .enqueue(new ApiBaseHandler() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        HttpLog.httpD("sendGreetings " + uids + " ok");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        HttpLog.httpD("sendGreetings " + uids + " failed:" + errorCode);
                    }
                });
    }

    /**
     * Posts a moment sharing a page (feedShare, FeedShare's JSON) with the text; only logged.
     */
    public static void postShareFeed(final String text, String feedShare) {
        ApiClient.mainService()
                .postShareFeed(text, feedShare)
                .enqueue(new ApiBaseHandler() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        HttpLog.httpD("postShareFeed " + text + " ok");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        HttpLog.httpD("postShareFeed failed:" + errorCode);
                    }
                });
    }
}
