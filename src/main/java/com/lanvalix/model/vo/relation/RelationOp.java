package com.lanvalix.model.vo.relation;

/**
 * A change of the relation to another user: follow, unfollow, block, unblock, or unblock and
 * follow at once.
 */
public enum RelationOp {
    FOLLOW_ADD,
    FOLLOW_REMOVE,
    BLOCK_ADD,
    BLOCK_REMOVE,
    BLOCK_REMOVE_FOLLOW_ADD
}
