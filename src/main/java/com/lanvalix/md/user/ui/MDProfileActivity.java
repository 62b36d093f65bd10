/*
 * Shows one user's profile page, chosen by the "uid" intent extra, and keeps it in step with
 * network results that arrive later as bus events. onCreate first binds whatever UserInfoStore
 * already caches, then fires profile, location, relation, nearby, bill, live-room and feed
 * requests tagged with getPageTag(); each @Subscribe handler only acts on results whose sender
 * matches that tag. bindProfile is the central render step and is re-run with the fuller
 * MDProfileUser when the profile result lands. Relation changes go through refreshFollowState,
 * which rebuilds the toolbar menu and follow icon. Scrolling swaps the toolbar between a light and
 * a dark style, tracked in toolbarColor.
 */
package com.lanvalix.md.user.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.sys.report.AnalyticsAgent;
import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.MapDistance;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.AppConstants2;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.data.model.MDProfileUser;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.event.model.MDUpdateUserType;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.guardian.GuardianDialog;
import com.lanvalix.location.service.LocateReqManager;
import com.lanvalix.md.ad.loader.AdEvent;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.md.base.navigation.ChatNavigator;
import com.lanvalix.md.base.navigation.FeedNavigator;
import com.lanvalix.md.base.navigation.ShareNavigator;
import com.lanvalix.md.base.navigator.VipDialogs;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.ViewPagerAdapter;
import com.lanvalix.md.dialog.LoadingDialog;
import com.lanvalix.md.dialog.MicoDialogs;
import com.lanvalix.md.dialog.RelationDialogs;
import com.lanvalix.md.dialog.ReportDialogs;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.dialog.utils.DialogItem;
import com.lanvalix.md.dialog.utils.DialogWhich;
import com.lanvalix.md.user.action.ShareFeedAction;
import com.lanvalix.md.user.like.LikedBase;
import com.lanvalix.md.user.like.LikedHelper;
import com.lanvalix.md.user.like.view.UserLikeButton;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.micosocket.live.LiveGuardBidHandler;
import com.lanvalix.micosocket.live.LiveGuardHistoryHandler;
import com.lanvalix.micosocket.live.LiveUserInfoListener;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.ad.MicoAdPositionTag;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.user.AudioIntroInfo;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserCounter;
import com.lanvalix.model.vo.user.UserCurrentPlace;
import com.lanvalix.model.vo.user.UserExtend;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserRelationShip;
import com.lanvalix.model.vo.user.UserStatus;
import com.lanvalix.net.api.BillApi;
import com.lanvalix.net.api.BlockApi;
import com.lanvalix.net.api.NearbyLocationApi;
import com.lanvalix.net.api.RelationListApi;
import com.lanvalix.net.api.LocationSettingApi;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.AudioDownloadHandler;
import com.lanvalix.net.handler.GroupUidGroupInfosHandler;
import com.lanvalix.net.handler.LikeTargetHandler;
import com.lanvalix.net.handler.LiveTopFansHandler;
import com.lanvalix.net.handler.LocationMessages;
import com.lanvalix.net.handler.RelationHandler;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.net.handler.ReportMessages;
import com.lanvalix.net.handler.UserProfileHandler;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.old.grade.utils.GradeNavigator;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.AvatarDefaults;
import com.lanvalix.sys.gate.FollowHelper;
import com.lanvalix.sys.gate.UserStatusHelper;
import com.lanvalix.tools.LocationHelper;
import com.lanvalix.tools.ResourceUtils;
import com.lanvalix.tools.TimeFormatter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import widget.like.LikeButton;
import widget.ui.textview.MicoTextView;
import widget.ui.view.MDCircleIndicator;
import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Also serves as the scroll listener of the nested scroll view, for the toolbar swap, and as the
 * like listener of userLikeButton; onCreate registers both.
 */
public class MDProfileActivity extends MDProfileBaseActivity implements NestedScrollView.OnScrollChangeListener, LikeButton.OnLikeListener {

    @BindView(R.id.id_indicators_container_ll)
    View indicatorsContainerLL;
    @BindView(R.id.id_verify_container_ll)
    View verifyContainerLL;
    @BindView(R.id.id_profile_avatar_view)
    View profileAvatarView;
    @BindView(R.id.id_profile_avatar_vp)
    ViewPager id_profile_avatar_vp;
    @BindView(R.id.id_profile_avatar_indicator)
    MDCircleIndicator id_profile_avatar_indicator;
    @BindView(R.id.id_toolbar_shadow_view)
    View id_toolbar_shadow_view;
    @BindView(R.id.id_user_ban_other_view)
    View id_user_ban_other_view;
    @BindView(R.id.id_user_ban_other_iv)
    ImageView id_user_ban_other_iv;
    @BindView(R.id.id_user_ban_other_tv)
    TextView id_user_ban_other_tv;

    @BindView(R.id.id_solo_container)
    ViewGroup soloContainerView;

    @BindView(R.id.id_user_follow_view)
    View userFollowView;
    @BindView(R.id.id_user_follow_iv)
    ImageView userFollowIv;
    @BindView(R.id.id_user_chat_view)
    View userChatView;
    @BindView(R.id.id_user_like_view)
    View userLikeView;

