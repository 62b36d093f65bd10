/*
 * Holds one container view group for a solo ad cell in the nearby list, filled by the matching
 * binding class. Its bind override makes no changes to the cell.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.user.action.UserActionsBase;

public class MDNearbyAdSoloViewHolder extends BaseNearbyViewHolder {

    @BindView(R.id.id_solo_container)
    ViewGroup adContainerView;

    protected MDNearbyAdSoloViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MDNearbyUser user, UserActionsBase userActionsBase, boolean isLastInRow) {
    }
}
