/*
 * Binds the profile screen's views to fields of MDProfileActivity and sends their clicks to the
 * activity, in ButterKnife's binding form. The constructor finds each required view under source
 * by id and assigns it to the matching activity field. For clickable views it installs a
 * debouncing listener that forwards to onClickView or onGuardianAvatarOnClick. Clickable views are
 * also kept in this binding's own fields so unbind can detach their listeners. unbind undoes the
 * work once: it nulls the activity's fields, clears the listeners, then lets the base binding
 * release its own.
 */
package com.lanvalix.md.user.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.user.like.view.UserLikeButton;

import widget.ui.textview.MicoTextView;
import widget.ui.view.MDCircleIndicator;

public class MDProfileActivity_ViewBinding extends MDProfileBaseActivity_ViewBinding {
  /**
   * Holds the bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private MDProfileActivity target;

  /**
   * Holds the views that got click listeners, so unbind can remove those listeners, including on
   * views the activity has no field for.
   */
  private View viewUserBottomSendGift;
  private View viewUserFollow;
  private View viewUserChat;
  private View viewUserProfileShare;
  private View viewUserBlock;
  private View viewUserFeed;
  private View viewUserLevelCheck;
  private View viewUserLevel;
  private View viewGiftContainer;
  private View viewUserGift2;
  private View viewUserGift3;
  private View viewUserGift4;
  private View viewGuardianAvatar;

