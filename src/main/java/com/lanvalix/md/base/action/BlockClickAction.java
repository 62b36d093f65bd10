/*
 * Turns a tap on a user row into a block request: the uid that UserClickAction has already checked
 * goes to RelationApi with BLOCK_ADD and the screen's page tag.
 */
package com.lanvalix.md.base.action;

import com.lanvalix.BaseActivity;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.net.api.RelationApi;

/**
 * Blocks the row's user; the screen gets the result.
 */
public class BlockClickAction extends UserClickAction {

    public BlockClickAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onUserClick(long uid, BaseActivity activity) {
        RelationApi.updateRelation(activity.getPageTag(), uid, RelationOp.BLOCK_ADD);
    }
}
