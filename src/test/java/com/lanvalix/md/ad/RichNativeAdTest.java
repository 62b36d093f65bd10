/*
 * Robolectric tests of RichNativeAd against the fake backend, whose richAds map serves an ad per
 * placement id. serve puts an ad under "nearby", and load builds and loads an ad for that
 * placement. The listener turns each callback into a string in calls. awaitCall pumps the main
 * looper until the oldest string is there, so the tests read callbacks in the order they came.
 */
package com.lanvalix.md.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvalix.md.ad.richnative.RichNativeAd;
import com.lanvalix.md.ad.ui.RichNativeAdListener;
import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.model.pref.user.UserPreferences;
import com.lanvalix.net.BackendTestBase;
import com.lanvalix.sys.web.WebPageActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The server's rich native ad: requested at most every 10 minutes (else the cached one), its
 * error, and a click opening the landing page in the web page screen.
 */
public class RichNativeAdTest extends BackendTestBase {

    /**
     * Appended to by the listener and taken from the front by awaitCall.
     */
    private final List<String> calls = new ArrayList<>();
    private final RichNativeAdListener listener = new RichNativeAdListener() {
        @Override
        public void onAdLoaded(RichNativeAd ad) {
            calls.add("loaded:" + ad.adTitle);
        }

        @Override
        public void onAdClicked(RichNativeAd ad) {
            calls.add("clicked");
        }

        @Override
        public void onAdError(RichNativeAd ad, int errorCode) {
            calls.add("error:" + errorCode);
        }
    };

    @Test
    public void serverAdIsRequestedAtMostEveryTenMinutesElseTheCachedOneShows() throws Exception {
        serve("Spring sale");
        load();
        assertEquals("loaded:Spring sale", awaitCall());

        // Within ten minutes of the first request the cached Spring sale is shown, although the
        // server now has Summer sale.
        serve("Summer sale");
        load();
        assertEquals("loaded:Spring sale", awaitCall());

        // The refresh time for this placement is set 601 seconds back, just over the 600 seconds
        // of ten minutes, so the next load asks the server again.
        UserPreferences.saveLongUserKey(ReqLimitPref.REFRESH_RICH_AD + "nearby", System.currentTimeMillis() - 601000);
        load();
        assertEquals("loaded:Summer sale", awaitCall());
    }

    @Test
    public void adTheServerDoesNotHaveReportsItsError() throws Exception {
        // Nothing was served for "nearby", so the listener gets the backend's NOT_FOUND code.
        load();
        assertEquals("error:" + BackendServer.NOT_FOUND, awaitCall());
    }

    @Test
    public void clickOpensTheLandingPageInTheWebPageScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serve("Spring sale");
        RichNativeAd ad = new RichNativeAd.Builder().setPlacementId("nearby").setListener(listener).build();
        View adView = new View(app);
        // not loaded yet: nothing is bound
        ad.bindClickViews(adView, null);
        adView.performClick();
        assertEquals(0, calls.size());

        ad.loadAd();
        // Discards the loaded callback; binding after the load hooks up the click.
        awaitCall();
        ad.bindClickViews(adView, null);
        adView.performClick();
        assertEquals("clicked", awaitCall());
        // The click is counted with the label placement-clickId, here "nearby-c1".
        List<MobclickAgent.Event> stats = MobclickAgent.getRecordedEvents();
        assertEquals("RICH_NATIVE_AD_CLICK", stats.get(stats.size() - 1).id);
        assertEquals("nearby-c1", stats.get(stats.size() - 1).attributes.get("label"));

        // The click started the web page screen. Built from that intent, the screen shows a
        // WebView loading the landing URL, and no second activity was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/landing", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Title, click id and landing URL of an ad for placement "nearby"; the title comes back
     * through onAdLoaded.
     */
    private void serve(String title) {
        Map<String, String> ad = new HashMap<>();
        ad.put("title", title);
        ad.put("clickId", "c1");
        ad.put("landingUrl", "http://localhost/landing");
        backend.state.richAds.put("nearby", ad);
    }

    private void load() {
        new RichNativeAd.Builder().setPlacementId("nearby").setListener(listener).build().loadAd();
    }

    /**
     * Polls for up to 30 seconds. Each round idles the main looper so posted callbacks run, then
     * sleeps 5 ms so work on other threads can progress.
     */
    private String awaitCall() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!calls.isEmpty()) {
                return calls.remove(0);
            }
            Thread.sleep(5);
        }
        fail("no rich ad callback");
        return null;
    }
}
