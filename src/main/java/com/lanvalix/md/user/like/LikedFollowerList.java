/*
 * Shows one paged list of liked users, fetching pages through UserQueryApi.loadLikeMe under this
 * page's tag and passing results and reload events on to LikedBase.
 */
package com.lanvalix.md.user.like;

import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.LikeUsersHandler;
import com.squareup.otto.Subscribe;

public class LikedFollowerList extends LikedBase {

    /**
     * A refresh asks for the first page again.
     */
    @Override
    public void onRefresh() {
        UserQueryApi.loadLikeMe(getPageTag(), 1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the one held in page, so with page at 3 this requests page 4.
        UserQueryApi.loadLikeMe(getPageTag(), this.page + 1);
    }

    @Override
    @Subscribe
    public void onUserListResult(LikeUsersHandler.UserListResult userEvent) {
        super.onUserListResult(userEvent);
    }

    /**
     * Every LikedRefreshEvent reloads the list.
     */
    @Subscribe
    public void onRelationChanged(LikedBase.LikedRefreshEvent userEvent) {
        super.reload();
    }

    public static class ListRefreshEvent {

    }
}
