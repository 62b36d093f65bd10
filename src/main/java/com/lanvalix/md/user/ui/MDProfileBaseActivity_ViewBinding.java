/*
 * Copies the shared profile views out of an inflated layout into MDProfileBaseActivity's fields
 * with ButterKnife, and later clears them again. The constructor and unbind share the target
 * field: the constructor sets it and fills every view field, and unbind clears the target first
 * and then nulls the same fields. Each binding instance can therefore be unbound only once.
 * MDProfileMeActivity_ViewBinding calls this constructor first and calls this unbind last, so the
 * base fields exist before the subclass binds and are removed after it clears its own.
 */
package com.lanvalix.md.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

/**
 * Binds the views of the profile page that both profiles show (include_profile_info) onto
 * MDProfileBaseActivity's fields; the subclasses' bindings add theirs on top.
 */
public class MDProfileBaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, which is how unbind
   * detects a second call.
   */
  private MDProfileBaseActivity target;

  /**
   * source is the root the ids are searched under. Each lookup throws IllegalStateException,
   * naming the quoted field, if the id is absent or the view is not of the requested class. One
   * missing view stops the constructor partway, with the earlier fields already set.
   */
  public MDProfileBaseActivity_ViewBinding(MDProfileBaseActivity target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView and need no class check; the typed
    // lookups below cast and so also verify the view's class.
    target.onlineDirectView = Utils.findRequiredView(source, R.id.id_online_direct_view, "field 'onlineDirectView'");
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.id_user_name_tv, "field 'userNameTv'", TextView.class);
    target.userVipTv = Utils.findRequiredViewAsType(source, R.id.id_user_vip_tv, "field 'userVipTv'", TextView.class);
    target.userGenderAgeLv = Utils.findRequiredView(source, R.id.id_user_gendar_age_lv, "field 'userGenderAgeLv'");
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.id_user_age_tv, "field 'userAgeTv'", TextView.class);
    target.userDescTv = Utils.findRequiredViewAsType(source, R.id.id_user_desc_tv, "field 'userDescTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.id_user_id_tv, "field 'userIdTv'", TextView.class);
    target.userJoinTv = Utils.findRequiredViewAsType(source, R.id.id_user_join_tv, "field 'userJoinTv'", TextView.class);
    target.userRelationshipTv = Utils.findRequiredViewAsType(source, R.id.id_user_relationship_tv, "field 'userRelationshipTv'", TextView.class);
    target.userRegionTv = Utils.findRequiredViewAsType(source, R.id.id_user_region_tv, "field 'userRegionTv'", TextView.class);
    target.userDistanceTv = Utils.findRequiredViewAsType(source, R.id.id_user_distance_tv, "field 'userDistanceTv'", TextView.class);
    target.userLevelLayout = Utils.findRequiredView(source, R.id.id_user_level_ll, "field 'userLevelLayout'");
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.id_user_level_tv, "field 'userLevelTv'", TextView.class);
    target.userWealthTv = Utils.findRequiredViewAsType(source, R.id.id_user_wealth_tv, "field 'userWealthTv'", TextView.class);
    target.userCharmTv = Utils.findRequiredViewAsType(source, R.id.id_user_charm_tv, "field 'userCharmTv'", TextView.class);
    target.userVerifyPhoneView = Utils.findRequiredView(source, R.id.id_user_verification_phone_view, "field 'userVerifyPhoneView'");
    target.userAudioView = Utils.findRequiredView(source, R.id.id_user_audio_ll, "field 'userAudioView'");
    target.userAudioIv = Utils.findRequiredViewAsType(source, R.id.id_user_audio_iv, "field 'userAudioIv'", ImageView.class);
    target.userAudioPb = Utils.findRequiredViewAsType(source, R.id.id_user_audio_pb, "field 'userAudioPb'", ProgressBar.class);
    target.id_user_location_ll = Utils.findRequiredView(source, R.id.id_user_location_ll, "field 'id_user_location_ll'");
    target.userLocationTv = Utils.findRequiredViewAsType(source, R.id.id_user_location_tv, "field 'userLocationTv'", TextView.class);
    target.userFeedView = Utils.findRequiredView(source, R.id.id_user_feed_ll, "field 'userFeedView'");
    target.userFeedCountTv = Utils.findRequiredViewAsType(source, R.id.id_user_feed_count_tv, "field 'userFeedCountTv'", TextView.class);
    // These containers are checked only as ViewGroup, so any layout container under this id
    // satisfies the cast.
    target.userFeedPicsLl = Utils.findRequiredViewAsType(source, R.id.id_user_feed_pics_ll, "field 'userFeedPicsLl'", ViewGroup.class);
    target.emptyFeedView = Utils.findRequiredView(source, R.id.id_empty_feed_fl, "field 'emptyFeedView'");
    target.id_user_tags_ll = Utils.findRequiredView(source, R.id.id_user_tags_ll, "field 'id_user_tags_ll'");
    target.userTagsFl = Utils.findRequiredViewAsType(source, R.id.id_user_tags_fl, "field 'userTagsFl'", ViewGroup.class);
    target.id_user_language_ll = Utils.findRequiredView(source, R.id.id_user_language_ll, "field 'id_user_language_ll'");
    target.userLanguageTv = Utils.findRequiredViewAsType(source, R.id.id_user_language_tv, "field 'userLanguageTv'", TextView.class);
    target.giftContainerLL = Utils.findRequiredView(source, R.id.id_gift_container_ll, "field 'giftContainerLL'");
    target.userGiftsLl = Utils.findRequiredViewAsType(source, R.id.id_user_gifts_ll, "field 'userGiftsLl'", ViewGroup.class);
    target.userItemGroupView = Utils.findRequiredView(source, R.id.id_user_group_ll, "field 'userItemGroupView'");
    target.userGroupTv = Utils.findRequiredViewAsType(source, R.id.id_user_group_tv, "field 'userGroupTv'", TextView.class);
    target.profileLive = Utils.findRequiredView(source, R.id.id_user_live_ll, "field 'profileLive'");
    target.userLiveTv = Utils.findRequiredViewAsType(source, R.id.id_user_live_tv, "field 'userLiveTv'", TextView.class);
    target.userTopFansView = Utils.findRequiredView(source, R.id.id_user_top_fans_view, "field 'userTopFansView'");
    target.userTopFansLl = Utils.findRequiredViewAsType(source, R.id.id_user_top_fans_ll, "field 'userTopFansLl'", ViewGroup.class);
    // The same iv_guardian_avatar view is also given a click listener by the MDProfileMeActivity
    // binding.
    target.guardianAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_guardian_avatar, "field 'guardianAvatarIv'", MicoImageView.class);
    target.guardianNameTv = Utils.findRequiredViewAsType(source, R.id.id_user_guardian_name_tv, "field 'guardianNameTv'", TextView.class);
  }

  /**
   * Reads the target into a local and clears the field before touching any view, so a repeated
   * call throws at the check instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    MDProfileBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; a field added there must be nulled here as well, or
    // the activity keeps that view after unbinding.
    target.onlineDirectView = null;
    target.userNameTv = null;
    target.userVipTv = null;
    target.userGenderAgeLv = null;
    target.userAgeTv = null;
    target.userDescTv = null;
    target.userIdTv = null;
    target.userJoinTv = null;
    target.userRelationshipTv = null;
    target.userRegionTv = null;
    target.userDistanceTv = null;
    target.userLevelLayout = null;
    target.userLevelTv = null;
    target.userWealthTv = null;
    target.userCharmTv = null;
    target.userVerifyPhoneView = null;
    target.userAudioView = null;
    target.userAudioIv = null;
    target.userAudioPb = null;
    target.id_user_location_ll = null;
    target.userLocationTv = null;
    target.userFeedView = null;
    target.userFeedCountTv = null;
    target.userFeedPicsLl = null;
    target.emptyFeedView = null;
    target.id_user_tags_ll = null;
    target.userTagsFl = null;
    target.id_user_language_ll = null;
    target.userLanguageTv = null;
    target.giftContainerLL = null;
    target.userGiftsLl = null;
    target.userItemGroupView = null;
    target.userGroupTv = null;
    target.profileLive = null;
    target.userLiveTv = null;
    target.userTopFansView = null;
    target.userTopFansLl = null;
    target.guardianAvatarIv = null;
    target.guardianNameTv = null;
  }
}
