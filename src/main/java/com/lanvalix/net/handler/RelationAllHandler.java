/*
 * Rebuilds the whole relation list from the "relations" array. Each element gives a uid and a
 * numeric relation, mapped through RelationType.valueOf. The list goes to RelationService in one
 * call. The Result carries nothing back and has a null sender, so the effect lives only in
 * RelationService and the saved refresh time.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to RelationApi.loadAllRelations: all my relations, kept in RelationService; the refresh
 * time is saved so that the next load waits a day.
 */
public class RelationAllHandler extends ApiResultHandler<RelationAllHandler.Result> {

    public RelationAllHandler() {
        super(new Result(null));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        List<RelationVO> relations = new ArrayList<>();
        JSONArray array = json.optJSONArray("relations");
        for (int i = 0; null != array && i < array.length(); i++) {
            JSONObject relation = array.optJSONObject(i);
            relations.add(new RelationVO(relation.optLong("uid"), RelationType.valueOf(relation.optInt("relation"))));
        }
        // Called even when the array is missing, so an empty list is stored then.
        RelationService.setRelationVOList(relations);
        // Saved only after the list is stored.
        ReqLimitPref.saveRefreshTime("REFRESH_RELATION");
    }

    public static class Result extends NetResult {
        public Result(Object sender) {
            super(sender);
        }
    }
}
