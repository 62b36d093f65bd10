package com.lanvalix.md.dialog.utils;

/**
 * Which way a dialog was answered: handed to the activity's onDialogClick with the dialog's
 * request code. The value is what an item dialog gives for its cancel row.
 */
public enum DialogWhich {
    DIALOG_POSITIVE(-1),
    DIALOG_NEGATIVE(-2),
    DIALOG_CANCEL(-3),
    DIALOG_DISMISS(-4);

    private final int value;

    DialogWhich(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
