/*
 * Binds the views that appear only on the user's own profile and attaches click handlers, after
 * the base binding has filled the shared fields. Each click target is found by id, stored in a
 * private view field, and given a debouncing listener that forwards to the activity. Ten of the
 * targets go to onClickView, and two go to dedicated no-argument methods. unbind reverses this: it
 * nulls the activity's own fields, removes every listener it attached, and then hands over to the
 * base unbind. Several click targets are views the base binding already stores as fields.
 */
package com.lanvalix.md.user.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

import widget.ui.textview.MicoTextView;
import widget.ui.view.MDCircleIndicator;

/**
 * Binds MDProfileMeActivity's view fields and click handlers to the inflated layout, on top of
 * what MDProfileBaseActivity_ViewBinding binds.
 */
public class MDProfileMeActivity_ViewBinding extends MDProfileBaseActivity_ViewBinding {
  /**
   * A separate field from the base class's target, though both refer to the same activity; each is
   * cleared by its own unbind.
   */
  private MDProfileMeActivity target;

  /**
   * Kept only so unbind can detach the listeners, including those on views the activity has no
   * field for.
   */
  private View viewAvatarNoFace;
  private View viewAvatarEdit;
  private View viewNameEdit;
  private View viewLevelCheck;
  private View viewTags;
  private View viewLevel;
  private View viewEmptyFeed;
  private View viewFeed;
  private View viewVerifyPhone;
  private View viewVerifyFacebook;
  private View viewGuardianAvatar;
  private View viewFansGroup;

  public MDProfileMeActivity_ViewBinding(final MDProfileMeActivity target, View source) {
    // Must run first: the shared fields are set before this constructor's lookups, and a missing
    // shared view fails inside super.
    super(target, source);

    this.target = target;

    View view;
    target.id_user_nlv = Utils.findRequiredViewAsType(source, R.id.id_user_nlv, "field 'id_user_nlv'", NestedScrollView.class);
    target.id_user_ban_me_view = Utils.findRequiredView(source, R.id.id_user_ban_me_view, "field 'id_user_ban_me_view'");
    target.id_user_ban_iv = Utils.findRequiredViewAsType(source, R.id.id_user_ban_iv, "field 'id_user_ban_iv'", ImageView.class);
    target.id_user_ban_tv = Utils.findRequiredViewAsType(source, R.id.id_user_ban_tv, "field 'id_user_ban_tv'", MicoTextView.class);
    target.id_toolbar_shadow_view = Utils.findRequiredView(source, R.id.id_toolbar_shadow_view, "field 'id_toolbar_shadow_view'");
    target.profileAvatarView = Utils.findRequiredView(source, R.id.id_profile_avatar_view, "field 'profileAvatarView'");
    target.id_profile_avatar_vp = Utils.findRequiredViewAsType(source, R.id.id_profile_avatar_vp, "field 'id_profile_avatar_vp'", ViewPager.class);
    target.id_profile_avatar_indicator = Utils.findRequiredViewAsType(source, R.id.id_profile_avatar_indicator, "field 'id_profile_avatar_indicator'", MDCircleIndicator.class);
    target.userAvatarEditIv = Utils.findRequiredViewAsType(source, R.id.id_user_profile_avatar_edit_iv, "field 'userAvatarEditIv'", ImageView.class);
    // The description names both the field and the method, so the error message shows what needed
    // this id.
    view = Utils.findRequiredView(source, R.id.id_user_avatar_no_face_view, "field 'userAvatarNoFaceView' and method 'onClickView'");
    target.userAvatarNoFaceView = view;
    viewAvatarNoFace = view;
    // The activity's onClickView receives the clicked view, so with ten views sharing it, it must
    // tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_profile_avatar_edit_view, "field 'userAvatarEditView' and method 'onClickView'");
    target.userAvatarEditView = view;
    viewAvatarEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Bound for its click only: no activity field refers to this view, and only viewNameEdit keeps
    // it.
    view = Utils.findRequiredView(source, R.id.id_user_name_edit_tv, "method 'onClickView'");
    viewNameEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_level_check_tv, "method 'onClickView'");
    viewLevelCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // This id and the five that follow are already stored as fields by the base binding; the
    // listener is added only by this subclass.
    view = Utils.findRequiredView(source, R.id.id_user_tags_fl, "method 'onClickView'");
    viewTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_level_ll, "method 'onClickView'");
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_empty_feed_fl, "method 'onClickView'");
    viewEmptyFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_feed_ll, "method 'onClickView'");
    viewFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_verification_phone_view, "method 'onClickView'");
    viewVerifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_verification_facebook_view, "method 'onClickView'");
    viewVerifyFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Unlike onClickView, these two handlers take no view argument, so each view gets its own
    // method.
    view = Utils.findRequiredView(source, R.id.iv_guardian_avatar, "method 'onGuardianAvatarOnClick'");
    viewGuardianAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuardianAvatarOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_fans_group_layout, "method 'setFansGroup'");
    viewFansGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFansGroup();
      }
    });
  }

  /**
   * Clears this class's target and fields first, then the listeners, and calls the base unbind
   * last; a second call throws here before reaching the base.
   */
  @Override
  public void unbind() {
    MDProfileMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_user_nlv = null;
    target.id_user_ban_me_view = null;
    target.id_user_ban_iv = null;
    target.id_user_ban_tv = null;
    target.id_toolbar_shadow_view = null;
    target.profileAvatarView = null;
    target.id_profile_avatar_vp = null;
    target.id_profile_avatar_indicator = null;
    target.userAvatarEditIv = null;
    target.userAvatarNoFaceView = null;
    target.userAvatarEditView = null;
    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // reaches the activity.
    viewAvatarNoFace.setOnClickListener(null);
    viewAvatarNoFace = null;
    viewAvatarEdit.setOnClickListener(null);
    viewAvatarEdit = null;
    viewNameEdit.setOnClickListener(null);
    viewNameEdit = null;
    viewLevelCheck.setOnClickListener(null);
    viewLevelCheck = null;
    viewTags.setOnClickListener(null);
    viewTags = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
    viewEmptyFeed.setOnClickListener(null);
    viewEmptyFeed = null;
    viewFeed.setOnClickListener(null);
    viewFeed = null;
    viewVerifyPhone.setOnClickListener(null);
    viewVerifyPhone = null;
    viewVerifyFacebook.setOnClickListener(null);
    viewVerifyFacebook = null;
    viewGuardianAvatar.setOnClickListener(null);
    viewGuardianAvatar = null;
    viewFansGroup.setOnClickListener(null);
    viewFansGroup = null;

    // Nulls the shared fields and the base's own target; it must stay after this class's clearing.
    super.unbind();
  }
}
