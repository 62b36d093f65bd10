/*
 * Top bar of a live room. It shows the streamer's avatar, name, uid, income, free-gift count,
 * charm level and viewer count, plus a horizontal strip of top contributors with a guardian slot
 * in front, a follow button and an hourly-rank badge. Room code pushes data in through setup, the
 * set* methods and setHoursRank. Otto events received between attach and detach refresh the
 * streamer, contributor avatars and follow state. presenterUid is shared by all these paths and
 * decides which events concern the streamer. While the hourly rank is on, a repeating 15-second
 * countdown swaps the hourly-rank and streamer-rank layouts until release or resetViews stops it.
 */
package com.lanvalix.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalix.BaseActivity;
import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.event.model.UserGetEvent;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.live.guardian.GuardianAvatarImageView;
import com.lanvalix.live.ui.BaseRoomActivity;
import com.lanvalix.live.ui.LiveHoursRankDialog;
import com.lanvalix.live.utils.LiveRoomUtils;
import com.lanvalix.live.widget.levelprivilege.DecorateAvatarImageView;
import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.md.cache.UserCache;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.model.cache.UserService;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.guard.LiveGuardHistoryRsp;
import com.lanvalix.model.vo.live.LiveHourRankNty;
import com.lanvalix.model.vo.live.LiveHourSwitchType;
import com.lanvalix.model.vo.live.LiveRankEntity;
import com.lanvalix.model.vo.privilege.PrivilegeAvatarInfo;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.handler.RelationNet;
import com.squareup.otto.Subscribe;

