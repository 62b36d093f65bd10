/*
 * Reads and changes relations with other users through the main service. The public update methods
 * differ only in the source type and source string they pass to sendRelationChange. That method
 * maps the operation to a relation type, builds the follow source, chooses the add or remove
 * request, and marks a task complete after a follow. Loading all relations is gated by
 * ReqLimitPref.canInvoke.
 */
package com.lanvalix.net.api;

import base.sys.stat.FollowStat;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.task.LiveTaskManager;
import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.model.vo.message.FollowSourceType;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.RelationAllHandler;
import com.lanvalix.net.handler.RelationCountHandler;
import com.lanvalix.net.handler.RelationHandler;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.UserStatusHelper;

/**
 *
 * <p>
 *     用户关系相关接口<br/>
 */
public class RelationApi {

    /**
     * 获取用户关系
     *
     * @param tag
     * @param uid   用户id
     */
    public static void loadRelation(Object tag, long uid) {
        ApiClient.mainService()
                .relation(uid)
                .enqueue(new RelationHandler(tag, uid));
    }

    /**
     * 更新关系类型，收藏和拉黑
     *
     * @param tag
     * @param targetId   用户id
     * @param op RelationOp
     */
    public static void updateRelationFromLive(Object tag, long targetId, RelationOp op,String source) {
        // Nothing is sent when showRestrictionTipIfNeeded returns true; the caller's source goes
        // only to FollowStat, while the request carries FollowSourceMicoType.LIVE.
        if(!UserStatusHelper.showRestrictionTipIfNeeded()){
            FollowStat.recordFollowSource(source);
            sendRelationChange(tag, targetId, op, FollowSourceType.LIVE, FollowSourceMicoType.LIVE.value(), null);
        }
    }

    public static void updateRelationWithSource(Object tag, long targetId, RelationOp op,String source, String feedId) {
        sendRelationChange(tag, targetId, op, FollowSourceType.DEFAULT, source, feedId);
    }

    /**
     * 更新关系类型，收藏和拉黑
     *
     * @param tag
     * @param targetId   用户id
     * @param op RelationOp
     */
    public static void updateRelation(Object tag, long targetId, RelationOp op) {
        sendRelationChange(tag, targetId, op, FollowSourceType.DEFAULT, FollowSourceMicoType.UNKNOWN.value(), null);
    }

    private static void sendRelationChange(Object tag, long targetId, RelationOp op, FollowSourceType sourceType,
                                           String source, String feedId){

        RelationType type;
        // Follow operations map to FAVORITE and the three block operations map to BLOCK; any other
        // op returns before any request is sent or task is updated.
        if (RelationOp.FOLLOW_ADD == op || RelationOp.FOLLOW_REMOVE == op) {
            type = RelationType.FAVORITE;
        } else if (RelationOp.BLOCK_ADD == op || RelationOp.BLOCK_REMOVE == op || RelationOp.BLOCK_REMOVE_FOLLOW_ADD == op) {
            type = RelationType.BLOCK;
        } else {
            return;
        }

        // Stays null unless the operation adds a follow and source is non-empty.
        String sourceStr = null;
        if (RelationOp.FOLLOW_ADD == op || RelationOp.BLOCK_REMOVE_FOLLOW_ADD == op) {
            if (Utils.isNotEmptyString(source)) {
                // A profile source with a non-empty feed id gets the id appended: a source equal
                // to the PROFILE value, ignoring case, with feedId 88 becomes source + "-88";
                // otherwise source is sent unchanged.
                if (!Utils.isEmptyString(feedId)&&FollowSourceMicoType.PROFILE.value().equalsIgnoreCase(source)) {
                    sourceStr = source + "-" + feedId;
                }else{
                    sourceStr=source;
                }
            }
        }

        // Only FOLLOW_ADD and BLOCK_ADD use relationAdd; FOLLOW_REMOVE, BLOCK_REMOVE and
        // BLOCK_REMOVE_FOLLOW_ADD go to relationRemove, the last with type BLOCK and a follow
        // source.
        if (RelationOp.FOLLOW_ADD == op || RelationOp.BLOCK_ADD == op) {
            // update to api
            ApiClient.mainService()
                    .relationAdd(targetId, type.value(), sourceType.value(), sourceStr)
                    .enqueue(new RelationNet(tag, targetId, op));

        } else {
            // update to api
            ApiClient.mainService()
                    .relationRemove(targetId, type.value(), sourceType.value(), sourceStr)
                    .enqueue(new RelationNet(tag, targetId, op));
        }

        // The follow task is marked complete right after enqueueing, without waiting for the
        // server's reply.
        if (RelationOp.FOLLOW_ADD == op) {
            LiveTaskManager.getInstance().completeTask(TaskId.FollowAnchor.code);
        }
    }

    /**
     * 获取关系数量
     *
     * @param tag
     */
    public static void loadRelationCount(Object tag) {
        ApiClient.mainService()
                .relationCount()
                .enqueue(new RelationCountHandler(tag));
    }

    /**
     * 获取用户所有关系
     */
    public static void loadAllRelations() {
        // Sends only when canInvoke allows the REFRESH_RELATION key with the 86400000 argument.
        if (ReqLimitPref.canInvoke("REFRESH_RELATION", 86400000L)) {
            ApiClient.mainService()
                    .relationAll()
                    .enqueue(new RelationAllHandler());
        }
    }

}
