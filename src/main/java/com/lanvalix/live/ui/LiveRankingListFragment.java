/*
 * Shows a paged ranking list for a live room, with a bar pinned below it that holds the viewer's
 * own rank. initViews builds the list, its header, and its empty and error views, then posts
 * refreshData. The swipe layout's onRefresh and onLoadMore callbacks call requestRankList, which
 * picks a request by rankType. Results come back as bus events, filtered by page tag, into
 * showRankData, showMyRank or showLoadError. currentOffset is shared across these steps and
 * advances by pageSize after each page, while scroll callbacks slide the rank bar through
 * setHeaderHidden.
 */
package com.lanvalix.live.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.lanvalix.BaseActivity;
import com.lanvalix.BaseFragment;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.live.service.LiveSessionManager;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.live.utils.LiveRoomUtils;
import com.lanvalix.live.widget.LiveLevelImageView;
import com.lanvalix.live.widget.LivingShootIndicatorView;
import com.lanvalix.live.widget.levelprivilege.DecorateAvatarImageView;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.micosocket.live.ContributionRankCacheHandler;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.live.ContributionRank;
import com.lanvalix.model.vo.live.ContributionRankReq;
import com.lanvalix.model.vo.live.ContributionRankRsp;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.BillApi;
import com.lanvalix.net.handler.ContributionRankNet;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.sys.bigdata.ProfileSourceType;
import com.lanvalix.sys.gate.VipLevelHelper;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;
import base.sys.link.LinkOpener;

import java.util.List;

import lib.basement.R;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;
import widget.ui.textview.MicoTextView;
import widget.ui.view.utils.ViewVisibleUtils;

