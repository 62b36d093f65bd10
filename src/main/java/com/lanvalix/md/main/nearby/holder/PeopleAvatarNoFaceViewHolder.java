/*
 * A nearby list cell whose item view and inner noFaceSetUpView both send their clicks to the
 * listener passed to the constructor. Its bind override makes no changes, so the cell looks the
 * same for every entry.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.user.action.UserActionsBase;

public class PeopleAvatarNoFaceViewHolder extends BaseNearbyViewHolder {

    @BindView(R.id.id_avatar_no_face_view)
    View noFaceSetUpView;

    public PeopleAvatarNoFaceViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(listener);
        noFaceSetUpView.setOnClickListener(listener);
    }

    @Override
    public void bind(MDNearbyUser nearbyUser, UserActionsBase userActionsBase, boolean isLastInRow) {

    }

}
