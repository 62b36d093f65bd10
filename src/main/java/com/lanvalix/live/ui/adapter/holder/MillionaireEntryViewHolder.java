/*
 * List holder for a millionaire entry. It ignores bind and forwards bindEntry to a
 * MillionaireEntryBinder built in its constructor.
 */
package com.lanvalix.live.ui.adapter.holder;

import android.view.View;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.vo.live.LiveMillionaireEntryModel;
import com.lanvalix.model.vo.live.LiveRoomEntity;

public class MillionaireEntryViewHolder extends LiveRoomHolder {

    private MillionaireEntryBinder entryBinder;

    public MillionaireEntryViewHolder(View itemView, int bgRes) {
        super(itemView);
        entryBinder = new MillionaireEntryBinder(itemView, bgRes);
    }


    @Override
    public void bind(LiveRoomEntity entity) {

    }

    public void bindEntry(LiveMillionaireEntryModel entity) {
        if (Utils.isNotNull(entryBinder)) {
            entryBinder.bind(entity);
        }

    }
}
