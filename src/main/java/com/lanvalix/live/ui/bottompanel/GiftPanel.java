/*
 * Runs the gift bottom panel of a live room. A four-page ViewPager holds the gift list, baggage,
 * mall and noble tabs, and one strip under it shows a single banner at a time: a first-recharge
 * offer, level progress, a lucky or world reward hint, or the send-to-link-user card. The child
 * fragments report back through the four listener interfaces the panel implements, and the panel
 * passes gift selection, sending, shop and pay-type requests to the host's GiftPanelListener. A
 * non-null linkMicEntity, stored through setSendGiftToLinkUserEntity, puts the panel into
 * link-user mode on the next onPanelShow. In that mode the gift list is filtered, the other tabs
 * and their headers are hidden, and most banner methods return early; onPanelHide clears the mode
 * again. initViews finds every view and builds the adapter, so the public methods expect it to
 * have run first.
 */
package com.lanvalix.live.ui.bottompanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.sys.config.SysConfig;
import base.sys.config.model.SysConfigInfo;
import base.sys.utils.NobleTitleHelper;

import com.live.million.utils.MillionLog;
import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.data.model.MDBasicUserInfo;
import com.lanvalix.event.model.MDUpdateUserType;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.ui.BaseRoomActivity;
import com.lanvalix.live.ui.MyBillActivity;
import com.lanvalix.live.ui.bottompanel.view.LiveRoomLVProgressLayout;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.live.widget.DrawableSpan;
import com.lanvalix.live.widget.giftmenu.MaterialSwiftMenu;
import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.md.mall.ShopMallActivity;
import com.lanvalix.md.mall.listener.MallPriceListener;
import com.lanvalix.md.mall.model.MallPriceInfo;
import com.lanvalix.md.noble.NobleCenterActivity;
import com.lanvalix.md.noble.adapter.NoblePriceListener;
import com.lanvalix.md.pay.recharge.RechargeManager;
import com.lanvalix.md.tab.baggage.BaggageFragment;
import com.lanvalix.md.tab.listener.BaggagePanelListener;
import com.lanvalix.md.tab.listener.GoodsActionListener;
import com.lanvalix.md.tab.mall.MallFragment;
import com.lanvalix.md.tab.noble.NobleFragment;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.model.vo.goods.GoodsItem;
import com.lanvalix.model.vo.goods.GoodsPrice;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.model.vo.live.LiveLinkMicEntity;
import com.lanvalix.model.vo.pay.GiftPayModel;
import com.lanvalix.model.vo.thirdpartypay.GoodsDescEntity;
import com.lanvalix.model.vo.thirdpartypay.PayType;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewUtil;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Panel view that owns the tab pager and the banner strip, and is the single callback target for
 * all four tab fragments.
 */
