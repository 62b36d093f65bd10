/*
 * Butter Knife binding for MDUserLabelViewHolder. The constructor looks up each row view and
 * stores it on the holder's fields, and unbind clears them again. Required lookups throw at bind
 * time if the row layout lacks the id, so every layout used with this holder must define those
 * views.
 */
package com.lanvalix.md.user.label;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.ui.InterestsFlowLayout;

import widget.md.view.main.UserLevelView;

public class MDUserLabelViewHolder_ViewBinding implements Unbinder {
	private MDUserLabelViewHolder target;

	public MDUserLabelViewHolder_ViewBinding(MDUserLabelViewHolder target, View source) {
		this.target = target;

		target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.id_user_avatar_iv, "field 'userAvatarIv'", MicoImageView.class);
		target.userNameTv = Utils.findRequiredViewAsType(source, R.id.id_user_name_tv, "field 'userNameTv'", TextView.class);
		target.userGenderAgeLv = Utils.findRequiredView(source, R.id.id_user_gendar_age_lv, "field 'userGenderAgeLv'");
		target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.id_user_age_tv, "field 'userAgeTv'", TextView.class);
		target.userLevelView = Utils.findRequiredViewAsType(source, R.id.id_user_level_view, "field 'userLevelView'", UserLevelView.class);
		target.userVipTv = Utils.findRequiredViewAsType(source, R.id.id_user_vip_tv, "field 'userVipTv'", TextView.class);
		// userDescTv is looked up as optional, so a layout without this id leaves the field null
		// and the holder has to allow for that.
		target.userDescTv = Utils.findOptionalViewAsType(source, R.id.id_user_desc_tv, "field 'userDescTv'", TextView.class);
		target.userDistanceTv = Utils.findRequiredViewAsType(source, R.id.id_user_distance_tv, "field 'userDistanceTv'", TextView.class);
		target.soundTipsIV = Utils.findRequiredView(source, R.id.id_user_sound_tips_iv, "field 'soundTipsIV'");
		// Plain findViewById is used here, so lineView is null in layouts that lack the separator
		// view instead of failing the binding.
		target.lineView = source.findViewById(R.id.id_line_view);
		target.onlineDirectView = Utils.findRequiredView(source, R.id.id_online_direct_view, "field 'onlineDirectView'");
		target.interestsFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_label_flv, "field 'interestsFlowLayout'", InterestsFlowLayout.class);
	}

	@Override
	public void unbind() {
		MDUserLabelViewHolder target = this.target;
		// A second unbind throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing each field drops the holder's references to the row views once unbound.
		target.userAvatarIv = null;
		target.userNameTv = null;
		target.userGenderAgeLv = null;
		target.userAgeTv = null;
		target.userLevelView = null;
		target.userVipTv = null;
		target.userDescTv = null;
		target.userDistanceTv = null;
		target.soundTipsIV = null;
		target.lineView = null;
		target.onlineDirectView = null;
		target.interestsFlowLayout = null;
	}
}
