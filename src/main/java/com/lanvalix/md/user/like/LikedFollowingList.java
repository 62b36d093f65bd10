/*
 * Pages through UserQueryApi.loadLikeOther, with the same refresh, load-more and reload flow
 * through LikedBase.
 */
package com.lanvalix.md.user.like;

import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.LikeUsersHandler;
import com.squareup.otto.Subscribe;

public class LikedFollowingList extends LikedBase {

    /**
     * A refresh asks for the first page again.
     */
    @Override
    public void onRefresh() {
        UserQueryApi.loadLikeOther(getPageTag(), 1);
    }

    @Override
    public void onLoadMore() {
        UserQueryApi.loadLikeOther(getPageTag(), this.page + 1);
    }

    @Override
    @Subscribe
    public void onUserListResult(LikeUsersHandler.UserListResult userEvent){
        super.onUserListResult(userEvent);
    }

    /**
     * Any LikedRefreshEvent posted on the bus reloads this list as well.
     */
    @Subscribe
    public void onRelationChanged(LikedBase.LikedRefreshEvent userEvent){
        super.reload();
    }
}
