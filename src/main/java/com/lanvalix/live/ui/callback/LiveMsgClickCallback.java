package com.lanvalix.live.ui.callback;

/**
 * What a tap on a room chat row does: the sender's name opens the sender's card.
 */
public interface LiveMsgClickCallback {

    void onMsgUserClick(long uid);
}
