package com.lanvalix.net.handler;

import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.sys.gate.RelationChangeHandler;

import org.json.JSONObject;

/**
 * Reply to a relation change (RelationApi's follow, unfollow, block, unblock): the relation the
 * server has now is kept in RelationService and carried in the event.
 */
public class RelationNet extends ApiResultHandler<RelationNet.RelationModifyEvent> {

    public RelationNet(Object sender, long targetUid, RelationOp relationOp) {
        super(new RelationModifyEvent(sender, targetUid, relationOp));
    }

    @Override
    protected void onSuccess(RelationModifyEvent event, JSONObject json) {
        RelationType previous = RelationService.getRelationType(event.targetUid);
        event.relation = RelationType.valueOf(json.optInt("relation"));
        RelationService.setRelationVO(new RelationVO(event.targetUid, event.relation));
        RelationChangeHandler.onRelationChanged(event.targetUid, event.relationOp, previous);
    }

    @Override
    public void onFailure(int errorCode) {
        result.relation = RelationService.getRelationType(result.targetUid);
        super.onFailure(errorCode);
    }

    public static class RelationModifyEvent extends NetResult {
        public final long targetUid;
        public final RelationOp relationOp;
        /** The relation to the target after the change (unchanged when it failed). */
        public RelationType relation;

        public RelationModifyEvent(Object sender, long targetUid, RelationOp relationOp) {
            super(sender);
            this.targetUid = targetUid;
            this.relationOp = relationOp;
        }
    }
}
