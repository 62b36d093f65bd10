/*
 * Shows the signed-in user's own profile screen and keeps it in step with cached account data.
 * onCreate checks that a current user exists, sets up views, and draws the profile once from local
 * caches (MeService, MeExtendPref, NobleTitleHelper, GroupCache). It then sends requests tagged
 * with this page, and the results come back as Otto events that trigger redraws. Other bus events,
 * such as edits, binds, payments and feed changes, either redraw one section or request the
 * profile again. Scroll position decides between a light and a dark toolbar, and toolbarMode
 * records which one is applied. A banned account replaces the whole scroll content with a ban
 * notice.
 */
package com.lanvalix.md.user.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import base.auth.model.LoginType;
import base.sys.report.AnalyticsAgent;
import base.sys.utils.NobleTitleHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.feed.model.FeedUpdateEvent;
import com.lanvalix.event.model.MDUpdateFeedType;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MDUpdateUserType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.library.pay.mico.utils.PayResultEvent;
import com.lanvalix.live.guardian.GuardianDialog;
import com.lanvalix.md.base.event.BindEvent;
import com.lanvalix.md.base.event.VerifiedEvent;
import com.lanvalix.md.base.event.FeedCreateEvent;
import com.lanvalix.md.base.navigation.FeedNavigator;
import com.lanvalix.md.base.navigation.LauncherNavigator;
import com.lanvalix.md.base.navigation.ProfileEditNavigator;
import com.lanvalix.md.base.navigator.BindNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.ViewPagerAdapter;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.md.cache.GroupCache;
import com.lanvalix.md.user.action.UserMiscAction;
import com.lanvalix.micosocket.live.LiveGuardBidHandler;
import com.lanvalix.micosocket.live.LiveGuardHistoryHandler;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.NearbyLocationApi;
import com.lanvalix.net.api.BillApi;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.AudioDownloadHandler;
import com.lanvalix.net.handler.GroupUidGroupInfosHandler;
import com.lanvalix.net.handler.LiveTopFansHandler;
import com.lanvalix.net.handler.UserProfileHandler;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.old.grade.utils.GradeNavigator;
import com.lanvalix.sys.gate.AvatarDefaults;
import com.lanvalix.sys.gate.ConvAvatarGuard;
import com.lanvalix.sys.gate.UserStatusHelper;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import widget.ui.textview.MicoTextView;
import widget.ui.view.MDCircleIndicator;
import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Profile page for the current account only; every request and navigation uses meUid, never
 * another user's id.
 */