  public MDProfileActivity_ViewBinding(MDProfileActivity target, View source) {
    // The base binding runs first so its fields are set before this class binds the rest; unbind
    // calls super last, in reverse order.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source, and the typed variant also fails on a
    // view of the wrong class. The quoted description names the field or method in that error, so
    // a layout missing any of these ids fails here rather than at first use.
    target.id_user_nlv = Utils.findRequiredViewAsType(source, R.id.id_user_nlv, "field 'id_user_nlv'", NestedScrollView.class);
    target.id_profile_avatar_vp = Utils.findRequiredViewAsType(source, R.id.id_profile_avatar_vp, "field 'id_profile_avatar_vp'", ViewPager.class);
    target.profileAvatarView = Utils.findRequiredView(source, R.id.id_profile_avatar_view, "field 'profileAvatarView'");
    target.id_profile_avatar_indicator = Utils.findRequiredViewAsType(source, R.id.id_profile_avatar_indicator, "field 'id_profile_avatar_indicator'", MDCircleIndicator.class);
    target.userBanMeView = Utils.findRequiredView(source, R.id.id_user_ban_me_view, "field 'userBanMeView'");
    target.userBanIv = Utils.findRequiredViewAsType(source, R.id.id_user_ban_iv, "field 'userBanIv'", ImageView.class);
    target.id_user_ban_tv = Utils.findRequiredViewAsType(source, R.id.id_user_ban_tv, "field 'id_user_ban_tv'", MicoTextView.class);
    target.userBottomView = Utils.findRequiredView(source, R.id.id_user_bottom_view, "field 'userBottomView'");
    target.userFollowIv = Utils.findRequiredViewAsType(source, R.id.id_user_follow_iv, "field 'userFollowIv'", ImageView.class);
    target.userLikeView = Utils.findRequiredView(source, R.id.id_user_like_view, "field 'userLikeView'");
    // The local view is reused for each clickable view: it is written to the activity field and to
    // a binding field before its listener is attached.
    view = Utils.findRequiredView(source, R.id.id_user_bottom_send_gift_view, "field 'userBottomSendGiftView' and method 'onClickView'");
    target.userBottomSendGiftView = view;
    viewUserBottomSendGift = view;
    // ButterKnife's debouncing listener ignores further clicks, on any debounced view, until the
    // main thread runs the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view through lets one onClickView serve every view wired this way.
        // Each listener captures target, so the activity stays reachable from the view until
        // unbind clears the listener.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_follow_view, "field 'userFollowView' and method 'onClickView'");
    target.userFollowView = view;
    viewUserFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_chat_view, "field 'userChatView' and method 'onClickView'");
    target.userChatView = view;
    viewUserChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.id_toolbar_shadow_view = Utils.findRequiredView(source, R.id.id_toolbar_shadow_view, "field 'id_toolbar_shadow_view'");
    target.id_user_content_view = Utils.findRequiredView(source, R.id.id_user_content_view, "field 'id_user_content_view'");
    target.id_user_ban_other_view = Utils.findRequiredView(source, R.id.id_user_ban_other_view, "field 'id_user_ban_other_view'");
    target.id_user_ban_other_iv = Utils.findRequiredViewAsType(source, R.id.id_user_ban_other_iv, "field 'id_user_ban_other_iv'", ImageView.class);
    target.id_user_ban_other_tv = Utils.findRequiredViewAsType(source, R.id.id_user_ban_other_tv, "field 'id_user_ban_other_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_user_profile_share_view, "field 'id_user_profile_share' and method 'onClickView'");
    target.id_user_profile_share = view;
    viewUserProfileShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_block_view, "field 'id_user_block_view' and method 'onClickView'");
    target.id_user_block_view = view;
    viewUserBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.userProfileShareIv = Utils.findRequiredViewAsType(source, R.id.id_user_profile_share_iv, "field 'userProfileShareIv'", ImageView.class);
    target.id_user_ad_ll = Utils.findRequiredView(source, R.id.id_user_ad_ll, "field 'id_user_ad_ll'");
    target.adUserTitleTv = Utils.findRequiredViewAsType(source, R.id.id_user_ad_title_tv, "field 'adUserTitleTv'", TextView.class);
    target.soloContainerView = Utils.findRequiredViewAsType(source, R.id.id_solo_container, "field 'soloContainerView'", ViewGroup.class);
    target.userLikeButton = Utils.findRequiredViewAsType(source, R.id.id_user_like_btn, "field 'userLikeButton'", UserLikeButton.class);
    target.verifyContainerLL = Utils.findRequiredView(source, R.id.id_verify_container_ll, "field 'verifyContainerLL'");
    target.indicatorsContainerLL = Utils.findRequiredView(source, R.id.id_indicators_container_ll, "field 'indicatorsContainerLL'");
    target.officialIndicatorIV = Utils.findRequiredView(source, R.id.id_user_authenticate_tips_iv, "field 'officialIndicatorIV'");
    target.bottomSpaceView1 = Utils.findRequiredView(source, R.id.id_user_bottom_space_view_1, "field 'bottomSpaceView1'");
    target.bottomSpaceView2 = Utils.findRequiredView(source, R.id.id_user_bottom_space_view_2, "field 'bottomSpaceView2'");
    target.bottomSpaceView3 = Utils.findRequiredView(source, R.id.id_user_bottom_space_view_3, "field 'bottomSpaceView3'");
    // This view and those after it are bound only for clicks; the activity gets no field for them,
    // so the binding's own field is their only handle.
    view = Utils.findRequiredView(source, R.id.id_user_feed_ll, "method 'onClickView'");
    viewUserFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_level_check_tv, "method 'onClickView'");
    viewUserLevelCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_level_ll, "method 'onClickView'");
    viewUserLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_gift_container_ll, "method 'onClickView'");
    viewGiftContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_gift_2_iv, "method 'onClickView'");
    viewUserGift2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_gift_3_iv, "method 'onClickView'");
    viewUserGift3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_gift_4_iv, "method 'onClickView'");
    viewUserGift4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Unlike the other listeners, this one calls a handler that takes no view argument.
    view = Utils.findRequiredView(source, R.id.iv_guardian_avatar, "method 'onGuardianAvatarOnClick'");
    viewGuardianAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuardianAvatarOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MDProfileActivity target = this.target;
    // Guards against a second unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled first; the local copy keeps the activity reachable while its fields are
    // cleared below.
    this.target = null;

    // Dropping these references means the activity no longer holds on to the views from its
    // layout.
    target.id_user_nlv = null;
    target.id_profile_avatar_vp = null;
    target.profileAvatarView = null;
    target.id_profile_avatar_indicator = null;
    target.userBanMeView = null;
    target.userBanIv = null;
    target.id_user_ban_tv = null;
    target.userBottomView = null;
    target.userFollowIv = null;
    target.userLikeView = null;
    target.userBottomSendGiftView = null;
    target.userFollowView = null;
    target.userChatView = null;
    target.id_toolbar_shadow_view = null;
    target.id_user_content_view = null;
    target.id_user_ban_other_view = null;
    target.id_user_ban_other_iv = null;
    target.id_user_ban_other_tv = null;
    target.id_user_profile_share = null;
    target.id_user_block_view = null;
    target.userProfileShareIv = null;
    target.id_user_ad_ll = null;
    target.adUserTitleTv = null;
    target.soloContainerView = null;
    target.userLikeButton = null;
    target.verifyContainerLL = null;
    target.indicatorsContainerLL = null;
    target.officialIndicatorIV = null;
    target.bottomSpaceView1 = null;
    target.bottomSpaceView2 = null;
    target.bottomSpaceView3 = null;

    // Removing each listener drops its captured reference to the activity. These fields are
    // non-null here because the constructor either set every one or threw.
    viewUserBottomSendGift.setOnClickListener(null);
    viewUserBottomSendGift = null;
    viewUserFollow.setOnClickListener(null);
    viewUserFollow = null;
    viewUserChat.setOnClickListener(null);
    viewUserChat = null;
    viewUserProfileShare.setOnClickListener(null);
    viewUserProfileShare = null;
    viewUserBlock.setOnClickListener(null);
    viewUserBlock = null;
    viewUserFeed.setOnClickListener(null);
    viewUserFeed = null;
    viewUserLevelCheck.setOnClickListener(null);
    viewUserLevelCheck = null;
    viewUserLevel.setOnClickListener(null);
    viewUserLevel = null;
    viewGiftContainer.setOnClickListener(null);
    viewGiftContainer = null;
    viewUserGift2.setOnClickListener(null);
    viewUserGift2 = null;
    viewUserGift3.setOnClickListener(null);
    viewUserGift3 = null;
    viewUserGift4.setOnClickListener(null);
    viewUserGift4 = null;
    viewGuardianAvatar.setOnClickListener(null);
    viewGuardianAvatar = null;

    // The base binding releases its own fields last, mirroring the constructor, which calls super
    // first.
    super.unbind();
  }
}