    @BindView(R.id.id_user_profile_share_view)
    View id_user_profile_share;

    @BindView(R.id.id_user_bottom_space_view_1)
    View bottomSpaceView1;
    @BindView(R.id.id_user_bottom_space_view_2)
    View bottomSpaceView2;
    @BindView(R.id.id_user_bottom_space_view_3)
    View bottomSpaceView3;

    @BindView(R.id.id_user_profile_share_iv)
    ImageView userProfileShareIv;

    @BindView(R.id.id_user_nlv)
    NestedScrollView id_user_nlv;

    @BindView(R.id.id_user_block_view)
    View id_user_block_view;

    @BindView(R.id.id_user_content_view)
    View id_user_content_view;

    @BindView(R.id.id_user_bottom_view)
    View userBottomView;

    @BindView(R.id.id_user_bottom_send_gift_view)
    View userBottomSendGiftView;

    @BindView(R.id.id_user_ban_me_view)
    View userBanMeView;

    @BindView(R.id.id_user_ban_iv)
    ImageView userBanIv;

    @BindView(R.id.id_user_ban_tv)
    MicoTextView id_user_ban_tv;

    @BindView(R.id.id_user_ad_title_tv)
    TextView adUserTitleTv;
    @BindView(R.id.id_user_ad_ll)
    View id_user_ad_ll;

    @BindView(R.id.id_user_authenticate_tips_iv)
    View officialIndicatorIV;
    @BindView(R.id.id_user_like_btn)
    UserLikeButton userLikeButton;

    /**
     * Image ids shown in the avatar pager, in page order; reused and cleared on every
     * loadAvatarPager call, and each page's click listener is handed this same list.
     */
    private List<String> avatarUrls = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Target user id from the intent; zero means no usable extra and the activity finishes at
     * once.
     */
    private long userId;
    /**
     * Latest known info for userId, refreshed from UserInfoStore or replaced by the server
     * profile's copy; it may be null when the store has no entry.
     */
    private UserInfo userInfo;
    private ShareFeedAction feedAdapter;
    /**
     * Title shown only while the toolbar is dark; set by bindProfile and refreshFollowState, read
     * by showDarkToolbar.
     */
    private String displayName;


    private String sourceFrom;

    /**
     * Records which toolbar style is currently applied (WHITE for light, BLACK for dark) so
     * onScrollChange only restyles when the threshold is crossed; starts WHITE to match the
     * setLightStyle call in onCreate.
     */
    private int toolbarColor = Color.WHITE;

