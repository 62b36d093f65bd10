/*
 * Renders MDContactUser items as rows showing avatar, name, gender and age, VIP marker and user
 * level. Every row's item view gets the click listener passed in at construction, and binding tags
 * the row with its UserInfo so the listener can tell which user was tapped. The activity uses this
 * to route a row tap to the share dialog or the tag flow.
 */
package com.lanvalix.md.user.share.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDContactUser;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.base.ui.BaseViewHolder;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.UserInfo;

import widget.md.view.main.UserLevelView;
import widget.ui.view.utils.ViewUtil;

public class ShareUserSelectAdapter extends BaseListAdapter{

    /**
     * Shared by all rows; here it is MDShareSelectActivity, which reads the row tag in its
     * onClick.
     */
    private View.OnClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateItemViewHolder, so the cast holds.
        bindItemView((ShareUserSelectAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public ShareUserSelectAdapter(Context context, View.OnClickListener onClickListener) {
        super(context);
        onItemClickListener = onClickListener;
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_share_select_user, parent, false);
        // The listener is attached once per created view and stays with it when the view is
        // recycled for other positions.
        v.setOnClickListener(onItemClickListener);
        return new ViewHolder(v);
    }

    public void bindItemView(ViewHolder viewHolder, int position) {

        MDContactUser contactInfo =  (MDContactUser)getItem(position);
        // Holders are reused, so the tag and name are cleared first; a row without a valid user
        // stays untagged, and a tap on it is ignored.
        ViewUtil.setTag(viewHolder.itemView, null);
        viewHolder.userNameTV.setText("");
        if(Utils.isNotNull(contactInfo)){

            UserInfo userInfo = contactInfo.getUserInfo();
            // The tag is set only after the user passes both checks, so only rows showing a real
            // user react to taps.
            if(Utils.isNotNull(userInfo) && Utils.ensureNotNull(userInfo)){
                ViewUtil.setTag(viewHolder.itemView, userInfo);

                UserViewBinder.displayAvatar(userInfo, viewHolder.avatarIV, ImageSourceType.AVATAR_MID);
                UserViewBinder.setUserName(userInfo, viewHolder.userNameTV);
                UserViewBinder.setGenderAge(userInfo.getGendar(), viewHolder.genderAgeView, userInfo.getAge(), viewHolder.userAgeTV);
                UserViewBinder.setGradeVisible(userInfo.getVipLevel(), viewHolder.vipTipsView);
                viewHolder.userLevelView.setUserLevel(userInfo.getUserGrade());
            }
        }
    }

    /**
     * Fields are filled by ShareUserSelectAdapter$ViewHolder_ViewBinding, presumably through
     * BaseViewHolder.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.id_user_avatar_iv)
        MicoImageView avatarIV;
        @BindView(R.id.id_name_tv)
        TextView userNameTV;
        @BindView(R.id.id_user_gendar_age_lv)
        View genderAgeView;
        @BindView(R.id.id_user_age_tv)
        TextView userAgeTV;
        @BindView(R.id.id_user_level_view)
        UserLevelView userLevelView;
        @BindView(R.id.id_user_vip_tv)
        TextView vipTipsView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
