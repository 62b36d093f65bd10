/*
 * Holds the views of a general ad cell in the nearby list: a root view, a cover and an icon image,
 * title, description and action texts, and a frame for an ad-choices view. The matching binding
 * class sets these fields, and any of them may be null because every lookup there is optional. The
 * bind override makes no changes to the cell.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.action.UserActionsBase;

public class MDNearbyAdCommonViewHolder extends BaseNearbyViewHolder {

    @BindView(R.id.id_ad_common_view)
    View adRootView;
    @BindView(R.id.id_ad_cover_iv)
    MicoImageView adCoverIv;
    @BindView(R.id.id_ad_icon_iv)
    MicoImageView adIconIv;
    @BindView(R.id.id_ad_title_tv)
    TextView adTitleTv;
    @BindView(R.id.id_ad_desc_tv)
    TextView adDescTv;
    @BindView(R.id.id_ad_act_tv)
    TextView adActTv;

    @BindView(R.id.id_ad_choice_view)
    FrameLayout adChoicesViewParent;

    protected MDNearbyAdCommonViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MDNearbyUser nearbyUser, UserActionsBase userActionsBase, boolean isLastInRow) {
    }


}
