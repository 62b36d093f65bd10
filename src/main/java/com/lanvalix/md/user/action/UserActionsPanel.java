package com.lanvalix.md.user.action;

import com.lanvalix.md.base.ui.MDBaseActivity;

public class UserActionsPanel extends UserActionsBase {

    public OpenUserProfileAction profileAction;

    public UserActionsPanel(MDBaseActivity activity) {
        super(activity);
        // Adds the profile-opening listener to the chat, follow, block and report listeners built
        // by the base class.
        profileAction = new OpenUserProfileAction(activity);
    }
}
