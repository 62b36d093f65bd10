/*
 * Splash screen that waits briefly and then routes the user onward. On create it stores the screen
 * width, reports any registration-tip extra, initialises system pieces and prefetches an ad. It
 * then either waits 2 seconds or, for a logged-in user whose configured promo image is already
 * cached, shows that image with a skip countdown. Handler messages, the timer and skip taps all
 * lead to jumpToNext, which cancels pending work and opens the main flow or the launcher. Opening
 * the promo link holds navigation back until onResume.
 */
package com.lanvalix.login.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.imagepipeline.request.Postprocessor;
import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.FileConstants;
import com.lanvalix.image.loader.BaseImageLoader;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.utils.ImageCacheUtils;
import com.lanvalix.md.ad.loader.AdManager;
import com.lanvalix.md.base.navigation.LauncherNavigator;
import com.lanvalix.md.base.ui.MDBaseFullScreenActivity;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.dev.DeviceInfoPref;
import com.lanvalix.model.vo.ad.MicoAdPositionTag;
import com.lanvalix.model.vo.info.OptInfo;
import base.sys.config.SysConfig;
import com.lanvalix.sys.init.SysInit;
import com.lanvalix.sys.log.EchoReporter;
import com.lanvalix.sys.log.tracker.RegTipsTracker;
import com.lanvalix.syncbox.notify.SyncBoxManager;
import com.lanvalix.tools.ResourceUtils;

import base.sys.link.LinkOpener;

import syncbox.service.service.AlarmReceiver;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * 加载窗口
 * 逻辑：自动登录
 */
public class LoadActivity extends MDBaseFullScreenActivity {

    /**
     * Message codes; handleMessage navigates on any of them, and the code only chooses the log
     * line.
     */
    private final int initMessage = 1;
    private final int timeoutMessage = 2;
    private final int endMessage = 3;

    /**
     * Seconds shown on the skip label before the first timer tick updates it.
     */
    private int skipSeconds = 3;

    @BindView(R.id.id_loading_mico_logo_iv)
    ImageView micoLogoIv;
    @BindView(R.id.id_load_opt_iv)
    ImageView optIv;
    @BindView(R.id.id_skip_view)
    View skipView;
    @BindView(R.id.id_solo_container)
    ViewGroup soloContainerView;
    @BindView(R.id.id_loading_skip_tv)
    TextView skipTv;

    Bitmap logoBitmap;

    private Bitmap optBitmap;
    private OptInfo optInfo;

    private volatile boolean jumpAllowed = false;
    /**
     * Set when openLink succeeds; jumpToNext then does nothing until onResume clears it and
     * navigates.
     */
    private boolean optLinkOpened = false;
    /**
     * Blocks a second navigation after a skip tap; onResume clears it again.
     */
    private boolean skipClicked = false;

    private AdManager adManager;
    private CountDownTimer countDownTimer;

    /**
     * Created with the no-argument constructor during activity construction, so messages are
     * handled on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (Utils.ensureNotNull(msg)) {
                if (msg.what == timeoutMessage) {
                    Ln.d("handleMessage : onAdsLoad loading timeout");
                } else if (msg.what == endMessage) {
                    Ln.d("handleMessage : onAdsShow time end");
                } else if (msg.what == initMessage) {
                    Ln.d("handleMessage : init");
                }
                // Every message, including an unrecognised code, leads to navigation.
                jumpToNext();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // The returned bitmap is kept so onDestroy can release it.
        logoBitmap = ImageLoader.displayDrawable(micoLogoIv, R.drawable.md_loading_logo);
        initComponents();
        SysInit.init();
        ViewVisibleUtils.setVisibleGone(skipView, false);
        scheduleInit(false);
    }

    private void initComponents() {
        initScreenWidth();
        handleRegTips();

        EchoReporter.reportEcho();

        SyncBoxManager.init();
        AlarmReceiver.scheduleAlarm(this);
        // Kept so onDestroy can destroy the prefetched ad.
        adManager = AdManager.prefetch(MicoAdPositionTag.AD_CONV);
    }

    private void jumpToNext() {
        // While the promo link is open or after a skip tap, late timer or handler events do
        // nothing here.
        if (optLinkOpened || skipClicked)
            return;

        if (Utils.isNotNull(countDownTimer)) {
            countDownTimer.cancel();
        }

        // Dropping all pending messages keeps a queued init or end message from navigating a
        // second time.
        handler.removeCallbacksAndMessages(null);

        // Only the launcher branch calls finish here, because LoginFlow finishes the activity
        // itself on the way into the main flow.
        if (UserPref.isLogined()) {
            LoginFlow.enterMainFlow(this);
        } else {
            boolean isFromOut = false;
            // A failure while reading the extra is logged, and isFromOut stays false.
            try {
                isFromOut = getIntent().getBooleanExtra("isFromOut", false);
            } catch (Throwable e) {
                Ln.e(e);
            }
            LauncherNavigator.startLauncher(this, isFromOut);
            finish();
        }
    }

    /**
     * When no cached promo image is being loaded, navigation falls back to an init message after
     * 2000 ms.
     */
    private void scheduleInit(boolean isAdExpired) {
        boolean isOptShow = showCachedOptImage();

        if (!isOptShow) {
            handler.sendEmptyMessageDelayed(initMessage, 2000);
        }
    }

