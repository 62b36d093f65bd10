package com.lanvalix.net.handler;

import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.sys.gate.RelationChangeHandler;

import org.json.JSONObject;

/**
 * Reply to a relation change (RelationApi's follow, unfollow, block, unblock): the relation the
 * server has now is kept in RelationService and carried in the event.
 */
public class RelationNet extends ApiBaseHandler {

    private final long targetUid;
    private final RelationOp relationOp;

    public RelationNet(Object sender, long targetUid, RelationOp relationOp) {
        super(sender);
        this.targetUid = targetUid;
        this.relationOp = relationOp;
    }

    @Override
    public void onSuccess(JSONObject json) {
        RelationModifyEvent event = new RelationModifyEvent(sender, true, 0, targetUid, relationOp);
        RelationType previous = RelationService.getRelationType(targetUid);
        event.relation = RelationType.valueOf(json.optInt("relation"));
        RelationService.setRelationVO(new RelationVO(targetUid, event.relation));
        RelationChangeHandler.onRelationChanged(targetUid, relationOp, previous);
        event.post();
    }

    @Override
    public void onFailure(int errorCode) {
        RelationModifyEvent event = new RelationModifyEvent(sender, false, errorCode, targetUid, relationOp);
        event.relation = RelationService.getRelationType(targetUid);
        event.post();
    }

    public static class RelationModifyEvent extends NetResult {
        public final long targetUid;
        public final RelationOp relationOp;
        /** The relation to the target after the change (unchanged when it failed). */
        public RelationType relation;

        public RelationModifyEvent(Object sender, boolean flag, int errorCode, long targetUid, RelationOp relationOp) {
            super(sender, flag, errorCode);
            this.targetUid = targetUid;
            this.relationOp = relationOp;
        }
    }
}
