package com.lanvalix.model.vo.info;

/**
 * A social account bound to a user: its kind (a LoginType value) and its id there (oid).
 */
public class BindInfo {

    private final long uid;
    private final int type;
    private final String oid;

    public BindInfo(long uid, int type, String oid) {
        this.uid = uid;
        this.type = type;
        this.oid = oid;
    }

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getOid() {
        return oid;
    }
}
