/*
 * Base set of user click actions: the constructor builds one listener of each kind, all bound to
 * the same activity, and exposes them as public fields so views can attach them directly.
 */
package com.lanvalix.md.user.action;

import com.lanvalix.md.base.action.BaseActions;
import com.lanvalix.md.base.action.BlockClickAction;
import com.lanvalix.md.base.action.ChatClickAction;
import com.lanvalix.md.base.action.FollowClickAction;
import com.lanvalix.md.base.action.LinkClickAction;
import com.lanvalix.md.base.action.ReportClickAction;
import com.lanvalix.md.base.ui.MDBaseActivity;

public class UserActionsBase extends BaseActions {

    public ChatClickAction chatAction;
    public FollowClickAction followAction;
    public BlockClickAction blockAction;
    public ReportClickAction reportAction;
    public LinkClickAction linkAction;
    public OpenUserProfileAction profileAction;

    /**
     * Every action is created eagerly here, so the fields are non-null once construction finishes
     * and each instance is reused for every click.
     */
    public UserActionsBase(MDBaseActivity activity) {
        super(activity);
        chatAction = new ChatClickAction(activity);
        followAction = new FollowClickAction(activity);
        blockAction = new BlockClickAction(activity);
        reportAction = new ReportClickAction(activity);
        linkAction = new LinkClickAction(activity);
        profileAction = new OpenUserProfileAction(activity);
    }
}
