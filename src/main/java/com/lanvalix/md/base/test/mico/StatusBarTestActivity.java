/*
 * Routes three buttons through changeStatusBar by view id. One button opens
 * AvatarDecorationActivity. Another inflates the birthday animation layout from a ViewStub on
 * first use and replays it on every click. The third lazily creates an AdMob rewarded video ad and
 * loads it, and the listener callbacks show the ad once loading completes. State shared across
 * clicks is the consumed viewStub, the inflated birthdayLayout and the single rewardedVideoAd,
 * which onDestroy releases.
 */
package com.lanvalix.md.base.test.mico;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lanvalix.R;
import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.common.logger.AdLog;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.ui.decoration.AvatarDecorationActivity;
import com.lanvalix.md.base.navigation.ActivityNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;

import widget.fall.ChatBirthdayAnimateLayout;

public class StatusBarTestActivity extends MDBaseActivity implements RewardedVideoAdListener {

    @BindView(R.id.id_root_fl)
    FrameLayout rootFL;
    @BindView(R.id.id_chat_birthday_vs)
    ViewStub viewStub;
    /**
     * Null until the first click on the light-style button inflates the stub; it is reused after
     * that.
     */
    private ChatBirthdayAnimateLayout birthdayLayout;
    /**
     * Created on the first ad click and reused after that; it stays null if that button is never
     * pressed.
     */
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_test_status_bar);
        toolbar.setTitle("深浅状态栏图标");
        ActivityToolbarUtils.setupToolbar(toolbar, this);

    }

    @OnClick({R.id.id_status_bar_style_dark, R.id.id_status_bar_style_light, R.id.id_admob_rewardedvideo})
    public void changeStatusBar(View view) {

        switch (view.getId()) {
            case R.id.id_status_bar_style_dark:
                ActivityNavigator.startActivity(this, AvatarDecorationActivity.class);

                break;
            case R.id.id_status_bar_style_light:

                // Inflate the birthday layout once, then reuse it
                if (viewStub != null) {
                    // A ViewStub can be inflated only once, because it removes itself from its
                    // parent. Nulling the reference makes later clicks skip inflation and reuse
                    // birthdayLayout.
                    birthdayLayout = (ChatBirthdayAnimateLayout) viewStub.inflate();
                    viewStub = null;
                }
                if (birthdayLayout != null) {
                    // Inflation already attaches the layout where the stub was, so getParent is
                    // normally non-null. It is re-added only if it was detached, since adding a
                    // view that has a parent throws IllegalStateException.
                    if (birthdayLayout.getParent() == null) {
                        rootFL.addView(birthdayLayout);
                    }

                    birthdayLayout.playAnimation();
                }

                break;

            case R.id.id_admob_rewardedvideo:

                // The SDK is initialized and the ad instance is fetched only once, and the
                // listener is registered before any load. This lets the callbacks rely on
                // rewardedVideoAd being non-null.
                if (Utils.isNull(rewardedVideoAd)) {
                    MobileAds.initialize(this);
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                    rewardedVideoAd.setRewardedVideoAdListener(this);
                }

                // Every click starts a new load request, and the request marks this device as a
                // test device through its DeviceUtil id.
                rewardedVideoAd.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID", new AdRequest.Builder().addTestDevice(DeviceUtil.getAndroidDid()).build());

                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(Utils.isNotNull(rewardedVideoAd)){
            rewardedVideoAd.destroy();
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // 广告加载完成
        AdLog.d("onRewardedVideoAdLoaded");

        // The ad is shown only if it reports as loaded, so each completed load shows it at once.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }

    }

    @Override
    public void onRewardedVideoAdOpened() {
        AdLog.d("onRewardedVideoAdOpened");

    }

    @Override
    public void onRewardedVideoStarted() {
        AdLog.d("onRewardedVideoStarted");

    }

    @Override
    public void onRewardedVideoAdClosed() {
        AdLog.d("onRewardedVideoAdClosed");

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        AdLog.d("onRewarded");

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        AdLog.d("onRewardedVideoAdLeftApplication");

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Failures are only logged, with the SDK error code, and nothing retries the load.
        AdLog.d("onRewardedVideoAdFailedToLoad, code:" + i);

    }
}
