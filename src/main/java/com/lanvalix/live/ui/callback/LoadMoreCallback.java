package com.lanvalix.live.ui.callback;

/**
 * Whether a list may load its next page.
 */
public interface LoadMoreCallback {
    void setHasMore(boolean hasMore);
}
