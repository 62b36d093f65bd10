/*
 * uid is fixed by the constructor, and only the relation type can change afterwards.
 * setRelationType stores any value it gets, null included.
 */
package com.lanvalix.model.vo.relation;

/**
 * The current user's relation to one user.
 */
public class RelationVO {
    private long uid;
    private RelationType relationType;

    public RelationVO(long uid, RelationType relationType) {
        this.uid = uid;
        this.relationType = relationType;
    }

    public long getUid() {
        return uid;
    }

    public RelationType getRelationType() {
        return relationType;
    }

    public void setRelationType(RelationType relationType) {
        this.relationType = relationType;
    }
}