public class MDProfileMeActivity extends MDProfileBaseActivity implements NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.id_user_nlv)
    NestedScrollView id_user_nlv;

    @BindView(R.id.id_user_ban_me_view)
    View id_user_ban_me_view;
    @BindView(R.id.id_user_ban_iv)
    ImageView id_user_ban_iv;
    @BindView(R.id.id_user_ban_tv)
    MicoTextView id_user_ban_tv;

    @BindView(R.id.id_toolbar_shadow_view)
    View id_toolbar_shadow_view;

    @BindView(R.id.id_profile_avatar_view)
    View profileAvatarView;
    @BindView(R.id.id_profile_avatar_vp)
    ViewPager id_profile_avatar_vp;
    @BindView(R.id.id_profile_avatar_indicator)
    MDCircleIndicator id_profile_avatar_indicator;
    @BindView(R.id.id_user_avatar_no_face_view)
    View userAvatarNoFaceView;

    @BindView(R.id.id_user_profile_avatar_edit_view)
    View userAvatarEditView;
    @BindView(R.id.id_user_profile_avatar_edit_iv)
    ImageView userAvatarEditIv;

    private LayoutInflater inflater;
    private UserInfo userInfo;
    private long meUid;
    /**
     * Starts at -1, meaning no style has been applied through showLightToolbar or showDarkToolbar
     * yet. It then holds Color.BLACK or Color.WHITE as the marker of the current style, and is
     * never used as a colour.
     */
    private int toolbarMode = -1;
    /**
     * One instance serves as the click listener for every avatar page. It must exist before
     * setupAvatarWall first runs from updateProfile.
     */
    private UserMiscAction avatarListener;
    /**
     * Kept so that each rebuild of the avatar wall can remove the previous listener. Without this,
     * listeners would pile up, each holding an older avatars list.
     */
    private ViewPager.OnPageChangeListener avatarPageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before views are used, since the @BindView fields and the toolbar
        // come from it.
        setContentView(R.layout.md_activity_user_profile_me);

        /**---------------------------------初始化base属性----------------------------------*/
        meUid = MeService.getMeUid();

        /**---------------------------------初始化ToolbarCommon----------------------------------*/
        toolbar.setTitle(R.string.account_new_profile);
        ActivityToolbarUtils.setDarkStyle(toolbar, this);

        /**---------------------------------初始化自定义部分属性----------------------------------*/
        userInfo = MeService.getThisUser();
        // Without a current user there is nothing to show, so the activity closes before any view
        // setup or request runs.
        if (Utils.isNull(userInfo)) {
            finish();
            return;
        }

        /**---------------------------------初始化View部分----------------------------------*/
        initViews();
        // The inflater and avatarListener must be created before updateProfile, because
        // setupAvatarWall uses both to build the pages.
        inflater = LayoutInflater.from(this);
        avatarListener = new UserMiscAction(this);

        /**---------------------------------系统获取数据，并显示个人资料----------------------------------*/
        bindUid(MeService.getMeUid());
        // Cached data is drawn right away. The loadUserProfile response carries this page's tag
        // and later calls updateProfile again with fresh data.
        updateProfile();
        UserQueryApi.loadUserProfile(getPageTag(), MeService.getMeUid());

        // This activity receives scroll changes so onScrollChange can switch the toolbar style.
        id_user_nlv.setOnScrollChangeListener(this);

        setupToolViews();

        // Both requests are sent under this page's tag so that their responses can be matched to
        // this screen.
        NearbyLocationApi.getUserList(getPageTag(), meUid, 1, 20);
        BillApi.getBills(getPageTag(),meUid, 1, 3);
    }

    /**
     * Reads the current user again each time, so a redraw after a network response uses whatever
     * MeService holds by then.
     */
    private void updateProfile() {
        userInfo = MeService.getThisUser();
        ViewVisibleUtils.setVisibleGone(onlineDirectView, false);
        // In the banned state the scroll content, avatar edit button and toolbar shadow are
        // hidden, and only the ban notice is shown with a dark toolbar.
        if (UserStatusHelper.isBanned()) {
            showDarkToolbar();
            ViewVisibleUtils.setVisibleGone(id_user_ban_me_view, true);
            ViewVisibleUtils.setVisibleGone(userAvatarEditView, false);
            ViewVisibleUtils.setVisibleGone(id_user_nlv, false);
            ViewVisibleUtils.setVisibleGone(id_toolbar_shadow_view, false);
            ImageLoader.setDrawableRes(id_user_ban_iv, R.drawable.ic_gray_profile_banned_80px);
            TextViewUtils.setText(id_user_ban_tv, R.string.user_ban_tip);
        } else {
            // On the first call toolbarMode is still -1, so neither branch runs and the dark style
            // set in onCreate stays. On later calls the recorded style is applied again, which
            // restores the edit button and shadow after a banned state.
            if (toolbarMode == Color.BLACK) {
                showDarkToolbar();
            } else if (toolbarMode == Color.WHITE) {
                showLightToolbar();
            }

            ViewVisibleUtils.setVisibleGone(id_user_ban_me_view, false);
            ViewVisibleUtils.setVisibleGone(id_user_nlv, true);
            ViewVisibleUtils.setVisibleGone(userAvatarEditView, true);
            ImageLoader.setDrawableRes(userAvatarEditIv, R.drawable.ic_navbar_addpic_white_24dp);

            setupAvatarWall();
            // Grades, flags and audio info come from the extended-profile preferences, so this
            // section shows cached values until an event redraws it.
            bindGradeAndVerify(userInfo, MeExtendPref.getWealthGrade(), MeExtendPref.getAnchorGrade(),
                    NobleTitleHelper.getVerifyInfo(), MeExtendPref.getFlag(), MeExtendPref.getAudioInfo());

            showUserFeed(NobleTitleHelper.getFeedInfo(), MeExtendPref.getCircleCount(),MeExtendPref.getLastFeedType());

            showCurrentPlace(MeExtendPref.getCurrentPlace());

            showTags(NobleTitleHelper.getTags());
            showLanguages(NobleTitleHelper.getLanguages());

            // The relationship section gets the account's creation time and the cached
            // relationship values.
            bindRelation(NobleTitleHelper.getMeUid(), userInfo.getCreateTime(), MeExtendPref.getRelationShip(),MeExtendPref.getIsCharmingId());

            showGroups(GroupCache.getSortedGroupInfos());
        }
    }

    /**
     * =====================================标题和封面设置==================================================
     */
    private void setupAvatarWall() {
        // The pager is checked first because this method also runs from bus events, not only from
        // updateProfile.
        if (!Utils.ensureNotNull(id_profile_avatar_vp)) {
            return;
        }

        UserInfo userInfo = MeService.getThisUser();
        if (Utils.isNull(userInfo)) {
            return;
        }

        // The main avatar goes first and is skipped when empty or a default avatar, then the photo
        // ids follow. For example, a main avatar "a" that is not a default, with photos [b, c],
        // gives [a, b, c]. A default main avatar with no photos gives an empty list, which the
        // next step fills.
        List<String> avatarList = NobleTitleHelper.getPhotoFids();
        String mainAvatar = userInfo.getAvatar();
        final List<String> avatars = new ArrayList<>();

        // 先添加主图
        if (!Utils.isEmptyString(mainAvatar)) {
            if (!AvatarDefaults.isDefaultAvatar(mainAvatar)) {
                avatars.add(mainAvatar);
            }
        }
        avatars.addAll(avatarList);
        // When the list is empty, one fallback id is added, chosen by gender: Female gets the
        // first, any other value gets the second. This means avatars always has at least one
        // entry, so avatars.get(0) below is always valid.
        if (Utils.isEmptyCollection(avatars)) {
            if (userInfo.getGendar() == Gendar.Female) {
                avatars.add("556551914958725128");
            } else {
                avatars.add("556552122078781448");
            }
        }

        int avatarSize = avatars.size();
        View profileAvatarLayout;
        MicoTextView faceInfoTv;
        MicoImageView avatarIv;
        ProgressBar avatarPb;

        List<View> avatarItemViews = new ArrayList<>();
        for (int i = 0; i < avatarSize; i++) {
            // One page is inflated per avatar, with no parent. The layout's face-info text is
            // always hidden.
            profileAvatarLayout = inflater.inflate(R.layout.md_item_profile_other_avatar, null);
            avatarIv = (MicoImageView) profileAvatarLayout.findViewById(R.id.id_user_avatar_iv);
            avatarPb = (ProgressBar) profileAvatarLayout.findViewById(R.id.id_user_avatar_pb);
            faceInfoTv = (MicoTextView) profileAvatarLayout.findViewById(R.id.id_faceinfo);
            ViewVisibleUtils.setVisibleGone(faceInfoTv, false);

            AvatarLoader.setClickListener(avatarIv, avatarListener);
            ImageLoader2.loadImageWithProgress(avatars.get(i), ImageSourceType.AVATAR_LARGE, avatarIv, avatarPb);
            avatarItemViews.add(profileAvatarLayout);
        }

        ViewPagerAdapter<View> adapter = new ViewPagerAdapter<>(avatarItemViews);
        id_profile_avatar_vp.setAdapter(adapter);
        // Starts out matching the avatar on the first page. After that, each page selection
        // updates it for the avatar on that page.
        ViewVisibleUtils.setVisibleGone(userAvatarNoFaceView, !ConvAvatarGuard.isAvatarNotFlagged(avatars.get(0)));

        // Removing the old listener before adding a new one means only the listener for the
        // current avatars list reacts to page changes.
        if (avatarPageListener != null) {
            id_profile_avatar_vp.removeOnPageChangeListener(avatarPageListener);
        }
        avatarPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // If a page index falls outside this list, the no-face prompt is hidden instead of
                // reading past the end.
                if (i < avatars.size()) {
                    ViewVisibleUtils.setVisibleGone(userAvatarNoFaceView, !ConvAvatarGuard.isAvatarNotFlagged(avatars.get(i)));
                } else {
                    ViewVisibleUtils.setVisibleGone(userAvatarNoFaceView, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        id_profile_avatar_vp.addOnPageChangeListener(avatarPageListener);

        // The indicator appears only with two or more pages. A single page hides it, because there
        // is nothing to swipe between.
        if (!Utils.isEmptyCollection(avatarItemViews) && avatarItemViews.size() != 1) {
            ViewVisibleUtils.setVisibleGone(id_profile_avatar_indicator, true);
            id_profile_avatar_indicator.setViewPager(id_profile_avatar_vp);
        } else {
            ViewVisibleUtils.setVisibleGone(id_profile_avatar_indicator, false);
        }
    }

    /**
     * ---------------------------------获取个人信息 ------------------------------------
     */
    @Subscribe
    public void onUsersProfileHandler(UserProfileHandler.UserProfileResult result) {
        // Results from requests sent by other pages travel on the same bus and are ignored here.
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                updateProfile();
            } else {
                // For errors that shouldRetry accepts, the screen is redrawn from cached data.
                // handleError runs for every failed result either way.
                if(ErrorHandler.shouldRetry(result.errorCode)){
                    updateProfile();
                }
                ErrorHandler.handleError(result.errorCode);
            }
        }
    }

    @Override
    @Subscribe
    public void onLiveTopFansEvent(LiveTopFansHandler.LiveTopFansEvent result){
        super.onLiveTopFansEvent(result);
    }

    @Subscribe
    public void onFeedPostResult(FeedCreateEvent result) {
        // A successful new post changes the feed summary, so the whole profile is requested again
        // instead of patched locally.
        if (Utils.ensureNotNull(userFeedView) && Utils.ensureNotNull(result) && Utils.ensureNotNull(result.feedInfo)) {
            UserQueryApi.loadUserProfile(getPageTag(), MeService.getMeUid());
        }
    }

    @Subscribe
    public void onUpdateUFeedEvent(FeedUpdateEvent result) {
        if (Utils.ensureNotNull(userFeedView, result)) {
            // Only feed deletions trigger a reload. Other feed update types leave the profile as
            // it is.
            if (result.isUpdate(new MDUpdateFeedType[]{MDUpdateFeedType.FEED_STATE_DELETE})) {
                UserQueryApi.loadUserProfile(getPageTag(), MeService.getMeUid());
            }
        }
    }

    /**
     * ---------------------------------按钮事件------------------------------------
     */
    @OnClick({R.id.id_user_name_edit_tv, R.id.id_user_level_check_tv, R.id.id_user_tags_fl,
            R.id.id_user_level_ll, R.id.id_empty_feed_fl,R.id.id_user_feed_ll, R.id.id_user_verification_phone_view,
            R.id.id_user_verification_facebook_view, R.id.id_user_avatar_no_face_view,
            R.id.id_user_profile_avatar_edit_view})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.id_user_name_edit_tv:
                ProfileEditNavigator.startNameEdit(this);
                break;

            case R.id.id_user_feed_ll:
                FeedNavigator.startFeedList(MDProfileMeActivity.this, meUid, false);
                break;

            case R.id.id_empty_feed_fl:
                // When showRestrictionTipIfNeeded returns true, a tip has been shown and the feed
                // list does not open.
                if(!UserStatusHelper.showRestrictionTipIfNeeded())
                    FeedNavigator.startFeedList(MDProfileMeActivity.this, meUid, true);
                break;

            case R.id.id_user_level_ll:
            case R.id.id_user_level_check_tv:
                GradeNavigator.startGradePage(this, meUid);
                break;

            case R.id.id_user_tags_fl:
                // Tapping the tags area opens the tag editor only while no tags are set. With tags
                // present, the tap does nothing.
                if (Utils.isEmptyCollection(NobleTitleHelper.getTags())) {
                    ProfileEditNavigator.startTagEdit(this);
                }
                break;

            case R.id.id_user_verification_facebook_view:
                BindNavigator.bindFacebook(this);
                break;

            case R.id.id_user_verification_phone_view:
                AnalyticsAgent.onEvent("ACCOUNT_KIT_PROFILE_SMS_VERIFY");
                LauncherNavigator.openVerify(this, LoginType.MOBILE,"verify");
                break;
            case R.id.id_user_avatar_no_face_view:
            // The no-face prompt and the edit button both lead to the same avatar editor.
            case R.id.id_user_profile_avatar_edit_view:
                ProfileEditNavigator.startAvatarEdit(this);
                break;
        }
    }

    @OnClick(R.id.iv_guardian_avatar)
    public void onGuardianAvatarOnClick() {
        // The account's own uid is passed as both parts of the room identity, and setOwner(true)
        // marks the viewer as the owner. guardInfo and guardianListener are inherited state.
        GuardianDialog.create(false, this, getPageTag(), new RoomIdentityEntity(meUid, meUid), PbLive.GuardBidEntrance.kGuardBidEntrance_personal4mico)
                .setGuardInfo(guardInfo).setOwner(true).setGuardianListener(guardianListener)
                .show();
    }

    @OnClick(R.id.item_fans_group_layout)
    public void setFansGroup() {
    }

    @Subscribe
    public void onUpdateExtendMeEvent(MeExtendEvent result) {
        // The else-if chain handles only the first matching update type in each event, checked in
        // this order. The avatar-wall and grade sections refresh only if no earlier type matched.
        userInfo = MeService.getThisUser();
        if (result.isUpdate(MDUpdateMeExtendType.USER_RELATIONSHIP_UPDATE)) {
            Ln.d("MDProfileMeActivity onUpdateExtendMeEvent:" + MDUpdateMeExtendType.USER_RELATIONSHIP_UPDATE);
            showRelationship(MeExtendPref.getRelationShip());
        }else if (result.isUpdate(MDUpdateMeExtendType.USER_CURRENT_LOCATION_UPDATE)) {
            Ln.d("MDProfileMeActivity onUpdateExtendMeEvent:" + MDUpdateMeExtendType.USER_CURRENT_LOCATION_UPDATE);
            showCurrentPlace(MeExtendPref.getCurrentPlace());
        } else if (result.isUpdate(MDUpdateMeExtendType.USER_LANGUAGE_UPDATE)) {
            Ln.d("MDProfileMeActivity onUpdateExtendMeEvent:" + MDUpdateMeExtendType.USER_LANGUAGE_UPDATE);
            showLanguages(NobleTitleHelper.getLanguages());
        } else if (result.isUpdate(MDUpdateMeExtendType.USER_TAG_UPDATE)) {
            Ln.d("MDProfileMeActivity onUpdateExtendMeEvent:" + MDUpdateMeExtendType.USER_TAG_UPDATE);
            showTags(NobleTitleHelper.getTags());
        } else if (result.isUpdate(MDUpdateMeExtendType.USER_BIND_PHONE_UPDATE)) {
            Ln.d("MDProfileMeActivity onUpdateExtendMeEvent:" + MDUpdateMeExtendType.USER_BIND_PHONE_UPDATE);
            showVerifyInfo(NobleTitleHelper.getVerifyInfo());
        } else if (result.isUpdate(MDUpdateMeExtendType.USER_AUDIO_UPDATE)) {
            showAudio(MeExtendPref.getAudioInfo());
        }else if (result.isUpdate(MDUpdateMeExtendType.USER_AVATAR_WALL_UPDATE)) {
            Ln.d("MDProfileMeActivity onUpdateExtendMeEvent:" + MDUpdateMeExtendType.USER_AVATAR_WALL_UPDATE);
            setupAvatarWall();
        }
        else if (result.isUpdate(MDUpdateMeExtendType.USER_ME_GRADE_UPDATE)) {
            Ln.d("MDProfileMeActivity onUpdateExtendMeEvent:" + MDUpdateMeExtendType.USER_ME_GRADE_UPDATE);
            showGrade(userInfo,MeExtendPref.getWealthGrade(), MeExtendPref.getAnchorGrade());
        }
    }

    @Subscribe
    public void onUpdateUserEvent(UserUpdateEvent result) {
        // Updates for other users are ignored. Each user update type below is checked on its own,
        // so one event can refresh several sections.
        if (MeService.isMe(result.getUid())) {
            userInfo = MeService.getThisUser();
            if (result.isUpdate(new MDUpdateUserType[]{MDUpdateUserType.USER_NAME_UPDATE})) {
                Ln.d("MDProfileMeActivity onUpdateUserEvent:" + MDUpdateUserType.USER_NAME_UPDATE);
                // The name section is refreshed only when a current user is present, and the other
                // branches use the same refreshed userInfo.
                if (Utils.ensureNotNull(userInfo)) {
                    bindNameVip(userInfo.getDisplayName(), userInfo.getVipLevel());
                }
            }

            if (result.isUpdate(new MDUpdateUserType[]{MDUpdateUserType.USER_AVATAR_UPDATE})) {
                Ln.d("MDProfileMeActivity onUpdateUserEvent:" + MDUpdateUserType.USER_AVATAR_UPDATE);
                setupAvatarWall();
            }

            if (result.isUpdate(new MDUpdateUserType[]{MDUpdateUserType.USER_DESC_UPDATE})) {
                Ln.d("MDProfileMeActivity onUpdateUserEvent:"+ MDUpdateUserType.USER_DESC_UPDATE);
                showDescription(userInfo);
            }

            if (result.isUpdate(new MDUpdateUserType[]{MDUpdateUserType.USER_AGE_UPDATE})) {
                Ln.d("MDProfileMeActivity onUpdateUserEvent:"+ MDUpdateUserType.USER_AGE_UPDATE);
                showAge(userInfo);
            }
        }
    }

    @Subscribe
    public void onUpdateBindEvent(BindEvent bindEvent) {
        Ln.d("MDProfileMeActivity onUpdateBindEvent 绑定成功之后会发送");
        // Every bind event refreshes the verification section from the cached verify info, with no
        // check on what was bound.
        showVerifyInfo(NobleTitleHelper.getVerifyInfo());
    }

    // 购买相应结果
    @Subscribe
    public void onProductPayResult(PayResultEvent payEvent) {
        if (Utils.ensureNotNull(payEvent) && Utils.ensureNotNull(payEvent.productInfo)) {
            // Payments tagged "PAY_FIX" never trigger a reload here.
            if (payEvent.hasTag("PAY_FIX"))
                return;

            // With a zero uid no payment can be matched to this account, so nothing is reloaded.
            if (Utils.isZeroLong(meUid)) {
                return;
            }

            // The profile is reloaded only for payments made by this account, because the purchase
            // may change what the profile shows.
            if (meUid == payEvent.uid) {
                UserQueryApi.loadUserProfile(getPageTag(), meUid);
            }
        }
    }

    /**
     * =====================================设置页面toolbar和标题样式==================================================
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int lastScrollX, int lastScrollY) {

        // The toolbar turns dark once the avatar header has scrolled up behind it. For example,
        // with a 600px header and a 56px toolbar, the dark style applies at scrollY 544 or more,
        // and the light style applies below that. The mode checks mean a style is applied only
        // when the threshold is crossed, not on every scroll event.
        if (Utils.ensureNotNull(toolbar)) {
            if (scrollY >= profileAvatarView.getMeasuredHeight() - toolbar.getMeasuredHeight()) {
                if (toolbarMode != Color.BLACK) {
                    showDarkToolbar();
                }
            } else {
                if (toolbarMode != Color.WHITE) {
                    showLightToolbar();
                }
            }
        }
    }

    /**
     * The light style clears the title and shows the avatar edit button over the header image.
     */
    private void showLightToolbar() {
        if (Utils.ensureNotNull(toolbar)) {
            toolbarMode = Color.WHITE;
            ImageLoader.loadBackground(toolbar, R.drawable.md_profile_toolbar_bg);
            ActivityToolbarUtils.setLightStyle(toolbar, this);
            ViewVisibleUtils.setVisibleGone(id_toolbar_shadow_view, false);
            ViewVisibleUtils.setVisibleGone(userAvatarEditView, true);
            toolbar.setTitle(null);
        }
    }

    /**
     * The dark style shows the title, toolbar shadow and white background, and hides the avatar
     * edit button, which only makes sense over the header.
     */
    private void showDarkToolbar() {
        if (Utils.ensureNotNull(toolbar)) {
            toolbarMode = Color.BLACK;
            ImageLoader.setBackgroundColor(toolbar, ResourceUtils.getColor(R.color.white));
            ActivityToolbarUtils.setDarkStyle(toolbar, this);
            ViewVisibleUtils.setVisibleGone(id_toolbar_shadow_view, true);
            ViewVisibleUtils.setVisibleGone(userAvatarEditView, false);
            toolbar.setTitle(R.string.account_new_profile);
        }
    }

    @Override
    @Subscribe
    public void onAudioDownloadHandler(AudioDownloadHandler.AudioDownloadEvent result) {
        super.onAudioDownloadHandler(result);
    }


    @Subscribe
    public void onUpdateVerifiedEvent(VerifiedEvent verifiedEvent) {
        // A verified event refreshes only the verification section.
        showVerifyInfo(NobleTitleHelper.getVerifyInfo());
    }

    @Subscribe
    public void onGroupUidGroupInfosHandler(GroupUidGroupInfosHandler.GroupInfosEvent result) {
        // Only successful group results sent by this page redraw the groups list from the sorted
        // cache. Failures change nothing.
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                showGroups(GroupCache.getSortedGroupInfos());
            }
        }
    }

    @Override
    @Subscribe
    public void onGuardianInfoResponse(LiveGuardHistoryHandler.LiveGuardHistoryEvent result) {
        super.onGuardianInfoResponse(result);
    }

    @Override
    @Subscribe
    public void onBidGuardanEvent(LiveGuardBidHandler.LiveGuardBidEvent result) {
        super.onBidGuardanEvent(result);
    }
}
