/*
 * Fills an operations promo cell in the nearby list from the entry's OptInfo: a title, an optional
 * description, one cover image or a row of three images, and a link click on the whole cell. The
 * view type given at construction picks which show event each bind reports. All view lookups for
 * this holder are optional, so each image step first checks that its views exist.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.widget.TextView;

import base.sys.report.AnalyticsAgent;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDNearbyUserViewType;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.md.user.action.UserActionsBase;
import com.lanvalix.model.vo.info.OptInfo;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class MDNearbyOptViewHolder extends BaseNearbyViewHolder {

    @BindView(R.id.id_ad_cover_iv)
    MicoImageView adCoverIv;
    @BindView(R.id.id_ad_title_tv)
    TextView adTitleTv;
    @BindView(R.id.id_ad_desc_tv)
    TextView adDescTv;

    @BindView(R.id.id_ad_cover_iv_1)
    MicoImageView adConver1;
    @BindView(R.id.id_ad_cover_iv_2)
    MicoImageView adConver2;
    @BindView(R.id.id_ad_cover_iv_3)
    MicoImageView adConver3;

    private MDNearbyUserViewType viewType;

    public MDNearbyOptViewHolder(View itemView, MDNearbyUserViewType viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    @Override
    public void bind(MDNearbyUser nearbyUser, UserActionsBase userActionsBase, boolean isLastInRow) {
        // The show event is reported on every bind and before the null checks below. It is sent
        // even when the cell then returns with no content, and view types other than the two
        // listed report nothing.
        if (MDNearbyUserViewType.MICO_OPT_1 == viewType) {
            AnalyticsAgent.reportLinkClick(nearbyUser.getOptInfo(), "OP1_SHOW");
        } else if (MDNearbyUserViewType.MICO_OPT_2 == viewType) {
            AnalyticsAgent.reportLinkClick(nearbyUser.getOptInfo(), "OP2_SHOW");
        }

        OptInfo optInfo = nearbyUser.getOptInfo();
        // Without promo data or an actions object there is nothing to show or click, so the views
        // keep whatever a previous bind left in them.
        if (!Utils.ensureNotNull(optInfo, userActionsBase)) {
            return;
        }

        TextViewUtils.setText(adTitleTv, optInfo.title);
        TextViewUtils.setText(adDescTv, optInfo.desc);
        // The description line is hidden when its text is empty, after the text has been set.
        ViewVisibleUtils.setVisibleGone(adDescTv, !Utils.isEmptyString(optInfo.desc));

        if (!Utils.isNull(adCoverIv) && !Utils.isEmptyString(optInfo.image)) {
            ImageLoader2.loadOriginImage(optInfo.image, adCoverIv, true);
        }
        // The three-image row is filled only when all three views exist and the list holds exactly
        // three URLs. With two or four images the row is left untouched.
        if (Utils.ensureNotNull(adConver1, adConver2, adConver3)
                && !Utils.isEmptyCollection(optInfo.images) && optInfo.images.size() == 3) {
            ImageLoader2.loadOriginImage(optInfo.images.get(0), adConver1, true);
            ImageLoader2.loadOriginImage(optInfo.images.get(1), adConver2, true);
            ImageLoader2.loadOriginImage(optInfo.images.get(2), adConver3, true);
        }

        // The click handler gets the link, its id and the actions object's link action; the third
        // argument is passed as null.
        AvatarLoader.setLinkClick(itemView, optInfo.link, optInfo.linkId, null, userActionsBase.linkAction);
    }
}
