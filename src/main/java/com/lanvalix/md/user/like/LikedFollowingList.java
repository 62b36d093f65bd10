package com.lanvalix.md.user.like;

import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.UserListHandler;
import com.squareup.otto.Subscribe;

/**
 * List of users the target key likes.
 */
public class LikedFollowingList extends LikedBase {

    /**
     * Requests the current page value without advancing it.
     */
    @Override
    public void loadFirstPage() {
        UserQueryApi.loadLikeOther(getTargetKey(), this.page);
    }

    @Override
    public void loadNextPage() {
        UserQueryApi.loadLikeOther(getTargetKey(), this.page + 1);
    }

    @Override
    @Subscribe
    public void onUserListResult(UserListHandler.Result userEvent){
        super.onUserListResult(userEvent);
    }

    /**
     * Any LikedRefreshEvent triggers a full refresh, whatever its content.
     */
    @Subscribe
    public void onRelationChanged(LikedBase.LikedRefreshEvent userEvent){
        super.refreshData(true);
    }
}
