package com.lanvalix.model.vo.location;

import java.io.Serializable;

/**
 * A city users can roam to: its name and where it is.
 */
public class RoamCity implements Serializable {

    public final String name;
    public final LocationVO location;

    public RoamCity(String name, LocationVO location) {
        this.name = name;
        this.location = location;
    }
}