import base.sys.report.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.basement.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class TopPanel extends RelativeLayout {

    TextView streamerName;
    ImageView followIcon;
    ViewerAdapter viewerAdapter;
    DecorateAvatarImageView streamerAvatar;
    TextView viewerCountText;
    View audienceListView;
    View streamerLayout;
    View rankLayout;
    RecyclerView viewerList;
    TextView revenueText;
    TextView roomIdText;
    TextView freeGiftCountText;
    ImageView freeGiftNumIcon;
    View freeGiftNumLayout;
    ImageView moreIcon;
    LiveTopGiftSendTips giftSendTips;
    LiveTopDistanceTip distanceTip;
    LiveLevelImageView charmLevelView;
    /**
     * Null when the context is not a BaseRoomActivity, so every click path that uses it checks for
     * null first.
     */
    BaseRoomActivity roomActivity;

    private View presenterIdLayout;
    private TextView presenterIdText;
    private TextView presenterTimeText;
    private ImageView watermarkIcon;
    private View hoursRankLayout;
    private View streamerRankLayout;
    private TextView hoursRankText;
    private LiveHoursRankDialog hoursRankDialog;
    /**
     * Latest notification that passed the checks in setHoursRank. showHoursRankDialog hands it to
     * the dialog.
     */
    private LiveHourRankNty hoursRankNty;
    /**
     * Set only in bindStreamer when user info is found. Until then the hourly-rank dialog cannot
     * open.
     */
    private UserInfo streamerInfo;
    /**
     * Current countdown driving the layout rotation. It is null before the first schedule and
     * after release or dropping out of the rank, and that null state lets setHoursRank start a
     * fresh rotation.
     */
    private Subscriber hoursRankSubscription;
    private ImageView hoursMoreIcon;
    /**
     * Width of the follow icon measured just before it collapses. It stays 0 until the first
     * collapse, and showFollowButton uses it to undo the 0 width the collapse animation leaves
     * behind.
     */
    private int followButtonWidth;

    private long presenterUid;
    private String avatarUrl;
    private String displayName;
    private PrivilegeAvatarInfo avatarInfo;
    private Title title;
    private boolean isSelf;
    /**
     * True after construction and after resetViews, so only the first rank list after either one
     * scrolls the strip back to the start.
     */
    private boolean scrollToTopPending = true;
    /**
     * Length of one countdown in seconds. createCountdown emits 15 down to 0, which is 16 ticks
     * spread over about 15 seconds before it completes.
     */
    private final int rankRefreshSeconds = 15;

    public TopPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPanel(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        streamerLayout = findViewById(R.id.id_live_streamer_rel);
        streamerAvatar = findViewById(R.id.id_live_streamer_avatar_riv);
        streamerName = findViewById(R.id.id_live_streamer_name_tv);
        viewerCountText = findViewById(R.id.id_live_viewer_count_tv);
        followIcon = findViewById(R.id.id_live_follow_iv);
        charmLevelView = findViewById(R.id.id_live_charm_level_iv);
        viewerList = findViewById(R.id.id_live_viewer_list);
        revenueText = findViewById(R.id.id_live_streamer_revenue_tv);
        roomIdText = findViewById(R.id.id_live_room_id_tv);
        freeGiftCountText = findViewById(R.id.id_free_gift_count_tv);
        giftSendTips = findViewById(R.id.live_gift_send_tips);
        distanceTip = findViewById(R.id.live_distance_tips);
        freeGiftNumIcon = findViewById(R.id.free_gift_num_iv);
        freeGiftNumLayout = findViewById(R.id.free_gift_num_layout);
        moreIcon = findViewById(R.id.id_top_panel_more_iv);
        rankLayout = findViewById(R.id.live_rank_layout);
        presenterIdLayout = findViewById(R.id.ll_live_presenter_id);
        presenterIdText = findViewById(R.id.id_live_presenter_id);
        presenterTimeText = findViewById(R.id.id_live_presenter_time);
        watermarkIcon = findViewById(R.id.img_live_watermark);
        hoursRankLayout = findViewById(R.id.layout_live_hours_rank);
        streamerRankLayout = findViewById(R.id.layout_live_streamer_rank);
        hoursRankText = findViewById(R.id.live_hours_rank);
        hoursMoreIcon = findViewById(R.id.live_hours_top_panel_more_iv);

        // Follow, avatar and audience clicks are routed to the protected or package methods, so a
        // subclass can override them.
        followIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TopPanel.this.onFollowClick();
            }
        });
        View streamerInfoLayout = findViewById(R.id.id_live_streamer_ll);
        streamerAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TopPanel.this.onAvatarClick();
            }
        });
        streamerInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TopPanel.this.onAvatarClick();
            }
        });

        audienceListView = findViewById(R.id.audience_list);
        audienceListView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TopPanel.this.onAudienceClick();
            }
        });

        hoursRankLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHoursRankDialog();
            }
        });

        LinearLayoutManager llmViewerList = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        viewerList.setLayoutManager(llmViewerList);
        viewerList.setHasFixedSize(true);
        // Adds 8dp after every item, including the guardian slot, to space the horizontal strip.
        viewerList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                outRect.right = DeviceUtil.dp2px(getContext(), 8);
            }
        });
        // In right-to-left layouts the two arrow icons are mirrored so they point in reading
        // direction.
        if (LayoutDirectionUtils.isRtl(getContext())) {
            LayoutDirectionUtils.mirrorView(getContext(), moreIcon);
            LayoutDirectionUtils.mirrorView(getContext(), hoursMoreIcon);
        }
        // The audience entry starts hidden, and setTransparency also keeps it gone in both of its
        // branches.
        ViewVisibleUtils.setVisibleGone(audienceListView, false);
        roomActivity = getBaseRoomActivity();
        initViewerList();
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering here and unregistering in onDetachedFromWindow means the @Subscribe methods
        // only get events while the panel is in a window.
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Refreshes the follow button and streamer identity. A null info falls back to UserCache. If
     * that is null too, the name and avatar from setup stay and the room id shows presenterUid.
     */
    private void bindStreamer(UserInfo info) {
        RelationType relationType = RelationService.getRelationType(presenterUid);
        // The follow button is hidden for the viewer's own room and for friends or favorites.
        // Otherwise it is re-enabled and restored to full width.
        if (isSelf || relationType == RelationType.FRIEND || relationType == RelationType.FAVORITE) {
            followIcon.setVisibility(View.GONE);
        } else {
            followIcon.setEnabled(true);
            showFollowButton();
        }
        long uid = presenterUid;
        if (Utils.isNull(info)) {
            info = UserCache.getOrUpdateUser(presenterUid);
        }
        if (Utils.isNotNull(info)) {
            displayName = info.getDisplayName();
            avatarUrl = info.getAvatar();
            uid = info.getUid();
            streamerInfo = info;
        }
        // The room id text shows the user's uid, not a separate room number.
        TextViewUtils.setText(roomIdText, "" + uid);
        TextViewUtils.setText(streamerName, displayName);
        // The avatar decoration and title always come from setup, even when the info comes from an
        // event.
        AvatarLoader.loadDecorateAvatar(streamerAvatar, avatarInfo, title, avatarUrl, 0, ImageSourceType.AVATAR_MID);
    }

    /**
     * Shows the presenter id, today's date and a watermark only when both the viewer's country and
     * the streamer's country equal "CN", ignoring case, and the streamer is not the viewer. In
     * every other case the block stays hidden.
     */
    public void setupPresenterID() {
        // Hidden first, so a case that matches neither branch below, such as a streamer country
        // other than CN, leaves it gone.
        ViewVisibleUtils.setVisibleGone(presenterIdLayout, false);
        UserInfo info = UserCache.getOrUpdateUser(presenterUid);
        String meCountry = MeExtendPref.getMeCountry();
        long meUid = MeService.getMeUid();
        if (Utils.isNotNull(info) && Utils.isNotEmptyString(meCountry) && presenterUid != meUid) {
            String country = info.getCountry();
            if (Utils.isNotEmptyString(country) && meCountry.equalsIgnoreCase("CN") && country.equalsIgnoreCase("CN")) {
                ViewVisibleUtils.setVisibleGone(presenterIdLayout, true);
                TextViewUtils.setText(presenterIdText, "" + info.getUserId());
                // The date comes from the device clock, formatted like 2024.03.05 for the 5th of
                // March.
                TextViewUtils.setText(presenterTimeText, new SimpleDateFormat("yyyy.MM.dd").format(System.currentTimeMillis()));
                // The watermark drawable is chosen by the app build flag isKitty.
                if (AppInfoUtils.INSTANCE.isKitty()) {
                    ImageLoader.setDrawableRes(watermarkIcon, R.drawable.img_live_watermark_kitty);
                } else {
                    ImageLoader.setDrawableRes(watermarkIcon, R.drawable.img_live_watermark_mico);
                }
                Ln.i("setupPresenterID", "setupPresenterID: presenterCountry" + country + "===presenterId:" + presenterUid);
            }
        } else {
            ViewVisibleUtils.setVisibleGone(presenterIdLayout, false);
        }
    }

    public void setGuardianInfo(LiveGuardHistoryRsp rsp) {
        // Replaces the guardian in slot 0 of the strip. A null rsp makes the guardian avatar load
        // with no user.
        viewerAdapter.setGuardian(rsp);
    }

    /**
     * Always builds a new empty adapter, so earlier rank and guardian data is dropped.
     */
    private void initViewerList() {
        viewerAdapter = new ViewerAdapter(null);
        // Keeps six off-screen item views cached so short scrolls of the strip skip rebinding.
        viewerList.setItemViewCacheSize(6);
        viewerList.setAdapter(viewerAdapter);
        viewerList.scrollToPosition(0);
    }

    public View getViewerView() {
        return viewerList;
    }

    /**
     * Restores the width saved before a collapse. Before any collapse the width is 0 and the
     * layout width is left untouched.
     */
    private void showFollowButton() {
        if (followButtonWidth != 0) {
            ViewGroup.LayoutParams layoutParams = followIcon.getLayoutParams();
            layoutParams.width = followButtonWidth;
            followIcon.setLayoutParams(layoutParams);
        }
        followIcon.setVisibility(View.VISIBLE);
    }

    /**
     * alpha is a transparency percentage: 0 gives full opacity, 30 gives 0.7, and 100 gives 0.
     */
    public void setTransparency(int alpha) {
        float a = 1f - ((float) alpha / 100);
        streamerLayout.setAlpha(a);
        rankLayout.setAlpha(a);
        giftSendTips.setAlpha(a);
        distanceTip.setAlpha(a);
        viewerList.setAlpha(a);

        // At full transparency the views also become invisible, so they stop taking touches.
        // hiddenByAlpha makes this switch happen once per crossing, not on every call.
        if (a == 0f && !hiddenByAlpha) {
            streamerLayout.setVisibility(View.INVISIBLE);
            audienceListView.setVisibility(View.GONE);
            rankLayout.setVisibility(View.INVISIBLE);
            viewerList.setVisibility(View.INVISIBLE);
            hiddenByAlpha = true;
        }
        // Any alpha above 0 brings the views back, but the audience entry stays gone.
        if (a != 0f && hiddenByAlpha) {
            streamerLayout.setVisibility(View.VISIBLE);
            audienceListView.setVisibility(View.GONE);
            rankLayout.setVisibility(View.VISIBLE);
            viewerList.setVisibility(View.VISIBLE);
            hiddenByAlpha = false;
        }
    }

    /**
     * True while setTransparency has hidden the views at alpha 0.
     */
    boolean hiddenByAlpha = false;

    /**
     * Starts a new streamer session. The fields are stored first because bindStreamer reads them.
     */
    public void setup(long presenterId, String avatarUrl, String displayName, PrivilegeAvatarInfo avatarInfo, Title
            title) {
        this.presenterUid = presenterId;
        this.avatarUrl = avatarUrl;
        this.displayName = displayName;
        this.avatarInfo = avatarInfo;
        this.title = title;

        // With no logged-in user the viewer is treated as not being the streamer, so the follow
        // button can show.
        UserInfo meUser = MeService.getThisUser();
        if (meUser == null) {
            isSelf = false;
        } else {
            isSelf = (presenterId == meUser.getUid());
        }

        bindStreamer(null);
        // Resets the contributor strip to an empty adapter for the new streamer.
        initViewerList();
        setupPresenterID();
    }

    public void setSignVj(boolean isSignVj) {
        AvatarLoader.setSignVj(streamerAvatar, isSignVj);
    }

    /**
     * Shows at most the first 20 contributors. A list of 35 keeps entries 0 to 19, and null or
     * empty clears the strip.
     */
    public void setLiveRankList(List<LiveRankEntity> rankList) {
        final int SHOW_RANK_SIZE = 20;
        List<LiveRankEntity> newList = new ArrayList<>();
        if (!Utils.isEmptyCollection(rankList)) {
            int size = rankList.size() < SHOW_RANK_SIZE ? rankList.size() : SHOW_RANK_SIZE;
            for (int i = 0; i < size; i++) {
                newList.add(rankList.get(i));
            }
        }
        if (viewerAdapter != null) {
            viewerAdapter.setRankList(newList);
        }
        // Scrolls to the start only on the first list after setup or reset, so later updates keep
        // the user's scroll position.
        if (scrollToTopPending) {
            viewerList.scrollToPosition(0);
        }
        scrollToTopPending = false;
    }

    public void setViewerNum(int num) {
        String viewerCount = "" + num;
        TextViewUtils.setText(viewerCountText, viewerCount);
    }

    /**
     * Reads the count back from the label text. If the text is not a plain integer, the error is
     * logged and 0 is returned.
     */
    public int getViewerNum() {
        int viewerCount = 0;
        try {
            String viewerCountStr = viewerCountText.getText().toString();
            viewerCount = Integer.parseInt(viewerCountStr);
        } catch (Throwable e) {
            Ln.e(e.toString());
        }

        return viewerCount;
    }

    public void setIncome(long income) {
        TextViewUtils.setText(revenueText, "" + income);
    }

    public void setFreeGiftCount(int freeGiftCount) {
        TextViewUtils.setText(freeGiftCountText, "" + freeGiftCount);
    }

    /**
     * Every call makes the level view visible. resetViews is what hides it again.
     */
    public void setCharmLevel(int charmLevel) {
        charmLevelView.setVisibility(VISIBLE);
        charmLevelView.setLevel(charmLevel);
    }

    public void setGiftTipsGrade(int level) {
        // A missing tips view or a negative level is ignored, so the tip never shows for those.
        if (Utils.isNull(giftSendTips) || level < 0) {
            return;
        }
        giftSendTips.setAnchorGrade(level);
        giftSendTips.show();
    }

    /**
     * Top-left corner of the free-gift icon in window coordinates.
     */
    public Point getFreeGiftPoint() {
        int[] pos = new int[2];
        freeGiftNumIcon.getLocationInWindow(pos);
        return new Point(pos[0], pos[1]);
    }

    public LiveTopDistanceTip getLiveTopDistanceTip() {
        return distanceTip;
    }

    /**
     * Only updates the uid, with null ignored. Name, avatar and follow state are not rebound here.
     */
    public void setPresenterInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.presenterUid = userInfo.getUid();
        }
    }

    /**
     * Returns the panel to its empty state between rooms. It clears texts and lists, re-arms the
     * first scroll, shows the streamer-rank layout instead of the hourly rank, and release stops
     * the countdown and closes the dialog.
     */
    public void resetViews() {
        if (AppInfoUtils.INSTANCE.isKitty()) {
            streamerAvatar.setAvatarRes(R.drawable.profile_avatar_default, 0);
        } else {
            streamerAvatar.setAvatarRes(R.drawable.avatar_default_user_shadow, 0);
        }
        TextViewUtils.setText(streamerName, "");
        TextViewUtils.setText(viewerCountText, "0");
        followIcon.setVisibility(View.GONE);
        TextViewUtils.setText(revenueText, "0");
        TextViewUtils.setText(freeGiftCountText, "0");
        TextViewUtils.setText(roomIdText, "0");
        charmLevelView.setVisibility(GONE);

        // Guards the adapter calls below in case the panel is reset before one exists.
        if (Utils.isNull(viewerAdapter)) {
            initViewerList();
        }
        viewerAdapter.setRankList(null);
        viewerAdapter.setGuardian(null);
        scrollToTopPending = true;
        giftSendTips.reset();
        distanceTip.reset();
        ViewVisibleUtils.setVisibleInVisible(streamerRankLayout, true);
        ViewVisibleUtils.setVisibleInVisible(hoursRankLayout, false);
        this.release();
    }

    /**
     * Strip adapter. While showGuardian is true, adapter position 0 is the guardian slot and
     * position p is the rank entry at p - 1. For example, 5 entries give 6 items, and position 3
     * shows entry 2.
     */
    class ViewerAdapter extends RecyclerView.Adapter<ViewerAdapter.ViewerViewHolder> {
        ArrayList<LiveRankEntity> rankEntities;
        LiveGuardHistoryRsp guardianInfo;
        /**
         * Starts true and is never changed in this class, so the guardian slot is always present.
         */
        boolean showGuardian = true;

        ViewerAdapter(ArrayList<LiveRankEntity> rankEntities) {
            // The adapter keeps its own list, so later changes to the caller's list do not reach
            // it.
            this.rankEntities = new ArrayList<>();
            if (!Utils.isEmptyCollection(rankEntities)) {
                this.rankEntities.addAll(rankEntities);
            }
        }

        void setRankList(List<LiveRankEntity> rankList) {
            this.rankEntities.clear();
            if (!Utils.isEmptyCollection(rankList)) {
                this.rankEntities.addAll(rankList);
            }
            notifyDataSetChanged();
        }

        /**
         * When the guardian slot is off, the update is dropped.
         */
        void setGuardian(LiveGuardHistoryRsp rsp) {
            if (showGuardian) {
                guardianInfo = rsp;
                notifyDataSetChanged();
            }
        }

        /**
         * Updates the avatar of the first entry whose uin matches the user and stops there. Null
         * info or an empty list does nothing.
         */
        void updateUserInfo(UserInfo userInfo) {
            if (Utils.isNull(userInfo) || Utils.isEmptyCollection(rankEntities)) {
                return;
            }
            for (int i = 0; i < rankEntities.size(); i++) {
                LiveRankEntity entity = rankEntities.get(i);
                if (entity.uin == userInfo.getUid()) {
                    entity.avatar = userInfo.getAvatar();
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        class ViewerViewHolder extends RecyclerView.ViewHolder {
            View itemView;

            public ViewerViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
            }

            /**
             * i is the index in the rank list, already shifted past the guardian slot. A view that
             * is not a ViewerListItemView is left unbound.
             */
            public void bindEntry(int i, LiveRankEntity entity) {
                if (itemView instanceof ViewerListItemView) {
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Utils.isNotNull(roomActivity)) {
                                roomActivity.showUserInfo(entity.uin);
                            }
                        }
                    });
                    String avatar = entity.avatar;
                    // An empty avatar in the rank entry falls back to the cached user. If the
                    // cache has no user, it stays empty.
                    if (Utils.isEmptyString(entity.avatar)) {
                        UserInfo info = UserCache.getOrUpdateUser(entity.uin);
                        if (info != null) {
                            avatar = info.getAvatar();
                        }
                    }
                    ((ViewerListItemView) itemView).setViewerInfo(i, avatar, entity.contribution);
                }
            }
        }

        class GuardianViewHolder extends ViewerViewHolder {
            GuardianAvatarImageView avatarView;

            public GuardianViewHolder(View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.iv_guardian_avatar);
            }

            /**
             * A click opens the guardian info even when rsp is null. The avatar load then receives
             * no user.
             */
            public void bindGuardian(LiveGuardHistoryRsp rsp) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNotNull(roomActivity)) {
                            roomActivity.showGuardianInfo(rsp);
                        }
                    }
                });
                AvatarLoader.loadAvatar(Utils.isNotNull(rsp) ? rsp.cur_guard : null, avatarView.getAvatarCiv(),
                        ImageSourceType.AVATAR_MID, true);
            }
        }

        @Override
        public ViewerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewerViewHolder holder;
            // View type 0 is a rank entry and type 1 is the guardian slot, matching
            // getItemViewType.
            switch (viewType) {
                case 0: {
                    ViewerListItemView itemView = (ViewerListItemView) LayoutInflater.from(parent.getContext
                            ()).inflate(R.layout
                            .layout_live_viewer_item, parent, false);
                    holder = new ViewerViewHolder(itemView);
                    break;
                }
                case 1: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .item_live_guardian, parent, false);
                    holder = new GuardianViewHolder(itemView);
                    break;
                }
                default:
                    holder = null;
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewerViewHolder holder, int position) {
            if (getItemCount() == 0) {
                return;
            }
            // Shifts the position by one to skip the guardian slot at position 0.
            if (holder.getItemViewType() == 0) {
                if (showGuardian) {
                    position--;
                }
                holder.bindEntry(position, rankEntities.get(position));
            } else if (holder.getItemViewType() == 1) {
                ((GuardianViewHolder) holder).bindGuardian(guardianInfo);
            }
        }

        @Override
        public int getItemCount() {
            // Always 1 for the guardian slot while showGuardian is true, plus one per rank entry.
            int count = 0;
            if (showGuardian) {
                count += 1;
            }
            if (!Utils.isEmptyCollection(rankEntities)) {
                return count + rankEntities.size();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 && showGuardian ? 1 : 0;
        }
    }

    /**
     * Follows the streamer in presenterUid and records an analytics event.
     */
    protected void onFollowClick() {
        follow(presenterUid);
        AnalyticsTracker.onEvent("live_vj_follow");
    }

    protected void onAvatarClick() {
        if (Utils.isNotNull(roomActivity)) {
            roomActivity.showUserInfo(presenterUid);
        }
        AnalyticsTracker.onEvent("live_vj_avatar");
    }

    /**
     * 观众列表
     */
    void onAudienceClick() {
        // Quick repeated clicks are ignored, and so is a host that is not a room activity.
        if (Utils.isFastClick() || Utils.isNull(roomActivity))
            return;

        roomActivity.showAudienceList();
    }

    /**
     * 显示时间排行榜
     */
    private void showHoursRankDialog() {
        // The dialog needs both a rank notification and streamer info. Without either, a click
        // does nothing.
        if (Utils.isNotNull(hoursRankNty) && Utils.isNotNull(streamerInfo)) {
            hoursRankDialog = new LiveHoursRankDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LIVE_PRESENTER_INFO", streamerInfo);
            bundle.putSerializable("live_hours_rank", hoursRankNty);
            hoursRankDialog.setArguments(bundle);
            hoursRankDialog.showDialog(getBaseRoomActivity().getSupportFragmentManager());
        }
    }

    /**
     * Shrinks the view's width to 0 over 500 ms with an accelerating curve, then hides it. The
     * width is pinned to its measured size first, so a wrap_content view animates from its real
     * width.
     */
    public void collapseView(final View collapseView) {
        final int width = collapseView.getMeasuredWidth();
        collapseView.getLayoutParams().width = width;
        collapseView.requestLayout();
        Animation animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Width follows the interpolated time. A width of 120 px becomes 60 at 0.5 and 0
                // at the end.
                collapseView.getLayoutParams().width = (int) (width * (1 - interpolatedTime));
                collapseView.requestLayout();
            }
        };

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                collapseView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2f);
        animation.setDuration(500);
        animation.setInterpolator(accelerateInterpolator);
        collapseView.startAnimation(animation);
    }

    /**
     * Disables the button so it cannot be tapped twice. onRelationModify turns it back on when the
     * result for this uid arrives.
     */
    public void follow(long pressenterUid) {
        followIcon.setEnabled(false);
        // Assumes the panel's context is a BaseActivity.
        LiveRoomUtils.followUser((BaseActivity) getContext(), TAG, pressenterUid);
    }

    private final String TAG = "TopPanel";

    @Subscribe
    public void onRelationModify(RelationNet.RelationModifyEvent event) {
        if (event.targetUid != presenterUid || Utils.isNull(followIcon)) {
            return;
        }
        boolean collapse = LiveRoomUtils.isFollowed(event, (Activity) getContext());
        followIcon.setEnabled(true);
        if (collapse) {
            // Saves the full width before the collapse sets it to 0, so showFollowButton can
            // restore it later.
            followButtonWidth = followIcon.getMeasuredWidth();
            this.collapseView(followIcon);
        } else {
            showFollowButton();
        }
    }

    @Subscribe
    public void onUserGetEvent(UserGetEvent event) {
        if (Utils.isNull(viewerAdapter)) {
            return;
        }

        UserInfo info = event.userInfo;
        if (Utils.isNull(info)) {
            return;
        }

        if (event.isUser(presenterUid)) {
            bindStreamer(info);
        } else {
            viewerAdapter.updateUserInfo(info);
        }
        setupPresenterID();
    }

    @Subscribe
    public void onUserUpdateEvent(UserUpdateEvent event) {
        if (!event.isValid()) {
            return;
        }

        if (Utils.isNull(viewerAdapter)) {
            return;
        }

        UserInfo info = UserService.getUserInfoStore(event.getUid());
        if (Utils.isNull(info)) {
            return;
        }

        if (event.getUid() == presenterUid) {
            bindStreamer(info);
        } else {
            viewerAdapter.updateUserInfo(info);
        }
        setupPresenterID();
    }

    /**
     * 设置时间排行榜
     */
    public void setHoursRank(LiveHourRankNty rankNty) {
        if (Utils.isNotNull(rankNty) && rankNty.idx != 0 && rankNty.rankOnOff == LiveHourSwitchType.HourRankSwitchOn
                .code) {
            hoursRankNty = rankNty;
            String idx = String.format(getResources().getString(R.string.string_live_hours_rank_top), String
                    .valueOf(rankNty.idx));
            hoursRankText.setText(idx);
            // The rotation is (re)started only when no countdown exists or one is still running.
            // Dropping out of the ranking clears the subscriber, so a later notification restarts
            // the rotation.
            if (hoursRankSubscription == null || !hoursRankSubscription.isUnsubscribed()) {
                ViewVisibleUtils.setVisibleInVisible(hoursRankLayout, true);
                ViewVisibleUtils.setVisibleInVisible(streamerRankLayout, false);
                scheduleRankRefresh();
            }
        } else {// 掉出50名
            // These two calls use setVisibleGone, while the rotation uses setVisibleInVisible, so
            // the hourly badge takes no space once it is out.
            ViewVisibleUtils.setVisibleGone(hoursRankLayout, false);
            ViewVisibleUtils.setVisibleGone(streamerRankLayout, true);
            cancelRankRefresh();
            hoursRankSubscription = null;
            Ln.i("showHoursRankView", "掉出50名，隐藏");
        }
    }

    /**
     * Returns null when the context is not a room activity.
     */
    private BaseRoomActivity getBaseRoomActivity() {
        return getContext() instanceof BaseRoomActivity ? (BaseRoomActivity) getContext() : null;
    }

    /**
     * x and y must be in the parent's coordinates, because getLeft and getTop are relative to the
     * parent. The edges count as inside.
     */
    public boolean isTouchInside(float x, float y) {
        if (x >= getLeft() && x <= getLeft() + getMeasuredWidth() && y >= getTop() && y <= getTop() + getMeasuredHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Emits start, start-1, and so on down to 0, once per second, then completes. The first value
     * comes right away. Negative input counts as 0, which emits a single 0 and completes.
     */
    public static Observable<Integer> createCountdown(int seconds) {
        int tmp = seconds < 0 ? 0 : seconds;
        final int start = tmp;

        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return start - aLong.intValue();
                    }
                })
                .take(tmp + 1);
    }

    /**
     * Each completion swaps whichever rank layout is showing for the other with slide animations,
     * then starts a new countdown, so the two alternate every 15 seconds. If neither layout is
     * shown, the rotation stops.
     */
    private void scheduleRankRefresh() {
        cancelRankRefresh();
        hoursRankSubscription = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                if (hoursRankLayout.isShown()) {
                    Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hours_rank_slide_in_bottom);
                    streamerRankLayout.startAnimation(inAnimation);
                    Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hours_rank_slide_out_bottom);
                    hoursRankLayout.startAnimation(outAnimation);
                    ViewVisibleUtils.setVisibleInVisible(streamerRankLayout, true);
                    ViewVisibleUtils.setVisibleInVisible(hoursRankLayout, false);
                    cancelRankRefresh();
                    scheduleRankRefresh();
                } else if (streamerRankLayout.isShown()) {
                    Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hours_rank_slide_in_bottom);
                    hoursRankLayout.startAnimation(inAnimation);
                    Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hours_rank_slide_out_bottom);
                    streamerRankLayout.startAnimation(outAnimation);
                    ViewVisibleUtils.setVisibleInVisible(hoursRankLayout, true);
                    ViewVisibleUtils.setVisibleInVisible(streamerRankLayout, false);
                    cancelRankRefresh();
                    scheduleRankRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer countDown) {

            }
        };
        // Observed on the main thread, so onCompleted can touch the views directly.
        createCountdown(rankRefreshSeconds).subscribe(hoursRankSubscription);
    }

    /**
     * Unsubscribing stops the pending completion, so no further swap happens.
     */
    private void cancelRankRefresh() {
        if (hoursRankSubscription != null && !hoursRankSubscription.isUnsubscribed()) {
            hoursRankSubscription.unsubscribe();
        }
    }

    /**
     * Stops the rotation, dismisses the hourly-rank dialog if it is showing, and clears the
     * subscriber so the next setHoursRank starts a new rotation.
     */
    public void release() {
        cancelRankRefresh();
        if (Utils.isNotNull(hoursRankDialog)) {
            if (hoursRankDialog.isAdded()) {
                hoursRankDialog.dismiss();
            }
        }
        if (hoursRankSubscription != null) {
            hoursRankSubscription = null;
        }
    }
}
