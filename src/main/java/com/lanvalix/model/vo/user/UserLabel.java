package com.lanvalix.model.vo.user;

import java.io.Serializable;

/**
 * A profile label (tag) of a user, identified by its label id.
 */
public class UserLabel implements Serializable {

    private long lid;

    public UserLabel(long lid) {
        this.lid = lid;
    }

    public long getLid() {
        return lid;
    }
}
