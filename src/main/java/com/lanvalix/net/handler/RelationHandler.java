package com.lanvalix.net.handler;

import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to RelationApi.loadRelation: my relation to the user, kept in RelationService.
 */
public class RelationHandler extends ApiBaseHandler {

    private final long uid;

    public RelationHandler(Object sender, long uid) {
        super(sender);
        this.uid = uid;
    }

    @Override
    public void onSuccess(JSONObject json) {
        RelationResult result = new RelationResult(sender, true, 0, uid);
        result.relationType = RelationType.valueOf(json.optInt("relation"));
        RelationService.setRelationVO(new RelationVO(uid, result.relationType));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new RelationResult(sender, false, errorCode, uid).post();
    }

    public static class RelationResult extends NetResult {
        public final long uid;
        public RelationType relationType;

        public RelationResult(Object sender, boolean flag, int errorCode, long uid) {
            super(sender, flag, errorCode);
            this.uid = uid;
        }
    }
}