    private LayoutInflater layoutInflater;
    /**
     * Full server profile; stays null until onUsersProfileHandler receives a successful result, so
     * every reader checks it first.
     */
    private MDProfileUser profileUser;
    /**
     * The other user's location from the locate result, kept even when my own location is missing
     * so sharing can still pass it; null until that result arrives.
     */
    private LocationVO userLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_user_profile);

        // getLongExtra returns 0L when the extra is absent, which the zero check below turns into
        // an immediate finish before any view or request is set up.
        userId = getIntent().getLongExtra("uid", 0L);
        sourceFrom = getIntent().getStringExtra("source");
        if (Utils.isZeroLong(userId)) {
            finish();
            return;
        }
        // Views must be initialised before the toolbar and the bound fields are used in the steps
        // that follow.
        initViews();
        toolbar.setTitle(null);
        ActivityToolbarUtils.setLightStyle(toolbar, this);
        userInfo = UserInfoStore.getUserInfo(userId);
        loadingDialog = LoadingDialog.create(this);
        layoutInflater = LayoutInflater.from(this);

        // Hides or shows the special-user sections before the first bind, so later binds only fill
        // data into the layout chosen here.
        applySpecialUserLayout();
        bindUid(userId);
        // First render from cached info only, with no server profile; in the normal branch this
        // shows grade data with zero values and does not build the avatar pager until the server
        // result arrives.
        bindProfile(userInfo, null);

        // Location, relation and like features only apply when viewing another user; the
        // own-profile branch instead hides the follow, like and send-gift controls.
        if (MDProfileViewType.OTHER == viewType) {
            // 定位
            LocateReqManager.fetchLocationAndUpdate();
            LocationSettingApi.loadLocationLocate(getPageTag(), userId);
            // 获取用户关系
            RelationListApi.loadRelation(getPageTag(), userId);

            ViewVisibleUtils.setVisibleGone(userLikeButton, true);

        } else {

            // Checks the key and then marks it, so this dialog opens only on a visit where the key
            // has not been marked yet.
            if (TipPointPref.isTipsFirst("TAG_FB_RATE")) {
                TipPointPref.saveTipsFirst("TAG_FB_RATE");
                MicoDialogs.showFbRate(this);
            }

            ViewVisibleUtils.setViewGone(bottomSpaceView1, bottomSpaceView2, userBottomSendGiftView, userFollowView, userLikeView, userLikeButton);
        }

        feedAdapter = new ShareFeedAction(this);
        // 用户信息更新
        UserQueryApi.loadUserProfileFromSource(getPageTag(), userId, sourceFrom, false);
        id_user_nlv.setOnScrollChangeListener(this);
        ViewVisibleUtils.setVisibleGone(id_toolbar_shadow_view, false);
        // The like button starts disabled and is driven by updateLikeState and onLikeTargetResult;
        // clicks reach onLikeClicked through the listener set next.
        userLikeButton.setEnabled(false);
        userLikeButton.setOnLikeListener(this);

        // Requests page 1 with 20 entries for this user; the bill request below asks for page 1
        // with 3 entries.
        NearbyLocationApi.getUserList(getPageTag(), userId, 1, 20);
        /**
         * 用户房间、用户动态
         */
        loadUserLives();
        loadUserFeeds();
        BillApi.getBills(getPageTag(), userId, 1, 3);
    }

    /**
     * 猫咪主播-官方号个人界面特殊处理
     */
    private void applySpecialUserLayout() {
        // Special means userId is a system uid, per isSpecialUser; such profiles show an official
        // marker instead of the indicators row and hide the personal sections listed below.
        boolean specialUser = isSpecialUser();

        ViewVisibleUtils.setVisibleGone(indicatorsContainerLL, !specialUser);
        ViewVisibleUtils.setVisibleGone(officialIndicatorIV, specialUser);

        if (specialUser) {
            ViewVisibleUtils.setViewGone(profileLive, userLevelLayout, userItemGroupView, giftContainerLL,
                    id_user_location_ll, id_user_tags_ll, id_user_language_ll, verifyContainerLL);
        }
    }

    // 加载头像
    private void loadAvatarPager(MDProfileUser profileUser, UserInfo userInfo, boolean bannedUser) {
        // Does nothing if either pager view is missing, so the list of ids is left unchanged in
        // that case.
        if (Utils.ensureNotNull(id_profile_avatar_vp, id_profile_avatar_indicator)) {

            List<String> extendFids = new ArrayList<>();
            if (Utils.ensureNotNull(profileUser)) {
                List<String> fids = profileUser.getPhotoFids();
                if (!Utils.isEmptyCollection(fids)) {
                    extendFids.addAll(fids);
                }
            }

            String avatar;
            avatarUrls.clear();

            // The main avatar goes first and is skipped when it is empty or is a default avatar
            // according to AvatarDefaults.
            avatar = userInfo.getAvatar();
            if (!Utils.isEmptyString(avatar) && !AvatarDefaults.isDefaultAvatar(avatar)) {
                avatarUrls.add(avatar);
            }

            // Extra photo ids are added only when viewing someone else who is not banned. Example:
            // avatar "a" with photos [b, c] gives [a, b, c] on another user's profile but just [a]
            // on your own.
            if (MDProfileViewType.OTHER == viewType && !bannedUser) {
                avatarUrls.addAll(extendFids);
            }

            // Guarantees at least one page: with nothing collected, one of two fixed ids is used,
            // picked by whether the gender is Female. This is why the loop below always builds one
            // or more views.
            if (Utils.isEmptyCollection(avatarUrls)) {
                // 头像列表为空
                if (userInfo.getGendar() == Gendar.Female) {
                    avatarUrls.add("556551914958725128");
                } else {
                    avatarUrls.add("556552122078781448");
                }
            }

            View view;
            MicoImageView id_user_avatar_iv;
            ProgressBar id_user_avatar_pb;
            MicoTextView idFaceinfo;
            int len = avatarUrls.size();

            List<View> avatarViews = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                // One page view is inflated per id; the per-page face-info label is always hidden.
                view = layoutInflater.inflate(R.layout.md_item_profile_other_avatar, null);
                id_user_avatar_iv = (MicoImageView) view.findViewById(R.id.id_user_avatar_iv);
                id_user_avatar_pb = (ProgressBar) view.findViewById(R.id.id_user_avatar_pb);
                idFaceinfo = (MicoTextView) view.findViewById(R.id.id_faceinfo);

                ViewVisibleUtils.setVisibleGone(idFaceinfo, false);

                // Each page gets the whole list plus its own id, so a tap can open the full set
                // starting at that picture.
                AvatarLoader.setPicClickListener(id_user_avatar_iv,
                        avatarUrls, avatarUrls.get(i), feedAdapter, "user_profile");
                // The two fixed fallback ids, and every page when the view type is MICO_HELPER,
                // load as ORIGIN_IMAGE; all other ids load with AVATAR_LARGE.
                if ("556551914958725128".equals(avatarUrls.get(i))
                        || "556552122078781448".equals(avatarUrls.get(i))
                        || (MDProfileViewType.MICO_HELPER == viewType)) {
                    // 默认头像
                    ImageLoader2.loadImageWithProgress(avatarUrls.get(i),
                            ImageSourceType.ORIGIN_IMAGE, id_user_avatar_iv, id_user_avatar_pb);
                } else {
                    ImageLoader2.loadImageWithProgress(avatarUrls.get(i),
                            ImageSourceType.AVATAR_LARGE, id_user_avatar_iv, id_user_avatar_pb);
                }

                avatarViews.add(view);
            }

            // 头像
            ViewPagerAdapter adapter = new ViewPagerAdapter<>(avatarViews);
            id_profile_avatar_vp.setAdapter(adapter);

            // 指示器
            if (Utils.isEmptyCollection(avatarViews) || avatarViews.size() == 1) {
                ViewVisibleUtils.setVisibleGone(id_profile_avatar_indicator, false);

            } else {
                ViewVisibleUtils.setVisibleGone(id_profile_avatar_indicator, true);
                id_profile_avatar_indicator.setViewPager(id_profile_avatar_vp, false);
            }
        }
    }

    // 头部信息刷新
    private void bindProfile(UserInfo userInfo, MDProfileUser profileUser) {
        // A null userInfo, for example an uncached user on first bind, leaves the whole page
        // unbound until a later call brings data.
        if (Utils.ensureNotNull(userInfo)) {
            // 仅在正常展示他人资料时显示在线状态
            boolean showOnline = false;
            // Three exclusive cases: the viewed user is banned, the current user is banned, or
            // normal display. Only the normal case can set showOnline, and only for OTHER.
            if (UserStatus.isBan(userInfo.getStatus())) {

                // TA BE封禁
                displayName = userInfo.getDisplayName();

                // Banned target: the title is set immediately and the scroll view, the bottom bar
                // and the share button are hidden, leaving only the ban notice.
                toolbar.setTitle(displayName);

                toolbar.getMenu().clear();
                ImageLoader.setBackgroundColor(toolbar, ResourceUtils.getColor(R.color.white));
                ActivityToolbarUtils.setDarkStyle(toolbar, this);
                ViewVisibleUtils.setVisibleGone(id_toolbar_shadow_view, false);

                ViewVisibleUtils.setVisibleGone(id_user_profile_share, false);
                ViewVisibleUtils.setVisibleGone(userBanMeView, true);
                ViewVisibleUtils.setVisibleGone(id_user_nlv, false);
                ViewVisibleUtils.setVisibleGone(id_user_ban_other_view, false);
                ViewVisibleUtils.setVisibleGone(userBottomView, false);

                ImageLoader.setDrawableRes(userBanIv, R.drawable.ic_gray_profile_banned_80px);
                TextViewUtils.setText(id_user_ban_tv, R.string.profile_ban_tip);

            } else if (Utils.ensureNotNull(MeService.getThisUser()) && UserStatusHelper.isBanned()) {

                // 我自己被封禁
                // 我自己看别人
                ViewVisibleUtils.setVisibleGone(id_user_profile_share, false);
                ViewVisibleUtils.setVisibleGone(userBanMeView, false);
                ViewVisibleUtils.setVisibleGone(userBottomView, false);
                ViewVisibleUtils.setVisibleGone(id_user_ban_other_view, true);
                ViewVisibleUtils.setVisibleGone(id_user_nlv, true);
                ViewVisibleUtils.setVisibleGone(id_user_content_view, false);

                ImageLoader.setDrawableRes(id_user_ban_other_iv, R.drawable.ic_gray_profile_banned_80px);
                displayName = userInfo.getDisplayName();
                toolbar.setTitle(null);
                toolbar.getMenu().clear();
                TextViewUtils.setText(id_user_ban_other_tv, R.string.user_ban_tip);

                bindGradeAndVerify(userInfo, 0, 0, null, null, null);
                UserViewBinder.setGradeVisible(userInfo.getVipLevel(), userVipTv);
                bindNameVip(userInfo.getDisplayName(), userInfo.getVipLevel());
                loadAvatarPager(profileUser, userInfo, true);

            } else {
                if (MDProfileViewType.OTHER == viewType) {
                    ViewVisibleUtils.setVisibleGone(id_user_profile_share, true);
                    showOnline = true;
                } else {
                    ViewVisibleUtils.setVisibleGone(id_user_profile_share, false);
                }
                ViewVisibleUtils.setVisibleGone(userBanMeView, false);
                ViewVisibleUtils.setVisibleGone(id_user_nlv, true);
                ViewVisibleUtils.setVisibleGone(userBottomView, true);
                ViewVisibleUtils.setVisibleGone(id_user_content_view, true);
                // These stay null when the server profile or its extend block is missing, and each
                // binder below is then called with null.
                UserCurrentPlace userCurrentPlace = null;
                UserRelationShip attendEntity = null;

                AudioIntroInfo introInfo = null;
                String regionFlag = null;

                boolean isChamingId = false;
                // 用户信息
                if (!Utils.isNull(profileUser)) {
                    UserExtend userExtend = profileUser.getUserExtend();
                    if (!Utils.isNull(userExtend)) {
                        userCurrentPlace = userExtend.getUserCurrentPlace();
                        attendEntity = userExtend.getUserRelationShip();
                        introInfo = userExtend.getAudioIntroInfo();
                        regionFlag = userExtend.getRegionFlag();
                    }
                    isChamingId = profileUser.getIsCharmingId();
                }

                // 用户当前所在地
                showCurrentPlace(userCurrentPlace);

                // 用户关系
                bindRelation(userInfo.getUserId(), userInfo.getCreateTime(), attendEntity, isChamingId);

                // 用户等级、认证
                if (Utils.ensureNotNull(profileUser)) {

                    // Both grades default to 0 when the grade extend block is absent.
                    int wealthGrade = 0, charmGrade = 0;
                    if (!Utils.isNull(profileUser.getUserGradeExtend())) {
                        wealthGrade = profileUser.getUserGradeExtend().getWealthGrade();
                        charmGrade = profileUser.getUserGradeExtend().getAnchorGrade();
                    }

                    bindGradeAndVerify(userInfo, wealthGrade, charmGrade, profileUser.getVerifyAccountTypes(), regionFlag, introInfo);

                    // 头像
                    loadAvatarPager(profileUser, userInfo, false);
                    // 动态
                    int circleRefCount = 0;
                    // Feed count defaults to 0 when the counter is absent.
                    UserCounter userCounter = profileUser.getUserCounter();
                    if (!Utils.isNull(userCounter)) {
                        circleRefCount = userCounter.getCircleCount();
                    }
                    showUserFeed(profileUser.getCircleImgs(), circleRefCount, profileUser.getLastFeedType());
                    /** Tag */
                    showTags(profileUser.getUserLabels());
                    // 语言
                    showLanguages(profileUser.getLanguages());
                    // Gift
                    bindGiftData(profileUser.getRecvGiftDatas());

                    updateLikeState(profileUser);
                } else {
                    // 用户等级、认证
                    bindGradeAndVerify(userInfo, 0, 0, null, null, null);
                }

                // Runs on every normal-branch bind; here it is passed false, while onAdLoadResult
                // passes true.
                refreshSoloLayout(false);
            }
            // Special users never show the online marker. Others show it only when showOnline was
            // set in the normal branch and the user is not invisible; in every other case it is
            // hidden.
            if (isSpecialUser()) {
                ViewVisibleUtils.setVisibleGone(onlineDirectView, false);
            } else if (showOnline && !userInfo.isInvisible()) {
                UserViewBinder.setOnlineVisible(onlineDirectView, userInfo);
            } else {
                ViewVisibleUtils.setVisibleGone(onlineDirectView, false);
            }
        }
    }

    // 刷新Like状态，并显示
    private void updateLikeState(MDProfileUser profileUser) {
        // Maps the liked relation type to the button state: 0 and 2 show unlike, 1 shows like, 3
        // shows matched, and any other value leaves the button as it is.
        if (Utils.ensureNotNull(profileUser, userLikeButton)) {
            int type = profileUser.getLikedRelationType();
            switch (type) {
                case 0:
                case 2:
                    userLikeButton.showUnlike();
                    break;

                case 1:
                    userLikeButton.showLike();
                    break;

                case 3:
                    userLikeButton.showMatched();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void refreshFollowState() {
        if (Utils.isNotNull(userFollowIv)) {
            userInfo = UserInfoStore.getUserInfo(userId);
            if (userInfo != null) {
                RelationType type;
                // The MICO_HELPER view type is always treated as FRIEND instead of asking
                // RelationService.
                if (MDProfileViewType.MICO_HELPER == viewType) {
                    type = RelationType.FRIEND;
                } else {
                    type = RelationService.getRelationType(userId);
                }
                // Only another user's profile gets the block bar and a menu. The menu is cleared
                // and re-inflated on each call, so the icon tint is reapplied afterwards to match
                // the toolbar style currently recorded in toolbarColor.
                if (MDProfileViewType.OTHER == this.viewType) {
                    if (RelationType.BLOCK == type) {
                        ViewVisibleUtils.setVisibleGone(id_user_block_view, true);

                        toolbar.getMenu().clear();
                        ActivityToolbarUtils.inflateMenu(toolbar, this, R.menu.menu_profile_other);

                    } else {
                        ViewVisibleUtils.setVisibleGone(id_user_block_view, false);

                        toolbar.getMenu().clear();
                        ActivityToolbarUtils.inflateMenu(toolbar, this, R.menu.menu_profile_other_block);
                    }

                    if (this.toolbarColor == Color.BLACK) {
                        ActivityToolbarUtils.setIconColor(toolbar, ResourceUtils.getColor(R.color.color888F9F));
                    } else if (this.toolbarColor == Color.WHITE) {
                        ActivityToolbarUtils.setIconColor(toolbar, ResourceUtils.getColor(R.color.white));
                    }

                }

                // FRIEND and FAVORITE both show the followed icon; every other type shows the
                // follow icon. The name is rebound in all cases.
                if (RelationType.FRIEND == type) {
                    ImageLoader.setDrawableRes(userFollowIv, R.drawable.ic_profile_followed_32dp);
                    displayName = userInfo.getDisplayName();

                } else if (RelationType.FAVORITE == type) {
                    ImageLoader.setDrawableRes(userFollowIv, R.drawable.ic_profile_followed_32dp);
                    displayName = userInfo.getDisplayName();
                } else {
                    displayName = userInfo.getDisplayName();
                    ImageLoader.setDrawableRes(userFollowIv, R.drawable.ic_profile_follow_32dp);
                }
                bindNameVip(displayName, userInfo.getVipLevel());
            }
        }
    }

    @Subscribe
    public void onUsersProfileHandler(UserProfileHandler.UserProfileResult result) {
        // Only results of this page's own request are handled; results of other pages' requests
        // pass through.
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                if (Utils.ensureNotNull(result.profileUser)) {
                    // Both fields are replaced from the server profile before binding, so later
                    // clicks and like handling see the fresh data.
                    profileUser = result.profileUser;
                    userInfo = result.profileUser.getUserInfo();
                    bindProfile(userInfo, result.profileUser);
                }

            } else {

                // On errors that ErrorHandler marks as retryable, the page is rebound from cache
                // with no server profile; handleError then runs for every failure.
                if (ErrorHandler.shouldRetry(result.errorCode)) {
                    // 重置
                    bindProfile(UserInfoStore.getUserInfo(userId), null);
                }

                ErrorHandler.handleError(result.errorCode);
            }
        }
    }

    @Subscribe
    public void onLocationLocateGetResult(LocationMessages.LocationResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                // The string argument is passed as given to MeService.
                LocationVO meLocation = MeService.getMyLocation("Profile获取对方地理位置位置");
                userLocation = result.location;
                // userLocation is already stored at this point, so a missing own location still
                // leaves it available for sharing, but no distance is shown.
                if (Utils.isNull(meLocation) || Utils.isNull(userLocation)) {
                    return;
                }

                // 获取我与该用户的距离
                bindDistanceText(LocationHelper.formatDistance(MapDistance.distance(
                        userLocation.getLatitude(),
                        userLocation.getLongitude(),
                        meLocation.getLatitude(),
                        meLocation.getLongitude())) + " | " + TimeFormatter.formatTime(result.location.getLastUpdate()), userInfo);
            }
        }
    }

    // 关系列表请求返回
    @Subscribe
    public void onRelationResult(RelationHandler.RelationResult result) {
        // A successful relation load only re-renders the follow state; RelationService is read
        // inside refreshFollowState.
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                refreshFollowState();
            }
        }
    }

    // 关系更新
    @Subscribe
    public void onRelationModify(RelationNet.RelationModifyEvent result) {
        // Two independent checks: the loading dialog and FollowHelper only handle changes this
        // page requested, while any change about userId from any sender refreshes the view.
        if (result.isSenderEqualTo(getPageTag())) {
            LoadingDialog.dismissDialog(loadingDialog);
            FollowHelper.onFollowResult(result, getPageTag(), this);
        }

        if (result.targetUid == userId) {
            if (result.flag) {
                refreshFollowState();

                // After a successful change that leaves the relation at FAVORITE, a tip is shown
                // while its key is still unmarked; isTipsFirstAndSet marks the key.
                if (RelationType.FAVORITE == RelationService.getRelationType(userId)) {
                    if (TipPointPref.isTipsFirstAndSet("TAG_FOLLOWING_CHAT_TIP")) {
                        MicoDialogs.showFollowingChatTip(this);
                    }
                }
            } else {

                // Failed changes normally leave the view as it is; only BLOCK_REMOVE_FOLLOW_ADD
                // still refreshes.
                if (result.relationOp == RelationOp.BLOCK_REMOVE_FOLLOW_ADD) {
                    refreshFollowState();
                }
            }
        }
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (R.id.popup_block_user == id) {
            // System uids can never be blocked from this menu. A user who is already blocked gets
            // no confirm dialog either.
            RelationType type = RelationService.getRelationType(userId);
            if (isSpecialUser()) {
                return;
            }

            if (RelationType.BLOCK != type) {
                RelationDialogs.showBlockConfirm(this);
            }

        } else if (R.id.id_menu_report_user == id) {
            ReportDialogs.showReportDialog(this);
        }
    }

    /**
     * 一些点击事件
     */

    @OnClick({R.id.id_gift_container_ll, R.id.id_user_gift_2_iv, R.id.id_user_gift_3_iv,
            R.id.id_user_gift_4_iv, R.id.id_user_level_ll, R.id.id_user_level_check_tv,
            R.id.id_user_feed_ll, R.id.id_user_profile_share_view,
            R.id.id_user_follow_view, R.id.id_user_chat_view, R.id.id_user_bottom_send_gift_view,
            R.id.id_user_block_view
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.id_user_level_ll:
            case R.id.id_user_level_check_tv:
                GradeNavigator.startGradePage(this, userId);
                break;

            case R.id.id_user_feed_ll:
                FeedNavigator.startFeedList(this, userId, false);
                break;

            case R.id.id_gift_container_ll:
            case R.id.id_user_gift_2_iv:
            case R.id.id_user_gift_3_iv:
            case R.id.id_user_gift_4_iv:
                VipDialogs.showGiftWall(this, userId);
                break;

            case R.id.id_user_block_view:
                RelationDialogs.showUnblockConfirm(this);
                break;

            case R.id.id_user_bottom_send_gift_view:
                MicoDialogs.showSendGift(this, userId);
                break;

            case R.id.id_user_follow_view:
                // Account restrictions stop both follow and unfollow before the relation is
                // checked.
                if (UserStatusHelper.showRestrictionTipIfNeeded()) { // 账号限制
                    return;
                }

                RelationType relationType = RelationService.getRelationType(userId);
                // Already FRIEND or FAVORITE opens the unfollow confirm. Otherwise it follows, and
                // the loading dialog shows only when FollowHelper.follow returns true;
                // onRelationModify dismisses it.
                if (RelationType.FRIEND == relationType || RelationType.FAVORITE == relationType) {
                    RelationDialogs.showUnfollowConfirm(this);
                } else {
                    if (FollowHelper.follow(this, userId, getPageTag(), "profile_follow_btn",
                            FollowSourceMicoType.PROFILE, sourceFrom))
                        LoadingDialog.showDialog(loadingDialog);
                }
                break;

            case R.id.id_user_chat_view:

                // Chat needs cached info for the user, so before the store is filled the tap does
                // nothing and nothing is reported.
                if (!Utils.isNotNull(UserInfoStore.getUserInfo(userId))) {
                    return;
                }

                // 点击聊天上报
                AnalyticsAgent.reportProfileToChat(userId);

                ChatNavigator.openChat(this, userId);
                break;

            case R.id.id_user_profile_share_view:

                if (UserStatusHelper.showRestrictionTipIfNeeded()) { // 账号限制
                    return;
                }

                // userLocation and the region flag are both optional here; each is null until its
                // result has arrived.
                UserExtend userExtend = null;
                if (Utils.isNotNull(profileUser)) {
                    userExtend = profileUser.getUserExtend();
                }
                ShareNavigator.shareProfile(this, userId,
                        userLocation,
                        userExtend == null ? null : userExtend.getRegionFlag());
                break;
        }
    }

    // 守护我信息界面
    @OnClick(R.id.iv_guardian_avatar)
    public void onGuardianAvatarOnClick() {
        // The same id is passed for both fields of the room identity, and the dialog is marked as
        // opened outside a live room.
        GuardianDialog.create(false, this, getPageTag(),
                new RoomIdentityEntity(userId, userId),
                PbLive.GuardBidEntrance.kGuardBidEntrance_personal4mico).setGuardianListener(guardianListener).setInLiveRoom(false).show();
    }

    @Subscribe
    public void onReportUser(ReportMessages.ReportResult result) {
        // Success shows a toast; the loading dialog shown by onDialogItemClick is dismissed
        // whether or not the report succeeded.
        if (result.isSenderEqualTo(getPageTag())) {
            if (result.flag) {
                ToastHelper.showToast(R.string.report_success);
            }

            LoadingDialog.dismissDialog(loadingDialog);
        }
    }

    @Subscribe
    public void onUpdateUserEvent(UserUpdateEvent event) {
        // Handles updates from any sender, as long as they concern this user, and reloads userInfo
        // from the store before checking which fields changed.
        if (userId == event.getUid()) {
            userInfo = UserInfoStore.getUserInfo(userId);

            if (event.isUpdate(MDUpdateUserType.USER_NAME_UPDATE)) {
                Ln.d("MDProfileMeActivity onUpdateUserEvent:" + MDUpdateUserType.USER_NAME_UPDATE);
                // refreshFollowState rebinds the name along with the relation icon, so a rename
                // shows on the page.
                refreshFollowState();
            }

            if (event.isUpdate(MDUpdateUserType.USER_ONLINE_UPDATE)) {
                Ln.d("MDProfileMeActivity onUpdateUserEvent:" + MDUpdateUserType.USER_ONLINE_UPDATE);
                if (!isSpecialUser()) {
                    UserViewBinder.setOnlineVisible(onlineDirectView, userInfo);
                }
            }
        }
    }

    // 滑动监听
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (Utils.ensureNotNull(toolbar, profileAvatarView)) {
            // The toolbar turns dark once the avatar area has scrolled under it. Example: avatar
            // area 900 px and toolbar 150 px switch at scrollY 750 and switch back below it.
            if (scrollY >= profileAvatarView.getMeasuredHeight() - toolbar.getMeasuredHeight()) {
                if (toolbarColor != Color.BLACK) {
                    showDarkToolbar();
                }
            } else {
                if (toolbarColor != Color.WHITE) {
                    showLightToolbar();
                }
            }
        }
    }

    /**
     * Light style: no title, no shadow and a background drawable; on another user's profile the
     * icons are white and the share icon uses its light variant.
     */
    private void showLightToolbar() {
        if (Utils.ensureNotNull(toolbar)) {
            this.toolbarColor = Color.WHITE;
            ActivityToolbarUtils.setLightStyle(toolbar, this);
            toolbar.setTitle(null);
            ViewVisibleUtils.setVisibleGone(id_toolbar_shadow_view, false);
            ImageLoader.loadBackground(toolbar, R.drawable.md_profile_toolbar_bg);

            if (MDProfileViewType.OTHER == this.viewType) {
                ActivityToolbarUtils.setIconColor(toolbar, ResourceUtils.getColor(R.color.white));
                ImageLoader.setDrawableRes(userProfileShareIv, R.drawable.ic_profile_share);
            }
        }
    }

    /**
     * Dark style: white background, shadow and displayName as the title; on another user's profile
     * the icons are grey and the share icon uses its other variant.
     */
    private void showDarkToolbar() {
        if (Utils.ensureNotNull(toolbar)) {
            this.toolbarColor = Color.BLACK;
            ImageLoader.setBackgroundColor(toolbar, ResourceUtils.getColor(R.color.white));
            ActivityToolbarUtils.setDarkStyle(toolbar, this);
            ViewVisibleUtils.setVisibleGone(id_toolbar_shadow_view, true);
            toolbar.setTitle(displayName);

            if (MDProfileViewType.OTHER == this.viewType) {
                ActivityToolbarUtils.setIconColor(toolbar, ResourceUtils.getColor(R.color.color888F9F));
                ImageLoader.setDrawableRes(userProfileShareIv, R.drawable.ic_moments_sare_normal);
            }
        }
    }

    @Override
    public void onDialogClick(int requestCode, DialogWhich which, String content) {
        // The base class handles the dialog first; here only positive answers start a relation
        // change, each showing the loading dialog that onRelationModify dismisses.
        super.onDialogClick(requestCode, which, content);

        // Positive answers map to a relation change: 217 sends FOLLOW_REMOVE, 216 sends BLOCK_ADD
        // and 218 sends BLOCK_REMOVE.
        if (217 == requestCode) {
            if (DialogWhich.DIALOG_POSITIVE == which) {
                RelationListApi.updateRelation(getPageTag(), userId, RelationOp.FOLLOW_REMOVE);
                LoadingDialog.showDialog(loadingDialog);
            }
        } else if (216 == requestCode) {
            if (DialogWhich.DIALOG_POSITIVE == which) {
                // 拉黑
                RelationListApi.updateRelation(getPageTag(), userId, RelationOp.BLOCK_ADD);
                LoadingDialog.showDialog(loadingDialog);
            }
        } else if (218 == requestCode) {
            if (DialogWhich.DIALOG_POSITIVE == which) {
                RelationListApi.updateRelation(getPageTag(), userId, RelationOp.BLOCK_REMOVE);
                LoadingDialog.showDialog(loadingDialog);
            }
        }
    }

    @Override
    public void onDialogItemClick(int requestCode, DialogItem dialogItem) {
        super.onDialogItemClick(requestCode, dialogItem);

        if (235 == requestCode) {
            // Any choice other than cancel is sent to BlockApi.reportUser as the report's type
            // value, and the result arrives in onReportUser.
            if (dialogItem.getWhich() != DialogWhich.DIALOG_CANCEL.value()) {
                // 举报
                BlockApi.reportUser(getPageTag(), userId, dialogItem.getWhich());
                LoadingDialog.showDialog(loadingDialog);
            }
        }
    }

    @Subscribe
    @Override
    public void onAudioDownloadHandler(AudioDownloadHandler.AudioDownloadEvent result) {
        super.onAudioDownloadHandler(result);
    }

    @Subscribe
    public void onAdLoadResult(AdEvent event) {
        if (Utils.isNotNull(event) && event.success) {
            if (MicoAdPositionTag.AD_NEW_PROFILE_INFO == event.tag) {
                if (Utils.isNotNull(soloContainerView)) {
                    refreshSoloLayout(true);
                }
            }
        }
    }

    public void refreshSoloLayout(boolean needSetXS) {
    }

    @Override
    protected void onDestroy() {
        loadingDialog = null;
        super.onDestroy();
    }

    @Subscribe
    public void onUserLiveRoomEvent(LiveUserInfoListener.Result event) {
        if (event.isSenderEqualTo(getPageTag())) {
            bindLiveRoom(event.rsp);
        }
    }

    @Subscribe
    @Override
    public void onLiveTopFansEvent(LiveTopFansHandler.LiveTopFansEvent result) {
        super.onLiveTopFansEvent(result);
    }

    @Override
    public void onLikeClicked(LikeButton likeButton) {
        LikedHelper.showTipIfFirst(this);
        userLikeButton.startAnimation();
        boolean isReply = false;
        if (Utils.ensureNotNull(profileUser)) {
            isReply = 2 == profileUser.getLikedRelationType();
        }
        //触发喜欢
        UserQueryApi.loadLikeTarget(getPageTag(), userId, isReply ? "reply_from_profile" : "add_from_profile");
    }

    @Override
    public void onLikeAnimationEnd(LikeButton likeButton) {

    }

    @Subscribe
    public void onLikeTargetResult(LikeTargetHandler.LikeTargetResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            if (!Utils.isNull(userLikeButton)) {
                // A failed request puts the button back to unlike. A success with type 3 shows
                // matched and otherwise keeps the animated state; every success posts a refresh
                // event so other like lists can reload.
                if (!result.flag) {
                    userLikeButton.showUnlike();
                    ErrorHandler.handleError(result.errorCode);
                } else {
                    if (result.type == 3) {
                        userLikeButton.showMatched();
                    }
                    EventBus.post(new LikedBase.LikedRefreshEvent());
                }
            }

        }
    }

    @Subscribe
    public void onGroupUidGroupInfosHandler(GroupUidGroupInfosHandler.GroupInfosEvent event) {
        // Only successful group lookups that this page requested are shown.
        if (event.isSenderEqualTo(getPageTag())) {
            if (event.flag) {
                showGroups(event.groupInfos);
            }
        }
    }

    @Override
    protected boolean isSpecialUser() {
        // System uids decide the special layout, the hidden online marker and the refusal to
        // block.
        return AppConstants2.isSystemUid(userId);
    }

    @Subscribe
    @Override
    public void onGuardianInfoResponse(LiveGuardHistoryHandler.LiveGuardHistoryEvent event) {
        super.onGuardianInfoResponse(event);
    }

    @Subscribe
    @Override
    public void onBidGuardanEvent(LiveGuardBidHandler.LiveGuardBidEvent result) {
        super.onBidGuardanEvent(result);
    }
}