    /**
     * Returns true only when the user is logged in, an image name is configured and its URL is
     * found in the memory or disk cache. The bitmap then loads asynchronously, and its callbacks
     * either start the countdown or schedule the 2-second init message themselves. An uncached
     * image is only downloaded, with no callback, and false is returned so this launch uses the
     * plain timeout.
     */
    private boolean showCachedOptImage() {

        boolean optShow = false;
        if (!UserPref.isLogined()) {
            return optShow;
        }

        optInfo = SysConfig.getOptInfo();

        if (Utils.isNotNull(optInfo)) {

            String optImage = optInfo.image;

            if (Utils.isNotEmptyString(optImage)) {
                String optImageUrl = FileConstants.getImageUrl(optImage, ImageSourceType.ORIGIN_IMAGE);

                if (ImageCacheUtils.isInMemoryCache(optImageUrl) ||
                        ImageCacheUtils.isInDiskCache(optImageUrl)) {
                    Ln.e("loadingActivity 内存或者缓存里存在图片 YES");
                    optShow = true;
                    ImageCacheUtils.loadBitmap(optImageUrl, new ImageCacheUtils.ImageResultCallback() {

                        @Override
                        public void onImageResult(Bitmap bitmap, int width, int height, String uri) {
                            // A null bitmap despite the cache hit is treated like a failure: the
                            // image is downloaded again and the 2-second init takes over.
                            if (bitmap != null) {
                                optBitmap = bitmap;
                                startCountDown();
                            } else {
                                Ln.e("loadingActivity opt image onImageResult is null ...");
                                BaseImageLoader.downloadImage(uri, null);
                                handler.sendEmptyMessageDelayed(initMessage, 2000);
                            }
                        }

                        @Override
                        public void onImageFail(String uri) {
                            Ln.e("loadingActivity opt image onImageFail ...");
                            BaseImageLoader.downloadImage(uri, null);
                            handler.sendEmptyMessageDelayed(initMessage, 2000);
                        }

                        @Override
                        public Postprocessor getPostprocessor() {
                            return null;
                        }
                    });
                } else {
                    Ln.e("loadingActivity 内存和缓存不存在图片 NO");
                    BaseImageLoader.downloadImage(optImageUrl, null);
                }
            }
        }

        return optShow;
    }

    private void startCountDown() {
        // If optIv is not bound, no countdown starts and nothing here schedules navigation.
        if (Utils.isNotNull(optIv)) {
            ImageLoader.loadBackground(skipView, R.drawable.bg_load_skip_opt);


            TextViewUtils.setTextColor(skipTv, ResourceUtils.getColor(R.color.white));
            ViewVisibleUtils.setVisibleGone(skipView, true);
            ImageLoader.displayBitmap(optIv, optBitmap);
            TextViewUtils.setText(skipTv, getString(R.string.text_skip) + " " + skipSeconds + "s");

            // A 4000 ms timer ticking every 1000 ms. The first tick reporting under 2000 ms left
            // posts endMessage, so the image shows for roughly two to three seconds. jumpToNext
            // then cancels the timer, unless navigation is held, in which case later ticks keep
            // posting endMessage.
            countDownTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Ln.e("load opt show time countDownTimer:" + millisUntilFinished);
                    // Integer division truncates, so 3999 ms left shows "3s" and 1500 ms shows
                    // "1s".
                    TextViewUtils.setText(skipTv, getString(R.string.text_skip) + " " + millisUntilFinished / 1000 + "s");

                    if (millisUntilFinished < 2000) {
                        Message obtain = Message.obtain();
                        obtain.what = endMessage;
                        handler.sendMessage(obtain);
                    }
                }

                @Override
                public void onFinish() {
                    TextViewUtils.setText(skipTv, getString(R.string.text_skip) + " 0s");
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * The binding class routes clicks on both the promo image and the skip view here.
     */
    @OnClick({R.id.id_load_opt_iv, R.id.id_skip_view})
    public void onSkipClickListener(View view) {
        switch (view.getId()) {
            case R.id.id_load_opt_iv:
                if (Utils.isNotNull(optInfo) && Utils.isNotEmptyString(optInfo.link)) {
                    // Navigation is held only if openLink reports success; otherwise the countdown
                    // carries on as usual.
                    optLinkOpened = LinkOpener.openLink(this, optInfo.link, optInfo.linkId);
                }
                break;
            case R.id.id_skip_view:
                // A repeated click is ignored. Setting the flag afterwards stops
                // the timer and handler from navigating again.
                if (skipClicked) {
                    break;
                }
                jumpToNext();
                skipClicked = true;
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen re-enables skip navigation, and a return from the promo link
        // navigates at once.
        skipClicked = false;
        if (optLinkOpened) {
            optLinkOpened = false;
            jumpToNext();
        }
    }

    /**
     * Reports the tag that RegisterTipHelper puts in the REG_TIPS extra when its notification
     * opens this screen; failures are only logged.
     */
    private void handleRegTips() {
        try {

            String regTips = getIntent().getStringExtra("REG_TIPS");
            if (!Utils.isEmptyString(regTips)) {
                RegTipsTracker.reportRegTips(regTips);
            }

        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    /**
     * Saves the current display width in pixels to DeviceInfoPref; errors are logged and ignored.
     */
    private void initScreenWidth() {

        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;

            Ln.d("ImageType initScreenWidth:" + screenWidth);
            DeviceInfoPref.saveScreenWidth(screenWidth);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be dismissed before navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and clearing messages ensures nothing navigates after the activity is
        // gone.
        ImageLoader.releaseBitmap(logoBitmap, micoLogoIv);
        logoBitmap = null;

        if (Utils.isNotNull(countDownTimer)) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);

        if (Utils.isNotNull(adManager))
            adManager.destroy();

        if (!Utils.isNull(optBitmap)) {
            optBitmap = null;
        }

        super.onDestroy();
    }
}
