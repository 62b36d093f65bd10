/*
 * Concrete panel that keeps the inherited actions unchanged.
 */
package com.lanvalix.md.user.action;

import com.lanvalix.md.base.ui.MDBaseActivity;

public class UserActionsPanel extends UserActionsBase {

    public UserActionsPanel(MDBaseActivity activity) {
        super(activity);
    }
}
