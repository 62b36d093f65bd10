package com.lanvalix.md.dialog.utils;

/**
 * One row of an item dialog: its text and the value handed back when it is picked.
 */
public class DialogItem {

    private final int which;
    private final String text;

    public DialogItem(int which, String text) {
        this.which = which;
        this.text = text;
    }

    public int getWhich() {
        return which;
    }

    public String getText() {
        return text;
    }
}
