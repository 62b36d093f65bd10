/*
 * Binds recommended users into list rows showing avatar, name, gender and age, description and
 * photos. The follow button is wired once to the shared follow handler when the view is made, and
 * it is tagged with the row's user on each bind, so the handler knows which user was tapped. The
 * photo row hands its taps to one ShareFeedAction built from the screen.
 */
package com.lanvalix.md.main.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.data.model.MDFeatureUser;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.main.nearby.view.MDFeaturePicsLayout;
import com.lanvalix.md.user.action.ShareFeedAction;
import com.lanvalix.md.user.contact.handler.ContactFollowHandler;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.UserInfo;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Recommended users: avatar, name, gender and age, a row of their photos, and a follow button
 * while I do not follow them.
 */
public class MDUserFeatureAdapter extends BaseListAdapter {

    /**
     * Shared by every row's follow button; the button's tag tells it which user was tapped.
     */
    private final ContactFollowHandler followHandler;
    private final ShareFeedAction picturesAction;

    /**
     * The context is the screen: a tapped photo opens the photos there.
     */
    public MDUserFeatureAdapter(Context context, ContactFollowHandler followHandler) {
        super(context);
        this.followHandler = followHandler;
        // The context must be a BaseActivity, or this cast fails when the adapter is built.
        this.picturesAction = new ShareFeedAction((BaseActivity) context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateLayout(R.layout.md_item_user_feature, parent);
        // Set once per view; the tag set in onBindViewHolder tells the handler which user the
        // button belongs to.
        view.findViewById(R.id.id_feature_follow_tv).setOnClickListener(followHandler);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MDFeatureUser featureUser = (MDFeatureUser) getItem(position);
        UserInfo user = featureUser.getUserInfo();
        View row = holder.itemView;
        AvatarLoader.displayAvatar(user, (MicoImageView) row.findViewById(R.id.id_user_avatar_iv), ImageSourceType.AVATAR_MID);
        AvatarLoader.setUserName(user, (TextView) row.findViewById(R.id.id_user_name_tv));
        // AvatarLoader lays out the gender, age and age text from the user's gender and age.
        AvatarLoader.setGenderAge(user.getGendar(), row.findViewById(R.id.id_user_gendar_age_lv), user.getAge(),
                (TextView) row.findViewById(R.id.id_user_age_tv));
        TextViewUtils.setText((TextView) row.findViewById(R.id.id_user_desc_tv), user.getDescription());
        ((MDFeaturePicsLayout) row.findViewById(R.id.id_feature_pics)).setFeedImageView(featureUser.getPhotos(), user, picturesAction, "feature");
        View follow = row.findViewById(R.id.id_feature_follow_tv);
        // Retagged on each bind, so a recycled row follows the user it now shows.
        follow.setTag(featureUser);
        // Hidden once the user is followed, shown otherwise.
        ViewVisibleUtils.setVisibleGone(follow, !featureUser.isFollowed());
    }
}
