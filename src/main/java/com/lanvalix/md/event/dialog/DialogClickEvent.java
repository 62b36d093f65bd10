package com.lanvalix.md.event.dialog;

import com.lanvalix.md.dialog.utils.DialogWhich;

/**
 * A dialog's answer handed on to whoever asked it outside the screen that showed it.
 */
public class DialogClickEvent {
    public final int requestCode;
    public final DialogWhich which;
    public final String purpose;

    public DialogClickEvent(int requestCode, DialogWhich which, String purpose) {
        this.requestCode = requestCode;
        this.which = which;
        this.purpose = purpose;
    }
}
