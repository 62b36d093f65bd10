package com.lanvalix.md.noble.model;

/**
 * A noble title: its code (Title's), name and icon.
 */
public class NobleModel {

    public final int code;
    public final String name;
    public final String icon;

    public NobleModel(int code, String name, String icon) {
        this.code = code;
        this.name = name;
        this.icon = icon;
    }
}