public class LiveRankingListFragment extends BaseFragment
        implements RecyclerSwipeLayout.RefreshListener {

    private static final String LOG_TAG = LiveRankingListFragment.class.getSimpleName();

    /**
     * views
     */
    RecyclerSwipeLayout swipeLayout;
    /**
     * Lives in the list header and shows the formatted total income from each result, or "0" on
     * empty or error.
     */
    TextView diamondText;

    /**
     * Bar showing the viewer's rank; setHeaderHidden slides it, and it is hidden outright when the
     * viewer owns the room.
     */
    RelativeLayout myRankContainer;

    TextView topText;

    DecorateAvatarImageView privilegeAvatar;
    TextView contributionText;

    MicoTextView usernameText;

    MicoTextView myGapText;
    LinearLayout endLayout;
    ImageView rankUpIcon;
    ImageView rankCoinIcon;

    // data
    /**
     * 直播间身份
     */
    RoomIdentityEntity roomIdentity;
    //indicate offset of currently fetched index
    private int currentOffset;
    /**
     * Window width for each request; showRankData adds it to currentOffset however many rows
     * actually arrived.
     */
    private final int pageSize = 20;
    /**
     * Last state requested from setHeaderHidden, so an animation only starts when the state
     * changes.
     */
    private boolean headerHidden;
    /**
     * Set after the first room-cache result that carries my-rank data, so that handler fills the
     * bar only once.
     */
    private boolean myRankLoaded;
    /**
     * Created lazily by ensureCache and handed to the request helpers, which receive this same map
     * on every call.
     */
    private android.support.v4.util.ArrayMap<Long, ContributionRank> contributionCache;

    RankAdapter adapter;
    /**
     * Read from the fragment arguments; requestRankList compares it against 197, 198, 199 and
     * BillApi.RANK_CONTRIBUTION to choose the request.
     */
    private int rankType;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_ranking_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, or this throws; a missing "ARG_TYPE" yields 0.
        rankType = getArguments().getInt("ARG_TYPE");
    }

    @Override
    protected void initViews(View view, LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Must be present, because roomIdentity.uin is read below with no null check.
        roomIdentity = (RoomIdentityEntity) getArguments().getSerializable("room_identity");

        swipeLayout = (RecyclerSwipeLayout) view.findViewById(R.id.recyclerSwipeLayout);

        diamondText = (TextView) swipeLayout.getRecyclerView()
                .inflateHeader(R.layout.header_rank_diamond).findViewById(R.id.diamond);

        TextView emptyText=(TextView) swipeLayout.inflateEmptyView(R.layout.layout_empty_live_no_rank)
                .findViewById(R.id.id_norank_empty_tv);

        View errorView = swipeLayout.inflateErrorView(R.layout.layout_load_network_error);

        // The retry button on the error view starts the same refresh as the first load.
        errorView.findViewById(R.id.id_load_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });


        swipeLayout.setPreLoadPosition(5);
        swipeLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.getRecyclerView().setAdapter(adapter = new RankAdapter(getActivity()));
        swipeLayout.setIRefreshListener(this);
        // The layout's own scroll callback is ignored during a refresh and when dy is 0; a
        // negative dy hides the bar here.
        swipeLayout.setScrollListener(new RecyclerSwipeLayout.ScrollListener() {
            @Override
            public void onScrolled(int dy) {
                if (swipeLayout.isRefreshing()) {
                    return;
                }
                if (dy == 0) {
                    return;
                }
                setHeaderHidden(dy < 0);
            }
        });

        myRankContainer = (RelativeLayout) view.findViewById(R.id.rl_rank_me_container);
        topText = (TextView) view.findViewById(R.id.topText);
        privilegeAvatar = (DecorateAvatarImageView) view.findViewById(R.id.de_privilege_avatar);
        contributionText = (TextView) view.findViewById(R.id.contribution);
        usernameText = (MicoTextView) view.findViewById(R.id.username);
        myGapText = (MicoTextView) view.findViewById(R.id.my_gap_tv);
        endLayout = (LinearLayout) view.findViewById(R.id.id_end_fl);
        rankUpIcon = (ImageView) view.findViewById(R.id.iv_rank_up);
        rankCoinIcon = (ImageView) view.findViewById(R.id.iv_rank_coin);

        // A room owner looking at their own room gets no personal rank bar.
        if (roomIdentity.uin == MeService.getMeUid()) {
            myRankContainer.setVisibility(View.GONE);
        }

        // On the RecyclerView itself, scrolling with a positive dy hides the bar and a negative dy
        // brings it back.
        swipeLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView,
                              int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    setHeaderHidden(dy > 0);
                }
            }
        });

        emptyText.setText(R.string.rank_list_empty);
        // The bar always shows the current user's avatar and name; showMyRank fills in the rank
        // and score later.
        AvatarLoader.displayAvatar(MeService.getThisUser(),
                privilegeAvatar.getAvatarMiv(), ImageSourceType.AVATAR_SMALL);
        AvatarLoader.setUserName(MeService.getThisUser(), usernameText);


        // Posting runs the first refresh after initViews returns and the view is attached, not
        // during inflation.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    /**
     * Starts the layout's refresh state and turns off pull and load-more while it runs;
     * showEmptyState and showLoadError turn them back on.
     */
    public void refreshData() {
        swipeLayout.startRefresh();
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at the first window, indices 0 to 20.
        currentOffset = 0;
        requestRankList(0, currentOffset + pageSize);
    }

    @Override
    public void onLoadMore() {
        // currentOffset was already advanced by the last showRankData, so this asks for the next
        // window, e.g. 20 to 40.
        requestRankList(currentOffset, currentOffset + pageSize);
    }

    private void ensureCache() {
        if (contributionCache == null) {
            contributionCache = new android.support.v4.util.ArrayMap<Long, ContributionRank>();
        }
    }

    private void  requestRankList(int start_index, int stop_index) {
        if (197 == rankType) {
            if (roomIdentity.uin <= 0 || roomIdentity.roomId <= 0) {
                swipeLayout.finishLoading();
                showEmptyState();
                return;
            }
            ContributionRankReq req = new ContributionRankReq();
            req.roomIdentityEntity = roomIdentity;
            req.mode = 0;
            req.start_index = start_index;
            req.stop_index = stop_index;
            Ln.d(LOG_TAG, "onRefresh:" + req + " start = " + start_index + " stop = " + stop_index);
            ensureCache();
            LiveRoomRequests
                    .sendIncomeRankReqWithCallback(getPageTag(), req, contributionCache, start_index == 0);
        } else if (199 == rankType) {
            // Page number from the start index, e.g. start 40 gives 40 / 20 + 1 = 3.
            int page = start_index / 20 + 1;
            BillApi.requestRankList(getPageTag(), roomIdentity.uin, page, 20, rankType);
        } else if (198 == rankType) {
            BillApi.requestRankList(getPageTag(), roomIdentity.uin, start_index / 20 + 1, 20, rankType);
        } else if (BillApi.RANK_CONTRIBUTION == rankType) {
            ensureCache();
            BillApi.requestContributionRankList(getPageTag(), roomIdentity.uin, start_index / 20 + 1, 20, contributionCache);
        }
    }


    /*
    * 直播间送礼榜单消息监听
    * */
    @Subscribe
    public void onLiveRoomGiftRankEvent(ContributionRankCacheHandler.ContributionRankCacheEvent result) {

        // Several fragments share the bus, so events sent for another page tag are ignored.
        if (result.isSenderEqualTo(getPageTag())) {
            // Success needs the flag, a non-null response head and a successful head; anything
            // else goes to the error path.
            if (result.flag && Utils.isNotNull(result.rsp.rspHeadEntity) && result.rsp.rspHeadEntity.isSuccess()) {
                ContributionRankRsp data = result.rsp;
                showRankData(data.ranks, data.accIncome);

                Ln.d(LOG_TAG, "onLiveRoomGiftRankEvent:" + result.rsp.myRankData);
                // The bar is filled from this event only the first time it carries my-rank data;
                // later pages leave it alone.
                if (result.rsp.myRankData != null && !myRankLoaded) {
                    showMyRank(result.rsp.myRankData.rank, result.rsp.myRankData.score, result.rsp.myRankData.gap, true);
                    myRankLoaded = true;
                }
            } else {
                showLoadError();
            }
        }
    }


    @Subscribe
    public void onResult(ContributionRankNet.ContributionResultEvent event) {
        // Result path for the BillApi requests; unlike the room-cache handler, this one refreshes
        // the rank bar on every successful page.
        if (event.isSenderEqualTo(getPageTag())) {
            if (event.flag) {
                Ln.d(LOG_TAG, "onResult" + event.ranks);
                showRankData(event.ranks, event.accIncome);
                if (event.myRankData != null) {
                    showMyRank(event.myRankData.rank, event.myRankData.diamond, event.myRankData.diff, false);
                }
            } else {
                showLoadError();
            }
        }
    }

    /**
     * Only a failed first page (offset 0) resets the total and ends loading. The error view
     * replaces the list only when the list has no rows, so rows already loaded stay visible. The
     * toast shows on every failure.
     */
    void showLoadError() {
        if (currentOffset == 0) {
            diamondText.setText("0");
            swipeLayout.finishLoading();
            if (adapter.getItemCount() == 0) {
                adapter.clear();
                swipeLayout.setRefreshEnabled(true);
                swipeLayout.showErrorView(true);
            }
        }
        ToastHelper.showToast(R.string.common_error);
    }

    /**
     * Re-enables pull and load-more that refreshData turned off.
     */
    void showEmptyState() {
        diamondText.setText("0");
        swipeLayout.showEmptyView(true);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
    }

    /**
     * On the first page the adapter gets false and the new rows; later pages pass true. The stop
     * thresholds differ: a first page of 9 rows shows no-more, but a later page needs more than 10
     * rows to keep loading, so a later page of exactly 10 ends paging. ranks must not be null.
     */
    void showRankData(List<ContributionRank> ranks, int diamonds) {
        diamondText.setText(LiveGameTypes.formatNumber(diamonds));
        if (currentOffset == 0) {
            swipeLayout.showContent();
            // An empty first page shows the empty view, and the adapter still receives the empty
            // list below.
            if (ranks.size() == 0) {
                showEmptyState();
            }
            adapter.updateDatas(ranks, false);
            swipeLayout.finishLoading();
            if (ranks.size() < 10) {
                swipeLayout.showNoMoreData();
            }
        } else {
            adapter.updateDatas(ranks, true);
            if (ranks.size() > 10) {
                swipeLayout.finishLoading();
            } else {
                swipeLayout.showNoMoreData();
            }
        }
        // Advances by the full window even for short pages, e.g. 15 rows on the first page still
        // move the offset to 20.
        currentOffset += pageSize;
    }

    @Subscribe
    public void onRelationModify(RelationNet.RelationModifyEvent event) {
        if (LiveRoomUtils.isFollowed(event, getActivity())) {
            // Rebinds every row so follow icons pick up the new relation from RelationService.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Three layouts by position: index 0 is the leader, indices 1 and 2 are the runners-up, and
     * everything else is a plain row.
     */
    class RankAdapter extends BaseListAdapter {

        final int TYPE_FIRST = 0;
        final int TYPE_TOP = 1;
        final int TYPE_NORMAL = 3;


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            bindItem(rankViewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public RankAdapter(Context context) {
            super(context);
        }


        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_FIRST;
            } else if (position < 3) {
                return TYPE_TOP;
            }
            return TYPE_NORMAL;
        }

        public RankViewHolder createItemHolder(ViewGroup parent, int viewType) {
            int resId;
            if (viewType == TYPE_FIRST) {
                resId = R.layout.item_live_ranking_list_first;
            } else if (viewType == TYPE_TOP) {
                resId = R.layout.item_live_ranking_list_top;
            } else {
                resId = R.layout.item_live_ranking_list;
            }
            return new RankViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(resId, parent, false));
        }

        @Override
        public int getItemCount() {
            // Shows at most 999 rows, which matches showMyRank displaying "999+" beyond that.
            return super.getItemCount() <= 999 ? super.getItemCount() : 999;
        }

        public void bindItem(RankViewHolder holder, int position) {

            // Rows are ContributionRank objects; the click below reads rank.userInfo, so it must
            // be non-null.
            final ContributionRank rank = (ContributionRank) getItem(position);
            holder.bind(position, rank);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A profile opens only when the user is not inside a live room; otherwise a
                    // toast explains why it does not.
                    if (!LiveSessionManager.getInstance().isInLiveRoom()) {
                        LinkOpener
                            .openProfile(getActivity(), rank.userInfo.getUid(),
                                    ProfileSourceType.LIVE_LIST_RANK.value());
                    } else {
                        ToastHelper.showToast(R.string.string_live_no_redirect_detail);
                    }
                }
            });
        }


        class RankViewHolder extends RecyclerView.ViewHolder {
            ImageView crownIcon;

            ImageView topLabelIcon;

            /**
             * Avatar border colours for positions 0, 1 and 2, read only when position < 3.
             */
            int[] RANK_COLORS = new int[]{0xffffc62e, 0xffdadbdb, 0xffd09b6f};

            TextView topRankText;

            MicoImageView avatarImage;
            DecorateAvatarImageView avatarView;
            TextView usernameText;
            View genderAgeLayout;
            TextView ageText;
            View vipText;
            LiveLevelImageView wealthLevelView;
            LiveLevelImageView userLevelView;
            TextView contributionTitleText;
            TextView contributionText;
            ImageView followIcon;
            ImageView coinIcon;
            View nobleTitleView;
            LivingShootIndicatorView liveIndicator;

            public RankViewHolder(View itemView) {
                super(itemView);
                crownIcon = (ImageView) itemView.findViewById(R.id.crown);
                topLabelIcon = (ImageView) itemView.findViewById(R.id.topLable);
                topRankText = (TextView) itemView.findViewById(R.id.topText);

                avatarImage = (MicoImageView) itemView.findViewById(R.id.avatar);
                avatarView = (DecorateAvatarImageView) itemView.findViewById(R.id.de_privilege_avatar);
                usernameText = (TextView) itemView.findViewById(R.id.username);
                genderAgeLayout = itemView.findViewById(R.id.id_user_gendar_age_lv);
                ageText = (TextView) itemView.findViewById(R.id.id_user_age_tv);
                vipText = itemView.findViewById(R.id.id_user_vip_tv);
                contributionTitleText = (TextView) itemView.findViewById(R.id.contributionTitle);
                contributionText = (TextView) itemView.findViewById(R.id.contribution);
                wealthLevelView = (LiveLevelImageView) itemView.findViewById(R.id.wealth_level);
                userLevelView = (LiveLevelImageView) itemView.findViewById(R.id.user_level);
                followIcon = (ImageView) itemView.findViewById(R.id.follow);
                coinIcon = (ImageView) itemView.findViewById(R.id.coin);
                nobleTitleView = itemView.findViewById(R.id.id_user_noble_title);
                liveIndicator = (LivingShootIndicatorView) itemView.findViewById(R.id.live);
            }

            @SuppressLint("SetTextI18n")
            void bind(int position, ContributionRank rank) {

                // The holder's view type, taken from the adapter's position rule when it was
                // created.
                int type = getItemViewType();
                UserInfo user = rank.userInfo;
                boolean isTopRank = position < 3;
                final float density = getResources().getDisplayMetrics().density;
                // The leader layout sets no label or crown here; positions 1 and 2 get the second-
                // and third-place drawables.
                if (type == TYPE_TOP) {
                    topLabelIcon.setImageResource(position == 1 ? R.drawable.iocn_paihangbang_top2 : R.drawable.iocn_paihangbang_top3);
                    crownIcon.setImageResource(position == 1 ? R.drawable.icon_live_2_default : R.drawable.icon_live_3_default);
                } else if (type == TYPE_NORMAL) {
                    // Plain rows show a 1-based rank, e.g. position 5 shows "6".
                    topRankText.setText(String.valueOf(position + 1));
                }

                if (isTopRank) {
                    int borderColor = 0;
                    if (isTopRank) {
                        borderColor = RANK_COLORS[position];
                    }
                    RoundingParams roundingParams = RoundingParams.asCircle();
                    // Border width is 2dp in pixels, e.g. 6px at density 3.
                    roundingParams.setBorder(borderColor, 2.0f * density);
                    avatarImage.getHierarchy().setRoundingParams(roundingParams);
                }

                // The top three use the plain round avatar; other rows use the decorated avatar
                // view with its decoration.
                if (isTopRank) {
                    AvatarLoader.displayAvatar(user, avatarImage, ImageSourceType.AVATAR_SMALL);
                } else {
                    AvatarLoader.loadDecorateAvatar(avatarView, user, 0, ImageSourceType.AVATAR_MID);
                    AvatarLoader.setAvatarDecoration(avatarView, user);
                }

                AvatarLoader.setUserName(user, usernameText);

                AvatarLoader.setGenderAge(user.getGendar(), genderAgeLayout, user.getAge(), ageText);
                // The VIP label shows for a VIP flag or for a level that VipLevelHelper counts as
                // a high tier.
                vipText.setVisibility(user.isVip() || VipLevelHelper.isHighVipTier(user.getVipLevel())
                    ? View.VISIBLE
                    : View.GONE);
                LiveGameTypes.setUserLevel(user.getUserGrade(), userLevelView);

                AvatarLoader.setNobleTitle(nobleTitleView, user.getNobleTitle());
                contributionTitleText.setText(getString(R.string.string_rank_send) + ":");
                contributionText.setText(LiveGameTypes.formatNumber(rank.contribution));

                // Both branches hide the wealth level; only the isKitty variant also hides the VIP
                // label and swaps the coin icon.
                boolean isKitty = AppInfoUtils.INSTANCE.isKitty();
                if (isKitty) {
                    ViewVisibleUtils.setViewGone(vipText, wealthLevelView);
                    coinIcon.setImageResource(R.drawable.icon_kitty_rank_coin);
                } else {
                    ViewVisibleUtils.setViewGone(wealthLevelView);
                    coinIcon.setImageResource(R.drawable.icon_chongzhi_xiao_default);
                }

                boolean isLiving = user.isLive();
                ViewVisibleUtils.setVisibleGone(liveIndicator, isLiving);

                // the first item shows the follow button even while its user is live
                if ((type != TYPE_FIRST && isLiving) || user.getUid() == MeService.getMeUid()) {
                    // The viewer's own row never shows a follow button.
                    ViewVisibleUtils.setVisibleGone(followIcon, false);
                } else {
                    ViewVisibleUtils.setVisibleGone(followIcon, true);
                    // Each bind builds a new rounded 2dp background because its colour depends on
                    // the follow state.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(ResourceUtils.dpToPx(2.0f));
                    RelationType relationType = RelationService.getRelationType(user.getUid());
                    // Friend or favorite both count as followed; a followed icon is disabled
                    // below, so the click handler only fires for unfollowed users.
                    boolean isAttention =
                        relationType == RelationType.FRIEND || relationType == RelationType.FAVORITE;
                    followIcon.setImageResource(isAttention ? R.drawable.icon_live_yiguanzhu_default :
                            R.drawable.icon_live_guanzhu_default);
                    // A light grey background when followed; otherwise a teal or violet accent,
                    // depending on isKitty.
                    drawable.setColor(
                            isAttention ?
                                    0xfff5f7f9 : (isKitty ? 0xff47d3b3 : 0xff6152fb)
                    );
                    ViewCompat.setBackground(followIcon, drawable);
                    followIcon.setEnabled(!isAttention);
                    followIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The outcome comes back as a RelationModifyEvent, which
                            // onRelationModify uses to rebind the rows.
                            LiveRoomUtils
                                .followUser((BaseActivity) getActivity(), getPageTag(), user.getUid());
                        }
                    });
                }


            }

        }
    }

    // Slides the my-rank bar out of view or back in
    private void setHeaderHidden(final boolean hidden) {
        // While the bar has no height (not laid out yet), a one-shot pre-draw listener retries
        // once it is measured and drawing continues. Otherwise the bar animates over 200ms, e.g.
        // to translationY 120 for a 120px bar when hiding, and back to 0 when showing.
        if (headerHidden != hidden) {
            int height = myRankContainer.getHeight();
            if (height == 0) {
                ViewTreeObserver vto = myRankContainer.getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver vto = myRankContainer.getViewTreeObserver();
                            if (vto.isAlive()) {
                                // The listener removes itself first, so the retry runs once per
                                // deferred call.
                                vto.removeOnPreDrawListener(this);
                            }
                            setHeaderHidden(hidden);
                            return true;
                        }
                    });
                    return;
                }
            }

            headerHidden = hidden;
            float yValue = hidden ? height : 0;
            myRankContainer.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(200)
                .translationY(yValue);
        }
    }

    /**
     * Rank 0 shows "--", and anything above 999 shows "999+", e.g. 1200. Rank 1 makes the gap
     * block invisible but keeps its space. A score of 0 replaces the gap text with a tip and hides
     * both icons.
     */
    private void showMyRank(int rank, int score, int gap, boolean serverResult) {
        if (rank == 0) {
            topText.setText("--");
        }else if (rank>999){
            topText.setText("999+");
        } else {
            topText.setText(String.valueOf(rank));
        }

        // Passes the no-more tip text so the list's end row uses it once rank data has arrived.
        swipeLayout.setRankType(true,getResources().getString(R.string.string_live_rank_nomore_tip));

        contributionText.setText(LiveGameTypes.formatNumber(score));
        if(rank == 1){
            endLayout.setVisibility(View.INVISIBLE);
        }else{
            endLayout.setVisibility(View.VISIBLE);
            myGapText.setText(LiveGameTypes.formatNumber(gap));
        }
        if(score == 0){
            myGapText.setText(R.string.string_live_rank_my_tip);
            rankUpIcon.setVisibility(View.GONE);
            rankCoinIcon.setVisibility(View.GONE);
        }else {
            rankUpIcon.setVisibility(View.VISIBLE);
            rankCoinIcon.setVisibility(View.VISIBLE);
        }
    }
}