public class GiftPanel extends BottomPanel implements com.lanvalix.live.ui.bottompanel.GiftListFragment.GiftListListener, BaggagePanelListener,
		MallPriceListener,NoblePriceListener{
	
	private LinearLayout nobleCenterLayout;
    /**
     * Static, so every GiftPanel instance shares it. It records each tab position selected since
     * the last onPanelShow, which uses it to tell the gift fragment that another tab was visited
     * and then clears it.
     */
    private static ArrayList<Integer> pageHistory=new ArrayList<>();
    private LinearLayout baggageLayout;
	private View topExtraContainer;
	private ViewGroup tabContainer;
	private View chargeLayout;
	private TextView balanceText;
	/**
	 * Package-visible; shown only while tab 0 is selected (see updateTabState).
	 */
	MaterialSwiftMenu sendMenu;
	private LiveRoomLVProgressLayout lvProgressLayout;
	private ViewPager viewPager;
	/**
	 * Callbacks to the room host. The panel never performs sends, shop opening or pay-type choice
	 * itself.
	 */
	interface GiftPanelListener {
		void sendGift(LiveGiftInfo giftInfo);

		void openGiftShop();

		void onGiftSelected(LiveGiftInfo giftInfo);

        void showLinkUserInfo(long linkUserUin);

        /**
         * Receives a PayType value, AliPay or GooglePay, from notifyFirstPayType.
         */
        void selectPayType(int payType);
    }
	
	/**
	 * May be null; every call through it is guarded, so events are dropped until
	 * setGiftPanelListener is called.
	 */
	GiftPanelListener listener;
	private View firstRechargeLayout;

    /**
     * Non-null means link-user mode. The banner methods read it and return early, and onPanelShow
     * and updateFragmentVisibility switch layout on it.
     */
    private LiveLinkMicEntity linkMicEntity;
    private View sendGiftToLinkUserLayout;
    private MicoImageView linkUserAvatar;
    private TextView linkUserName;
    /**
     * Copy of the unfiltered gift list taken on show in link mode, so resetLinkUserState can put
     * the full list back after filterNormalGifts narrowed it.
     */
    private List<LiveGiftInfo> normalGifts;
    private FragmentManager fragmentManager;

    private GiftPagerAdapter pagerAdapter;
    private TextView goodCoinText;
    private TextView goodCoinRewardText;
    /**
     * When both this and firstPayGoods are set, refreshFirstPay shows this one's price and title,
     * but the buy button fires a purchase for both.
     */
    private GiftPayModel firstPayModel;
    private GoodsDescEntity firstPayGoods;
    private View luckyRewardLayout;
    private TextView luckyRewardText;
    private View worldRewardLayout;
    private TextView worldRewardText;
	private TextView buyPriceBtn;
    private View nobleFirstBuyLayout;
    private TextView nobleFirstBuyPrice;
    private TextView nobleFirstBuyTime;
    private LinearLayout shopMallLayout;
    private View shopMallFirstBuyLayout;
    private TextView shopMallFirstBuyPrice;
    private TextView shopMallFirstCoinTime;
    private TextView shopMallGameCoinTime;
    private TextView shopMallGameCoinFirstBuyPrice;
    private TextView shopMallBtn;
    private View shopMallCoinIcon;
    private View shopMallCoinSplit;
    private View gameCoinIcon;
    private View shopMallGameCoinSplit;
    private View gameCoinPriceOrTips;
    private View baggageStatusContainer;
    private View baggageDueTimeLayout;
    private TextView baggageBtn;
    private GoodsActionListener goodsActionListener;
    private TextView baggageDueTime;
    private View noblePriceMonthLayout;
    private View bottomInfo;

    public GiftPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GiftPanel(Context context) {
		super(context);
	}

	public void setGiftPanelListener(GiftPanelListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.layout_live_gift_panel;
	}

	@Override
	protected void initViews(Context context) {
		super.initViews(context);
		
		ImageView diamondsIcon = (ImageView) findViewById(R.id.img_diamonds);
		topExtraContainer=findViewById(R.id.id_top_extra_container_fl);
		tabContainer = (ViewGroup) findViewById(R.id.id_tab_container_ll);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		initTabPager();

        chargeLayout = findViewById(R.id.ll_charge);
		chargeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openRecharge();
			}
		});
		balanceText = (TextView) findViewById(R.id.txt_balance_num);
		baggageLayout = (LinearLayout) findViewById(R.id.ll_baggage);
		View iv_balance_arrow = findViewById(R.id.iv_balance_arrow);
		// In right-to-left layouts the balance number and its arrow are mirrored so they face the
		// right way.
		if (LayoutDirectionUtils.isRtl(getContext())) {
		    LayoutDirectionUtils.mirrorView(getContext(), balanceText);
    	    LayoutDirectionUtils.mirrorView(getContext(), iv_balance_arrow);
		}
		sendMenu = (MaterialSwiftMenu) findViewById(R.id.btn_send);
		findViewById(R.id.bill).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openBill();
			}
		});
		
		// Lets child views draw outside this panel's bounds.
		setClipChildren(false);
		firstRechargeLayout=findViewById(R.id.rl_frist_recharge);
        sendGiftToLinkUserLayout = findViewById(R.id.rl_send_gift_to_link_user);
        linkUserAvatar = (MicoImageView) findViewById(R.id.avatar);
        linkUserName = (TextView) findViewById(R.id.name);
        bottomInfo = findViewById(R.id.bottom_info);
		
		shopMallLayout=(LinearLayout)findViewById(R.id.ll_shop_mall);
		nobleCenterLayout=(LinearLayout)findViewById(R.id.ll_noble_center);
		findViewById(R.id.info_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only acts in link-user mode. The panel is closed before the host shows the
				// linked user's info, so the two do not overlap.
				if (listener != null){
				    if (linkMicEntity != null) {
				        onPanelClose();
				        listener.showLinkUserInfo(linkMicEntity.linkUserUin);
                    }
                }
			}
		});
		
		ImageView first_reward_iv = (ImageView) findViewById(R.id.iv_frist_recharge_icon);
		goodCoinText = (TextView) findViewById(R.id.tv_good_coin);
        goodCoinRewardText = (TextView) findViewById(R.id.tv_good_coin_reward);
		buyPriceBtn = (TextView) findViewById(R.id.btn_buy_price);
		buyPriceBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Works only when hosted by a BaseRoomActivity. Each offer that is set triggers
				// its own purchase call, so with both set, two purchases are requested.
				if (GiftPanel.this.getContext() instanceof BaseRoomActivity) {
					if (Utils.isNotNull(firstPayModel)) {
						((BaseRoomActivity)GiftPanel.this.getContext()).buyFirstPay(firstPayModel);
					}
					if (Utils.isNotNull(firstPayGoods)) {
						((BaseRoomActivity)GiftPanel.this.getContext()).buyFirstPayGoods(firstPayGoods);
					}
				}
			}
		});
		lvProgressLayout=(LiveRoomLVProgressLayout)findViewById(R.id.id_liveroom_lv_progress);
		refreshFirstPay();
		
        luckyRewardLayout = findViewById(R.id.rl_lucky_reward);
        luckyRewardText = (TextView) findViewById(R.id.tv_lucky_gift_reward);

        worldRewardLayout = findViewById(R.id.rl_world_reward);
        worldRewardText = (TextView) findViewById(R.id.tv_world_gift_reward);
        
        shopMallPriceMonthLayout = findViewById(R.id.id_mall_price_permonth_ll);
        noblePriceMonthLayout = findViewById(R.id.id_noble_price_permonth_ll);
        
        diamondsIcon.setBackgroundResource(R.drawable.live_gift_icon_coin_40);
        first_reward_iv.setBackgroundResource(R.drawable.icon_payment_coin_first_pay);
        
        // Both price-per-month rows show the coin icon from the system config. With no config they
        // keep whatever image the layout gives them.
        SysConfigInfo config = SysConfig.getConfig();
        if (Utils.isNotNull(config)) {
            ImageLoader.loadImage((ImageView) shopMallPriceMonthLayout.findViewById(R.id.id_coin_mall_iv), config.coinIcon);
            ImageLoader.loadImage((ImageView) noblePriceMonthLayout.findViewById(R.id.id_coin_noble_iv), config.coinIcon);
        }
        initNobleViews();
        initShopMallViews();
        initBaggageViews();

		// The context must be a FragmentActivity, otherwise this cast throws a ClassCastException.
		fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        // The panel passes itself for all four listener roles, so every fragment callback lands on
        // this instance.
        pagerAdapter = new GiftPagerAdapter(fragmentManager, this, this, this, this);
        viewPager.setAdapter(pagerAdapter);
        // With exactly four pages, a limit of 4 keeps every created page alive. The casts in
        // updateFragmentVisibility and the price callbacks therefore always target attached
        // fragments.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Looks up the baggage status views, which onBaggageItemSet and updateTabState fill in and
     * toggle.
     */
    private void initBaggageViews() {
        baggageStatusContainer = findViewById(R.id.baggage_status_container);
        baggageDueTimeLayout = findViewById(R.id.id_baggage_due_time_ll);
        baggageDueTime = (TextView) findViewById(R.id.item_baggage_due_time);
        baggageBtn = (TextView) findViewById(R.id.tv_baggage_btn);
    }

	/**
	 * Looks up the mall price views. The coin and game-coin parts are toggled independently in
	 * onShopMallPriceLoaded.
	 */
	private void initShopMallViews() {
	    shopMallFirstBuyLayout = findViewById(R.id.shop_mall_price_container);
	    shopMallFirstBuyPrice = (TextView) findViewById(R.id.tv_shop_mall_first_buy_price);
	    shopMallFirstCoinTime = (TextView) findViewById(R.id.tv_shop_mall_first_coin_time);
        shopMallBtn = (TextView) findViewById(R.id.tv_shop_mall_btn);
        shopMallBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityFromPanel(ShopMallActivity.createIntent(getContext()));
            }
        });

        shopMallCoinIcon = findViewById(R.id.id_coin_mall_iv);
        shopMallCoinSplit = findViewById(R.id.tv_shop_mall_coin_split);
        gameCoinPriceOrTips = findViewById(R.id.tv_game_coin_price_or_tips);
        gameCoinIcon = findViewById(R.id.iv_game_coin);
        shopMallGameCoinFirstBuyPrice = (TextView) findViewById(R.id.tv_shop_mall_first_buy_price_game_coin);
        shopMallGameCoinSplit = findViewById(R.id.tv_shop_mall_game_coin_split);
        shopMallGameCoinTime = (TextView) findViewById(R.id.tv_shop_mall_game_coin_time);
    }

    /**
     * Closes the panel first, so the panel's close handling (fragment notice, guide popup removal)
     * runs before the new screen covers the room.
     */
    private void startActivityFromPanel(final Intent intent) {
        onPanelClose();
        getContext().startActivity(intent);
    }

    /**
     * Looks up the noble price views and sets a default button action. onNobleGoodsLoaded and
     * onNobleUnavailable replace that action with nobleClickListener while tab 3 is current.
     */
    private void initNobleViews() {
        nobleFirstBuyLayout = findViewById(R.id.noble_price_container);
        nobleFirstBuyPrice = (TextView) findViewById(R.id.tv_noble_first_buy_price);
        nobleFirstBuyTime = (TextView) findViewById(R.id.tv_noble_first_buy_time_tv);
        nobleUnavailableText = (TextView) findViewById(R.id.tv_noble_unavailable);
        nobleUnavailableContainer = findViewById(R.id.ll_noble_unavailable_container);
        nobleBtn = (TextView) findViewById(R.id.tv_noble_btn);
        nobleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Knight code minus one, the same minus-one offset nobleClickListener
                // applies to the current title.
                startActivityFromPanel(NobleCenterActivity.createIntentAt(getContext(), Title.Knight.code - 1));
            }
        });
    }

    /**
     * One TabPageListener serves both as the pager's page listener and as the click listener on
     * each tab header. A header's child index must equal its page index.
     */
    private void initTabPager() {
		TabPageListener pageListener = new TabPageListener();
		viewPager.addOnPageChangeListener(pageListener);
	    int childCount = tabContainer.getChildCount();
	    for (int i = 0; i < childCount; i++) {
	    	tabContainer.getChildAt(i).setOnClickListener(pageListener);
	    }
	    // Called directly to set the initial tab state. This also appends 0 to pageHistory.
	    pageListener.onPageSelected(0);
	}

    /**
     * Keeps the tab headers and the tab-specific bottom views in step with the current page.
     */
    private class TabPageListener extends ViewPager.SimpleOnPageChangeListener implements OnClickListener {

        /**
         * -1 means no page chosen yet. The first deselect call then hits the default branch and
         * does nothing.
         */
        int lastPosition = -1;

        @Override
        public void onClick(View v) {
	    	// Returns -1 for a view that is not a header, which is ignored. Tapping the current
	    	// tab is also ignored. Otherwise the page jumps without animation, and onPageSelected
	    	// follows.
	    	int index = tabContainer.indexOfChild(v);
	    	if (index >= 0) {
	    		if (lastPosition != index)
	    			viewPager.setCurrentItem(index, false);
	    	}
	    }

	    @Override
	    public void onPageSelected(int position) {

	        // Deselects the old tab before selecting the new one. Example: moving from 0 to 2
	        // hides the charge row and send menu, makes the top extra container invisible, then
	        // shows the mall price container and marks header 2 selected.
	        int last = lastPosition;
	        lastPosition = position;
	        updateTabState(last, false);
	        updateTabState(position, true);
	        // Every selection is appended, repeats included. Only membership is read later.
	        pageHistory.add(position);
	    }

        /**
         * Turns one tab's own bottom views on or off and updates its header's selected state.
         * Positions outside 0 to 3 change nothing.
         */
        private void updateTabState(int position, boolean isSelect) {
	    	switch (position) {
                case 0:
                    ViewVisibleUtils.setVisibleGone(chargeLayout, isSelect);
                    ViewVisibleUtils.setVisibleGone(sendMenu, isSelect);
                    // Uses the invisible variant, so the top container keeps its space while
                    // hidden.
                    ViewVisibleUtils.setVisibleInVisible(topExtraContainer, isSelect);
                    break;
                case 1:
                    ViewVisibleUtils.setVisibleGone(baggageStatusContainer, isSelect);
                    // On select, if the baggage fragment already has a selection, its due time and
                    // action button come back. On deselect they are not touched individually; the
                    // hidden container covers them. Requires page 1 to be a BaggageFragment.
                    if (isSelect && ((BaggageFragment)pagerAdapter.getItem(position)).hasSelectedGoods()) {
                        ViewVisibleUtils.setVisibleGone(baggageDueTimeLayout, true);
                        ViewVisibleUtils.setVisibleGone(baggageBtn, true);
                    }
                    // Runs on both select and deselect of the baggage tab: the new-feature tip key
                    // is checked, saved, and any guide popup is dismissed.
                    if (TipPointPref.isTipsFirstAndSet("TAG_LIVE_BAGGAGE_NEW_FEATURE")) {
                        TipPointPref.saveTipsFirst("TAG_LIVE_BAGGAGE_NEW_FEATURE");
                        dismissBaggageGuide();
                    }
                    break;
                case 2:
                    ViewVisibleUtils.setVisibleGone(shopMallFirstBuyLayout, isSelect);
                    break;
                case 3:
                    ViewVisibleUtils.setVisibleGone(nobleFirstBuyLayout, isSelect);
                    break;
                default:
                    // Returns before setSelect, so the -1 from the first call never reaches
                    // getChildAt.
                    return;
            }

	    	ViewUtil.setSelect(tabContainer.getChildAt(position), isSelect);
        }
	}
    
    /**
     * Page 0 as a GiftListFragment, or null if the adapter is missing, empty, or holds another
     * type there. Every caller checks for null.
     */
    private com.lanvalix.live.ui.bottompanel.GiftListFragment getGiftPanelFragment() {
        if (Utils.isNotNull(pagerAdapter) && pagerAdapter.getCount() > 0) {
            Fragment fragment = pagerAdapter.getItem(0);
            if (fragment instanceof com.lanvalix.live.ui.bottompanel.GiftListFragment) {
                return (com.lanvalix.live.ui.bottompanel.GiftListFragment) fragment;
            }
        }
        return null;
    }
    
    /**
     * Does nothing if the gift fragment is not available.
     */
    public void selectGiftAt(int position) {
    	com.lanvalix.live.ui.bottompanel.GiftListFragment giftFragment = getGiftPanelFragment();
        if (giftFragment != null) {
        	giftFragment.selectGift(position);
        }
    }

    public void refreshGifts(){
        com.lanvalix.live.ui.bottompanel.GiftListFragment giftFragment = getGiftPanelFragment();
        if (giftFragment != null){
            giftFragment.refreshGifts();
        }
    }

    /**
     * Does nothing, and logs nothing, when the gift fragment is missing.
     */
    public void addRedPackageItem(){
        com.lanvalix.live.ui.bottompanel.GiftListFragment giftFragment = getGiftPanelFragment();
        if (giftFragment != null){
            MillionLog.log("addRedPackageItem：giftPanelFragment != null");
            giftFragment.addRedPackageItem();
        }
    }

	@Override
	public void onGiftSelectedForSend(LiveGiftInfo gift) {
		if (listener != null) {
			listener.onGiftSelected(gift);
		}
	}

	@Override
	public void onGiftSendRequested(LiveGiftInfo gift) {
		if (listener != null) {
            if (Utils.isNotNull(linkMicEntity)) {
                gift.isSendGiftToLinkUser = true;
                gift.linkUserUin = linkMicEntity.linkUserUin;
            } else {
                gift.isSendGiftToLinkUser = false;
            }
            listener.sendGift(gift);
		}
	}

	@Override
    public void hideAllRewardViews() {
        ViewVisibleUtils.setVisibleGone(luckyRewardLayout, false);
        ViewVisibleUtils.setVisibleGone(worldRewardLayout, false);
        ViewVisibleUtils.setVisibleGone(lvProgressLayout, false);
        ViewVisibleUtils.setVisibleGone(sendGiftToLinkUserLayout, false);
    }

	@Override
    public void showLuckyReward(LiveGiftInfo gift) {
        if (gift == null) return;
        if (Utils.isNotNull(linkMicEntity)) return;

        String text = ResourceUtils.getString(R.string.string_lucky_gift_reward);
        TextViewUtils.setText(luckyRewardText, text);

        ViewVisibleUtils.setVisibleGone(firstRechargeLayout, false);
        ViewVisibleUtils.setVisibleGone(worldRewardLayout, false);
        ViewVisibleUtils.setVisibleGone(lvProgressLayout, false);
        ViewVisibleUtils.setVisibleGone(sendGiftToLinkUserLayout, false);
        ViewVisibleUtils.setVisibleGone(luckyRewardLayout, true);
    }

	@Override
    public void refreshFirstPay() {
	    if (Utils.isNotNull(linkMicEntity)) {
	        ViewVisibleUtils.setVisibleGone(firstRechargeLayout, false);
	        ViewVisibleUtils.setVisibleGone(lvProgressLayout, false);
	        ViewVisibleUtils.setVisibleGone(luckyRewardLayout, false);
	        ViewVisibleUtils.setVisibleGone(worldRewardLayout, false);
	        ViewVisibleUtils.setVisibleGone(sendGiftToLinkUserLayout, true);
	        return;
        }
        if (NobleTitleHelper.shouldHideFirstPay()) {
            ViewVisibleUtils.setVisibleGone(firstRechargeLayout, false);
            showLvProgress();
        } else if (Utils.isNull(firstPayModel) && Utils.isNull(firstPayGoods)) {
            ViewVisibleUtils.setVisibleGone(firstRechargeLayout, false);
            showLvProgress();
        } else {
            ViewVisibleUtils.setVisibleGone(firstRechargeLayout, true);
            ViewVisibleUtils.setVisibleGone(lvProgressLayout, false);
            ViewVisibleUtils.setVisibleGone(luckyRewardLayout, false);
            ViewVisibleUtils.setVisibleGone(worldRewardLayout, false);
            ViewVisibleUtils.setVisibleGone(sendGiftToLinkUserLayout, false);

            // The model wins over the goods for both price and text when both are set.
            String price = Utils.isNotNull(firstPayModel) ? firstPayModel.price : firstPayGoods.price;
            String text = Utils.isNotNull(firstPayModel) ? firstPayModel.title : firstPayGoods.goodsDesc;
            TextViewUtils.setText(buyPriceBtn, price);
            // Splits at the first plus sign, which stays in the reward part. Example: "100+20"
            // becomes "100" and "+20". Without a plus sign, goodCoinRewardText keeps whatever it
            // showed before.
            if (text.contains("+")) {
                int index = text.indexOf("+");
                String firstPart = text.substring(0, index);
                String secondPart = text.substring(index);
                TextViewUtils.setText(goodCoinText, firstPart);
                TextViewUtils.setText(goodCoinRewardText, secondPart);
            } else {
                TextViewUtils.setText(goodCoinText, text);
            }
        }
    }
	
	@Override
    public void showWorldReward(LiveGiftInfo gift) {
        if (Utils.isNull(gift)) {
            return;
        }
        if (Utils.isNotNull(linkMicEntity)) return;
        String text = ResourceUtils.getString(R.string.string_world_gift_desc);
        TextViewUtils.setText(worldRewardText, String.format(text, gift.maxReward));

        ViewVisibleUtils.setVisibleGone(firstRechargeLayout, false);
        ViewVisibleUtils.setVisibleGone(luckyRewardLayout, false);
        ViewVisibleUtils.setVisibleGone(lvProgressLayout, false);
        ViewVisibleUtils.setVisibleGone(sendGiftToLinkUserLayout, false);
        ViewVisibleUtils.setVisibleGone(worldRewardLayout, true);
    }
	
	@Override
    public void hideRewards(LiveGiftInfo gift) {
        if (gift == null) {
            return;
        }
        if (Utils.isNotNull(linkMicEntity)) return;
        ViewVisibleUtils.setVisibleGone(firstRechargeLayout, false);
        ViewVisibleUtils.setVisibleGone(worldRewardLayout, false);
        ViewVisibleUtils.setVisibleGone(luckyRewardLayout, false);
        ViewVisibleUtils.setVisibleGone(lvProgressLayout, false);
        ViewVisibleUtils.setVisibleGone(sendGiftToLinkUserLayout, false);
    }

    /**
     * Shows the level progress banner and asks it to refresh its data.
     */
    private void showLvProgress() {
        ViewVisibleUtils.setVisibleGone(lvProgressLayout, true);
        lvProgressLayout.setLvProgress();
    }

    @Override
    public void onBagEmptyShop() {
        if (listener != null) {
            listener.openGiftShop();
        }
    }

	
	/**
	 * True turns test mode on only in a debug build. False always passes false.
	 */
	private void setIsTestMode(boolean isTestMode) {
		com.lanvalix.live.ui.bottompanel.GiftListFragment giftFragment = getGiftPanelFragment();
		if (giftFragment != null) {
			giftFragment.setTestMode(isTestMode ? AppInfoUtils.INSTANCE.isDebug() : isTestMode);
		}
	}

	@Override
	public void onPanelShow() {
		super.onPanelShow();
        Ln.i("henry","giftpanel show");
        setIsTestMode(false);
		com.lanvalix.live.ui.bottompanel.GiftListFragment fragment = getGiftPanelFragment();
		if (fragment != null) {
			fragment.onPanelShow();
		}
        onFirstPayPurchased();
        notifyFirstPayType();
        showBaggageGuideIfNeeded();
        // The unfiltered list is copied before applySendToLinkUser filters the fragment's gifts,
        // so resetLinkUserState can restore it later.
        if (Utils.isNotNull(linkMicEntity) && Utils.isNotNull(fragment)) {
            List<LiveGiftInfo> giftInfos = new ArrayList<>();
            giftInfos.addAll(fragment.getGifts());
            normalGifts = giftInfos;
            Ln.i("henry","show method normalGifts.size:"+normalGifts.size());
            applySendToLinkUser(linkMicEntity);
        }
        // Runs after link mode is applied so the hidden or shown tabs match linkMicEntity.
        updateFragmentVisibility();
        if (Utils.isNotNull(viewPager)) {
            // If any non-gift tab was visited since the last show, the gift fragment is told. The
            // history is then reset to just page 0. The 0 is added by hand because the page
            // listener may not fire when page 0 is already current.
            if(Utils.isNotEmptyCollection(pageHistory)){
                if(pageHistory.contains(1)||pageHistory.contains(2)||pageHistory.contains(3)){
                    fragment.onReturnFromOtherTab();//有在其他页面停留时
                }
                pageHistory.clear();
            }
            viewPager.setCurrentItem(0);
            pageHistory.add(0);
        }
        lvProgressLayout.setLvProgress();
    }

    /**
     * Only when first pay is not hidden and no pay model exists. Country "CN", in any case,
     * selects AliPay; an empty or other country selects GooglePay.
     */
    private void notifyFirstPayType() {
        if (!NobleTitleHelper.shouldHideFirstPay() && firstPayModel == null) {
            if (listener != null) {
                String country = MeExtendPref.getMeCountry();
                if (Utils.isNotEmptyString(country) && country.equalsIgnoreCase("CN")) {
                    listener.selectPayType(PayType.AliPay.value);
                } else {
                    listener.selectPayType(PayType.GooglePay.value);
                }
            }
        }
    }

    @Override
	protected void onPanelOpen() {
		onPanelShow();
		super.onPanelOpen();
		setIsTestMode(true);
	}

	@Override
	protected void onPanelDismissed(int reason) {
		setIsTestMode(false);
	}
	
	@Override
	public void onPanelClose() {
		super.onPanelClose();
		com.lanvalix.live.ui.bottompanel.GiftListFragment fragment = getGiftPanelFragment();
		if (fragment != null) {
			fragment.onPanelClose();
		}
        removeCallbacks(baggageGuideRunnable);
        dismissBaggageGuide();
    }
    /**
     * Shows the raw number with no grouping or formatting.
     */
    public void setCoinBalance(long balance) {
        balanceText.setText(String.valueOf(balance));
    }
	/**
	 * Always stores the model. While a lucky or world hint is visible the banner is not refreshed,
	 * so the hint is not replaced; the stored model appears on the next refreshFirstPay.
	 */
	public void setFirstPayModel(GiftPayModel model) {
		firstPayModel = model;
		if (luckyRewardLayout.getVisibility() == View.VISIBLE || worldRewardLayout.getVisibility() == View.VISIBLE) {
			return;
		}
		refreshFirstPay();
	}
	
	/**
	 * Same rule as setFirstPayModel, for the goods offer.
	 */
	public void setFirstPayGoods(GoodsDescEntity goods) {
	    firstPayGoods = goods;
	    if (luckyRewardLayout.getVisibility() == View.VISIBLE || worldRewardLayout.getVisibility() == View.VISIBLE) {
	        return;
	    }
	    refreshFirstPay();
	}
	public MaterialSwiftMenu getMaterialSwiftMenu(){
		return sendMenu;
	}

	/**
	 * Returns a new empty list when the gift fragment is unavailable, never null.
	 */
	public List<LiveGiftInfo> getGifts() {
		com.lanvalix.live.ui.bottompanel.GiftListFragment fragment = getGiftPanelFragment();
		if (Utils.isNotNull(fragment)) {
			return fragment.getGifts();
		}
		return new ArrayList<>();
	}

	public void refreshLvProgressBar() {
		lvProgressLayout.setLvProgress();
	}

	/**
	 * Attaches the listener to the level progress "more" view.
	 */
	public void setGradeProgressListener(OnClickListener listener) {
		ViewUtil.setOnClickListener(this.findViewById(R.id.id_more_iv), listener);
	}

	public MDBasicUserInfo getLvProgressBasicInfo() {
		return lvProgressLayout.getBasicUserInfo();
	}

	private void onFirstPayPurchased() {}

	@Subscribe
	public void onUserFirstTimePurchaseEvent(UserUpdateEvent event) {
		if (Utils.isNull(event) || !event.isUpdate(MDUpdateUserType.USER_FIRST_PAY)) {
			return;
		}
		onFirstPayPurchased();
	}

	/**
	 * Blocked while the room reports an operation in progress.
	 */
	void openBill() {
		if (isInRoomOperation()) return;
		Intent intent = new Intent(getContext(), MyBillActivity.class);
		getContext().startActivity(intent);
	}
	/**
	 * The context must be an Activity for the recharge flow.
	 */
	void openRecharge() {
		if (isInRoomOperation()) return;
		RechargeManager.getInstance().startRecharge((Activity)getContext(),false);
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.register(this);
    }

	@Override
	protected void onDetachedFromWindow() {
		// Detach also cancels the pending guide and dismisses the popup, so neither outlives the
		// view.
		EventBus.unregister(this);
        removeCallbacks(baggageGuideRunnable);
        dismissBaggageGuide();
		super.onDetachedFromWindow();
	}

    /**
     * False when the panel is not hosted by a BaseRoomActivity, so bill and recharge then always
     * open.
     */
    private boolean isInRoomOperation() {
        return (getContext() != null && getContext() instanceof BaseRoomActivity) && ((BaseRoomActivity) getContext()).isOperationBlocked(true);
    }

    @Override
    public void onNobleGoodsLoaded(final GoodsPrice nobleGoodsPrice, int currentNobleTitle) {

        // String concatenation turns the numeric base price into text.
        TextViewUtils.setText(nobleFirstBuyPrice, nobleGoodsPrice.basePrice + "");
        TextViewUtils.setText(nobleFirstBuyTime, LiveGameTypes.formatDuration(nobleGoodsPrice.goods.duration));
        nobleBtn.setVisibility(View.VISIBLE);
        noblePriceMonthLayout.setVisibility(View.VISIBLE);
        if (Utils.isNotNull(viewPager) && viewPager.getCurrentItem() == 3) {
            ViewVisibleUtils.setVisibleGone(nobleFirstBuyLayout,true);
            ViewVisibleUtils.setVisibleGone(nobleFirstBuyPrice,true);
            ViewVisibleUtils.setVisibleGone(nobleUnavailableContainer,false);
            ViewVisibleUtils.setVisibleGone(nobleUnavailableText,false);
            ViewVisibleUtils.setVisibleGone(shopMallFirstBuyLayout,false);

            nobleBtn.setTag(currentNobleTitle);
            nobleBtn.setOnClickListener(nobleClickListener);
        }
    }

    private TextView nobleUnavailableText;
    private View nobleUnavailableContainer;
    private TextView nobleBtn;

    @Override
    public void onNobleUnavailable(int currentNobleTitle) {
        nobleUnavailableText.setText(ResourceUtils.getResources().getString(R.string.string_noble_unavailable));
        nobleBtn.setVisibility(View.VISIBLE);
        noblePriceMonthLayout.setVisibility(View.VISIBLE);
        if (Utils.isNotNull(viewPager) && viewPager.getCurrentItem() == 3) {
            ViewVisibleUtils.setVisibleGone(nobleUnavailableContainer,true);
            ViewVisibleUtils.setVisibleGone(nobleUnavailableText,true);
            ViewVisibleUtils.setVisibleGone(noblePriceMonthLayout,false);
            ViewVisibleUtils.setVisibleGone(shopMallFirstBuyLayout,false);

            nobleBtn.setTag(currentNobleTitle);
            nobleBtn.setOnClickListener(nobleClickListener);
        }
    }

    /**
     * Reads the current noble title from the view tag set by the noble callbacks. The tag must be
     * an Integer; the intent opens at that title minus one.
     */
    View.OnClickListener nobleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onPanelClose();
            int currentNobleTitle = (int)v.getTag();

            getContext().startActivity(NobleCenterActivity.createIntentAt(getContext(),currentNobleTitle - 1));
        }
    };

    @Override
    public void onNobleNoGoods() {
        TextViewUtils.setText(nobleFirstBuyPrice,"");
        TextViewUtils.setText(nobleFirstBuyTime, "");
        nobleBtn.setVisibility(View.INVISIBLE);
        noblePriceMonthLayout.setVisibility(View.INVISIBLE);
        if (Utils.isNotNull(viewPager) && viewPager.getCurrentItem() == 3) {
            ViewVisibleUtils.setVisibleGone(nobleFirstBuyLayout,false);
            ViewVisibleUtils.setVisibleGone(nobleUnavailableContainer,false);
        }
    }

    @Override
    public void onNobleCenterClick() {
        // Opens the noble center after closing the panel.
        startActivityFromPanel(NobleCenterActivity.createIntent(getContext()));
    }

    private View shopMallPriceMonthLayout;

    @Override
    public void onShopMallPriceLoaded(MallPriceInfo price) {
        TextViewUtils.setText(shopMallFirstBuyPrice, price.getCoinPrice()+ "");
        TextViewUtils.setText(shopMallFirstCoinTime, LiveGameTypes.formatDuration(price.getCoinDuration()));
        boolean hasCoinPrice = !Utils.isZeroLong(price.getCoinPrice());
        shopMallFirstBuyPrice.setText(String.valueOf(price.getCoinPrice()));
        ViewVisibleUtils.setVisibleGone(hasCoinPrice, shopMallFirstBuyPrice, shopMallCoinIcon, shopMallCoinSplit, shopMallFirstCoinTime);
        shopMallBtn.setVisibility(View.VISIBLE);
        shopMallPriceMonthLayout.setVisibility(View.VISIBLE);
        if (Utils.isNotNull(viewPager) && viewPager.getCurrentItem() == 2) {
            ViewVisibleUtils.setVisibleGone(shopMallFirstBuyLayout,true);
            ViewVisibleUtils.setVisibleGone(shopMallPriceMonthLayout,true);
            ViewVisibleUtils.setVisibleGone(nobleFirstBuyLayout,false);
        }

        boolean hasGameCoinPrice = !Utils.isZeroLong(price.getGameCoinPrice());
        ViewVisibleUtils.setVisibleGone(hasGameCoinPrice, gameCoinIcon, shopMallGameCoinTime, shopMallGameCoinSplit, shopMallGameCoinFirstBuyPrice);

        if (hasGameCoinPrice) {
            TextViewUtils.setText(shopMallGameCoinTime, LiveGameTypes.formatDuration(price.getGameCoinDuration()));
        }

        // The separator between the two prices appears only when both are non-zero.
        ViewVisibleUtils.setVisibleGone(hasCoinPrice && hasGameCoinPrice, gameCoinPriceOrTips);
        shopMallGameCoinFirstBuyPrice.setText(String.valueOf(price.getGameCoinPrice()));

    }

    @Override
    public void onShopMallNoPrice() {
        shopMallBtn.setVisibility(View.VISIBLE);
        shopMallPriceMonthLayout.setVisibility(View.VISIBLE);
        if (Utils.isNotNull(viewPager) && viewPager.getCurrentItem() == 2) {
            ViewVisibleUtils.setVisibleGone(shopMallPriceMonthLayout,false);
            ViewVisibleUtils.setVisibleGone(nobleFirstBuyLayout,false);
        }
    }

    @Override
    public void onShopMallNoPriceClear() {
        TextViewUtils.setText(shopMallFirstBuyPrice,"");
        TextViewUtils.setText(shopMallFirstCoinTime, "");
        shopMallBtn.setVisibility(View.INVISIBLE);
        shopMallPriceMonthLayout.setVisibility(View.INVISIBLE);
        if (Utils.isNotNull(viewPager) && viewPager.getCurrentItem() == 2) {
            ViewVisibleUtils.setVisibleGone(shopMallFirstBuyLayout,false);
        }
    }

    @Override
    public void onShopMallClick() {
        startActivityFromPanel(ShopMallActivity.createIntent(getContext()));
    }

    @Override
    public void onShopMallBtnClick() {
        startActivityFromPanel(ShopMallActivity.createIntent(getContext()));
    }

    @Override
    public void onBaggageItemSet(GoodsItem goodsItem, GoodsActionListener listener) {
        if (isBaggageItemInvalid(goodsItem,listener)) {
            return;
        }
        if (Utils.isNotNull(viewPager) && viewPager.getCurrentItem() == 1) {
            ViewVisibleUtils.setVisibleGone(baggageDueTimeLayout,true);
            ViewVisibleUtils.setVisibleGone(baggageBtn,true);
        }
        // The stored listener and the item tag are what goodsClickListener reads on tap.
        goodsActionListener = listener;
        baggageBtn.setTag(goodsItem);
        baggageBtn.setOnClickListener(goodsClickListener);
        setBaggageGoodsTimeAndStatus(goodsItem);
    }

    @Override
    public void onBaggageEmptyShop() {
        startActivityFromPanel(ShopMallActivity.createIntent(getContext()));
    }

    /**
     * Has a side effect: an invalid pair also hides the baggage due time and button.
     */
    private boolean isBaggageItemInvalid(GoodsItem goodsItem, GoodsActionListener listener) {
        if (Utils.isNull(goodsItem) || Utils.isNull(listener)) {
            ViewVisibleUtils.setVisibleGone(baggageDueTimeLayout,false);
            ViewVisibleUtils.setVisibleGone(baggageBtn,false);
            return true;
        }
        return false;
    }

    /**
     * Dispatches by goods kind and status. Kinds 1 and 2: status 1 stops, 2 and 0 equip, 3
     * purchases. Kind 5 uses the item; kinds 4 and 6 use it as a gift. Any other kind or status
     * does nothing. -1 is passed as the position argument.
     */
    View.OnClickListener goodsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            GoodsItem goodsItem = (GoodsItem) v.getTag();
            if (Utils.isNull(goodsItem) || Utils.isNull(goodsItem)
                    || Utils.isNull(goodsItem.getGoods()) || Utils.isNull(goodsItem.getGoods().kind)) {
                return;
            }
            int kind = goodsItem.getGoods().kind;
            switch (kind) {
                case 2:
                case 1: {
                    switch (goodsItem.getStatus()) {
                        case 1: {
                            if (Utils.isNotNull(goodsActionListener)) {
                                goodsActionListener.onStopClick(goodsItem.getGoods(), -1);
                            }
                            break;
                        }
                        case 2: {
                            if (Utils.isNotNull(goodsActionListener)) {
                                goodsActionListener.onEquipClick(goodsItem.getGoods(), -1);
                            }
                            break;
                        }
                        case 3: {
                            if (Utils.isNotNull(goodsActionListener)) {
                                goodsActionListener.onPurchaseClick(goodsItem.getGoods(), -1);
                            }
                            break;
                        }
                        case 0: {
                            if (Utils.isNotNull(goodsActionListener)) {
                                goodsActionListener.onEquipClick(goodsItem.getGoods(), -1);
                            }
                            break;
                        }
                    }
                    break;
                }
                case 5: {
                    if (Utils.isNotNull(goodsActionListener)) {
                        goodsActionListener.onUseClick(goodsItem, -1);
                    }
                    break;
                }
                case 4:
                case 6: {
                    if (Utils.isNotNull(goodsActionListener)) {
                        goodsActionListener.onUseGiftClick(goodsItem, -1);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Sets button and due-time text by the same kind and status table as the click dispatch. Kinds
     * or statuses outside it leave both texts unchanged.
     */
    private void setBaggageGoodsTimeAndStatus(GoodsItem goodsItem) {
        if (Utils.isNotNull(goodsItem) && Utils.isNotNull(goodsItem.getGoods()) && Utils.isNotNull(goodsItem.getGoods().kind)) {
            int kind = goodsItem.getGoods().kind;
            switch (kind) {
                case 2:
                case 1: {
                    switch (goodsItem.getStatus()) {
                        case 1: {
                            baggageBtn.setText(ResourceUtils.getResources().getString(R.string.string_backpack_stop));
                            // Expiration is in seconds and is multiplied by 1000 for Date. The
                            // pattern is formatted in the device's default time zone.
                            String dueTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(goodsItem.getExpiration() * 1000L));
                            baggageDueTime.setText(ResourceUtils.getResources().getString(R.string.string_noble_due) + dueTime);
                            break;
                        }
                        case 2: {
                            baggageBtn.setText(ResourceUtils.getResources().getString(R.string.string_backpack_equip));
                            String dueTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(goodsItem.getExpiration() * 1000L));
                            baggageDueTime.setText(ResourceUtils.getResources().getString(R.string.string_noble_due) + dueTime);
                            break;
                        }
                        case 3: {
                            baggageBtn.setText(ResourceUtils.getResources().getString(R.string.string_noble_purchase));
                            baggageDueTime.setText(ResourceUtils.getResources().getString(R.string.string_backpack_expired));
                            break;
                        }
                        case 0: {
                            baggageBtn.setText(ResourceUtils.getResources().getString(R.string.string_backpack_equip));
                            baggageDueTime.setText(ResourceUtils.getResources().getString(R.string.string_backpack_inactive));
                            break;
                        }
                    }
                    break;
                }
                case 5:
                case 6: {
                    baggageBtn.setText(ResourceUtils.getResources().getString(R.string.string_use));
                    // Kinds 5 and 6 show the fold-info expire period inside the string, followed
                    // by the near-expire count.
                    String information = ResourceUtils.getResources().getString(R.string.string_baggage_overdue, String.valueOf(goodsItem.getFoldInfo().getExpirePeriod())) + goodsItem.getFoldInfo().getNearExpireCount();
                    baggageDueTime.setText(information);
                    break;
                }
                case 4: {
                    baggageBtn.setText(ResourceUtils.getResources().getString(R.string.string_use));
                    // Kind 4 adds the diamond amount and a trailing "S". buildDiamondText then
                    // replaces that last character with a diamond icon.
                    String information =
                            ResourceUtils.getResources().getString(R.string.string_baggage_overdue, String.valueOf(goodsItem.getFoldInfo().getExpirePeriod()))
                            + goodsItem.getFoldInfo().getNearExpireCount()
                            + "    +"
                            + goodsItem.getGiftconfig().getDiamond()
                            + " S";
                    baggageDueTime.setText(buildDiamondText(information));
                    break;
                }
            }
        }
    }

    /**
     * The span covers only the last character, so the text must not be empty. The icon bounds are
     * 12dp plus 4dp, giving a 16dp square.
     */
    private SpannableString buildDiamondText(String text) {
        SpannableString spannableString = new SpannableString(""+text);
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.live_baggage_diamond_default);
        int w = DeviceUtil.dp2px(getContext(), 12);
        drawable.setBounds(0, 0, w + ResourceUtils.dpToPx(4), w + ResourceUtils.dpToPx(4));
        DrawableSpan imageSpan = new DrawableSpan(drawable);
        spannableString.setSpan(imageSpan,text.length() - 1,text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Shows the baggage guide popup above the baggage header, but only if that header is on screen
     * when the delayed post runs.
     */
    private Runnable baggageGuideRunnable = new Runnable() {
        @Override
        public void run() {
            if (Utils.isNull(baggageLayout) || !baggageLayout.isShown()) {
                return;
            }
            View baggageGuideView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_liveroom_baggage_guide, null);
            // Measured before showing, because the offsets need the popup's size.
            ViewUtil.measureView(baggageGuideView);
            int direction = LayoutDirectionUtils.isRtl(getContext()) ? -1 : 1;
            // Centers the popup on the header; RTL flips the sign. Example: header 200px, popup
            // 120px gives x=(200-120)/2=40; in RTL, (-200-120)/2=-160.
            int x = (direction * baggageLayout.getWidth() - baggageGuideView.getMeasuredWidth()) / 2;
            // The negative y passed to showAsDropDown lifts the popup from below the header to
            // above it. The offset is header height plus popup height plus a 6dp gap.
            int y = baggageLayout.getHeight() + baggageGuideView.getMeasuredHeight() + ResourceUtils.dpToPx(6.0F);
            baggageGuidePopup = new PopupWindow(baggageGuideView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            baggageGuidePopup.showAsDropDown(baggageLayout, x, -y);
        }
    };
    /**
     * At most one popup is tracked; dismissBaggageGuide dismisses it and clears the field.
     */
    private PopupWindow baggageGuidePopup;

    /**
     * Only while the new-feature tip is still pending and not in link mode. Any pending post and
     * any open popup are cleared first, so repeated shows never stack popups, then the guide is
     * posted 500ms later.
     */
    public void showBaggageGuideIfNeeded(){
        if (TipPointPref.isTipsFirst("TAG_LIVE_BAGGAGE_NEW_FEATURE") && !Utils.isNotNull(linkMicEntity)) {
            removeCallbacks(baggageGuideRunnable);
            dismissBaggageGuide();
            ViewCompat.postOnAnimationDelayed(this, baggageGuideRunnable, 500L);
        }
    }

    public void dismissBaggageGuide() {
        if (Utils.isNotNull(baggageGuidePopup)) {
            baggageGuidePopup.dismiss();
            baggageGuidePopup = null;
        }
    }

    /**
     * Only stores the entity. The layout switches on the next onPanelShow, though the banner
     * methods honour it at once.
     */
    public void setSendGiftToLinkUserEntity(LiveLinkMicEntity linkMicEntity) {
        this.linkMicEntity = linkMicEntity;
    }

    /**
     * In link mode, hides the baggage, mall and noble fragments together with their headers and
     * the bottom info row. Otherwise it shows them all. A failed cast or commit is caught and
     * printed, leaving the tabs unchanged.
     */
    private void updateFragmentVisibility() {
        if (Utils.isNotNull(fragmentManager) && Utils.isNotNull(pagerAdapter)) {
            try {
                BaggageFragment baggageFragment = (BaggageFragment) pagerAdapter.getItem(1);
                MallFragment mallFragment = (MallFragment) pagerAdapter.getItem(2);
                NobleFragment nobleFragment = (NobleFragment) pagerAdapter.getItem(3);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (Utils.isNotNull(baggageFragment)
                        && Utils.isNotNull(mallFragment)
                        && Utils.isNotNull(nobleFragment)
                        && Utils.isNotNull(linkMicEntity)) {
                    transaction.hide(baggageFragment);
                    transaction.hide(mallFragment);
                    transaction.hide(nobleFragment);
                    ViewVisibleUtils.setVisibleGone(bottomInfo, false);
                    ViewVisibleUtils.setVisibleGone(baggageLayout, false);
                    ViewVisibleUtils.setVisibleGone(shopMallLayout, false);
                    ViewVisibleUtils.setVisibleGone(nobleCenterLayout, false);
                } else {
                    transaction.show(baggageFragment);
                    transaction.show(mallFragment);
                    transaction.show(nobleFragment);
                    ViewVisibleUtils.setVisibleGone(bottomInfo, true);
                    ViewVisibleUtils.setVisibleGone(baggageLayout, true);
                    ViewVisibleUtils.setVisibleGone(shopMallLayout, true);
                    ViewVisibleUtils.setVisibleGone(nobleCenterLayout, true);
                }
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Titles the card with the linked user's name and loads the avatar. It hides every other
     * banner, drops non-normal gifts from the gift list, and jumps to tab 0 without animation.
     */
    private void applySendToLinkUser(LiveLinkMicEntity linkMicEntity) {
        if (Utils.isNotNull(linkMicEntity)) {
            String title = ResourceUtils.getResources().getString(R.string.string_send_gift_to_link_user_title, linkMicEntity.linkUserName);
            TextViewUtils.setText(linkUserName, title);
            ImageLoader2.loadImageWithType(linkMicEntity.linkUserAvatar,
                    ImageSourceType.AVATAR_MID,
                    linkUserAvatar);
        }
        ViewVisibleUtils.setVisibleGone(firstRechargeLayout, false);
        ViewVisibleUtils.setVisibleGone(lvProgressLayout, false);
        ViewVisibleUtils.setVisibleGone(luckyRewardLayout, false);
        ViewVisibleUtils.setVisibleGone(worldRewardLayout, false);
        ViewVisibleUtils.setVisibleGone(sendGiftToLinkUserLayout, true);
        if (Utils.isNotNull(baggageGuidePopup)) {
            baggageGuidePopup.dismiss();
        }
        com.lanvalix.live.ui.bottompanel.GiftListFragment giftFragment = (com.lanvalix.live.ui.bottompanel.GiftListFragment) pagerAdapter.getItem(0);
        if (Utils.isNotNull(giftFragment)){
            giftFragment.setGifts(filterNormalGifts(giftFragment.getGifts()));
        }
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Leaves link mode. The saved unfiltered gifts are restored only if the snapshot is non-empty,
     * and the baggage tip key is checked and saved with the same handling as selecting the baggage
     * tab.
     */
    private void resetLinkUserState() {
        linkMicEntity = null;
        ViewVisibleUtils.setVisibleGone(sendGiftToLinkUserLayout, false);
        if (Utils.isNotEmptyCollection(normalGifts)) {
            com.lanvalix.live.ui.bottompanel.GiftListFragment giftFragment = (com.lanvalix.live.ui.bottompanel.GiftListFragment) pagerAdapter.getItem(0);
            if (Utils.isNotNull(giftFragment)) {
                giftFragment.setGifts(normalGifts);
            }
        }
        if (TipPointPref.isTipsFirstAndSet("TAG_LIVE_BAGGAGE_NEW_FEATURE")) {
            TipPointPref.saveTipsFirst("TAG_LIVE_BAGGAGE_NEW_FEATURE");
            dismissBaggageGuide();
        }
    }

    /**
     * The four fragments are created once, eagerly, in tab order. When the manager restores a
     * fragment, instantiateItem puts it in place of the new one, and getItem(i) then returns the
     * restored instance. An index outside 0 to 3 throws from List.get.
     */
    private static class GiftPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index order is tab order: gift list, baggage, mall, noble.
         */
        private List<Fragment> fragments = new ArrayList<>();
        private final com.lanvalix.live.ui.bottompanel.GiftListFragment.GiftListListener giftListener;
        private final NoblePriceListener nobleListener;
        private final MallPriceListener mallListener;
        private final BaggagePanelListener baggageListener;

        public GiftPagerAdapter(FragmentManager fm,
                                com.lanvalix.live.ui.bottompanel.GiftListFragment.GiftListListener giftFragmentInteraction,
                                NoblePriceListener nobleFragmentInteraction,
                                MallPriceListener mallFragmentInteraction,
                                BaggagePanelListener baggageFragmentInteraction) {
            super(fm);
            giftListener = giftFragmentInteraction;
            nobleListener = nobleFragmentInteraction;
            mallListener = mallFragmentInteraction;
            baggageListener = baggageFragmentInteraction;
            com.lanvalix.live.ui.bottompanel.GiftListFragment giftFragment = new com.lanvalix.live.ui.bottompanel.GiftListFragment();
            giftFragment.setGiftListListener(giftFragmentInteraction);
            BaggageFragment baggageFragment = new BaggageFragment();
            baggageFragment.setBaggageListener(baggageFragmentInteraction);
            MallFragment mallFragment = new MallFragment();
            mallFragment.setMallListener(mallFragmentInteraction);
            NobleFragment nobleFragment = new NobleFragment();
            nobleFragment.setNobleListener(nobleFragmentInteraction);
            fragments.add(giftFragment);
            fragments.add(baggageFragment);
            fragments.add(mallFragment);
            fragments.add(nobleFragment);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base adapter can return a fragment the manager already holds instead of the one
            // built here. That instance gets its listener and takes over the slot, so getItem
            // returns the fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment != fragments.get(position)) {
                if (fragment instanceof com.lanvalix.live.ui.bottompanel.GiftListFragment) {
                    ((com.lanvalix.live.ui.bottompanel.GiftListFragment) fragment).setGiftListListener(giftListener);
                } else if (fragment instanceof BaggageFragment) {
                    ((BaggageFragment) fragment).setBaggageListener(baggageListener);
                } else if (fragment instanceof MallFragment) {
                    ((MallFragment) fragment).setMallListener(mallListener);
                } else if (fragment instanceof NobleFragment) {
                    ((NobleFragment) fragment).setNobleListener(nobleListener);
                }
                fragments.set(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Keeps only gifts that are not world, guard, magic-face or red-envelope gifts. Example:
     * [normal, world, red envelope] gives [normal]. Null or empty input returns null.
     */
    private List<LiveGiftInfo> filterNormalGifts(List<LiveGiftInfo> originGifts) {
        if (Utils.isNotEmptyCollection(originGifts)) {
            List<LiveGiftInfo> normals = new ArrayList<>();
            for (LiveGiftInfo giftInfo : originGifts) {
                if (!giftInfo.isWorldGift()
                        && !giftInfo.isGuardGift()
                        && !giftInfo.isMagicFaceGift()
                        && !giftInfo.isRedNevelope()) {
                    normals.add(giftInfo);
                }
            }
            return normals;
        }
        return null;
    }

    @Override
    protected void onPanelHide() {
        super.onPanelHide();
        resetLinkUserState();
        Ln.i("giftpanel","giftpanel onHide");
    }
}
