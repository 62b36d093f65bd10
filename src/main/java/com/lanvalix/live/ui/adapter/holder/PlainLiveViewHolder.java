/*
 * Concrete LiveRoomBaseHolder whose bind does nothing; subclasses bind through the inherited
 * helpers.
 */
package com.lanvalix.live.ui.adapter.holder;

import android.view.View;

import com.lanvalix.model.vo.live.LiveRoomEntity;

public class PlainLiveViewHolder extends LiveRoomBaseHolder {

    public PlainLiveViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(LiveRoomEntity entity) {
    }
}
