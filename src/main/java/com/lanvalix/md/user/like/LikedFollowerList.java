package com.lanvalix.md.user.like;

import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.UserListHandler;
import com.squareup.otto.Subscribe;

/**
 * List of users who like the target key.
 */
public class LikedFollowerList extends LikedBase {

    /**
     * Requests the current page value. The counter is not advanced in this class.
     */
    @Override
    public void loadFirstPage() {
        UserQueryApi.loadLikeMe(getTargetKey(), this.page);
    }

    @Override
    public void loadNextPage() {
        UserQueryApi.loadLikeMe(getTargetKey(), this.page + 1);
    }

    @Override
    @Subscribe
    public void onUserListResult(UserListHandler.Result userEvent) {
        super.onUserListResult(userEvent);
    }

    /**
     * Every LikedRefreshEvent reloads the list through refreshData(true).
     */
    @Subscribe
    public void onRelationChanged(LikedBase.LikedRefreshEvent userEvent) {
        super.refreshData(true);
    }

    /**
     * Carries no data. The event type alone is the signal.
     */
    public static class ListRefreshEvent {

    }
}
