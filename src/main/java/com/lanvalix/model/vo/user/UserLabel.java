package com.lanvalix.model.vo.user;

import java.io.Serializable;

/**
 * A profile label (tag) of a user, identified by its label id, and its name when known.
 */
public class UserLabel implements Serializable {

    private long lid;

    private String name;

    public UserLabel(long lid) {
        this.lid = lid;
    }

    public UserLabel(long lid, String name) {
        this.lid = lid;
        this.name = name;
    }

    public long getLid() {
        return lid;
    }

    public String getName() {
        return name;
    }
}
