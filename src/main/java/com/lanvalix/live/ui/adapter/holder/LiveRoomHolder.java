/*
 * Base ViewHolder for live-room lists; each subclass supplies bind for a LiveRoomEntity.
 */
package com.lanvalix.live.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.model.vo.live.LiveRoomEntity;

public abstract class LiveRoomHolder extends RecyclerView.ViewHolder {
    public LiveRoomHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(LiveRoomEntity entity);
}
