/*
 * Adds the groups of a reply, parsed by GroupInfoHandler.parseGroups, to a GroupListResult.
 * Nothing is saved.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to NearbyLocationApi.loadLocation: the groups near me.
 */
public class GroupListRequest extends ApiResultHandler<GroupListRequest.GroupListResult> {

    public GroupListRequest(Object sender) {
        super(new GroupListResult(sender));
    }

    @Override
    protected void onSuccess(GroupListResult result, JSONObject json) {
        // A missing groups array passes null, which parseGroups turns into an empty list, so
        // groups stays empty.
        result.groups.addAll(GroupInfoHandler.parseGroups(json.optJSONArray("groups")));
    }

    public static class GroupListResult extends NetResult {
        /**
         * Created with the result, so it is never null.
         */
        public final List<GroupInfo> groups = new ArrayList<>();

        public GroupListResult(Object sender) {
            super(sender);
        }
    }
}
