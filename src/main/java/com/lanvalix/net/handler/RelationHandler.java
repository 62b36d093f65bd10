/*
 * The Result keeps the uid asked about. On success the numeric "relation" is mapped to a
 * RelationType, set on the Result and saved in RelationService under that uid, so the cache and
 * the event agree.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to RelationApi.loadRelation: my relation to the user, kept in RelationService.
 */
public class RelationHandler extends ApiResultHandler<RelationHandler.RelationResult> {

    public RelationHandler(Object sender, long uid) {
        super(new RelationResult(sender, uid));
    }

    @Override
    protected void onSuccess(RelationResult result, JSONObject json) {
        result.relationType = RelationType.valueOf(json.optInt("relation"));
        // Uses the uid from the request, since no uid is read from the reply body.
        RelationService.setRelationVO(new RelationVO(result.uid, result.relationType));
    }

    public static class RelationResult extends NetResult {
        public final long uid;
        public RelationType relationType;

        public RelationResult(Object sender, long uid) {
            super(sender);
            this.uid = uid;
        }
    }
}
