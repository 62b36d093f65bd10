/*
 * Shows a web page in a WebView built in code and set as the whole content view. The link and an
 * optional title come from the starting intent's extras, which WebPageLauncher fills in.
 */
package com.lanvalix.sys.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvalix.common.util.Utils;

/**
 * 网页窗口：在 WebView 里显示传入的链接
 */
public class WebPageActivity extends AppCompatActivity {

    /**
     * Extra keys shared with WebPageLauncher; package-private, so only code in this package uses
     * them.
     */
    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty or missing title keeps the activity's default title.
        if (Utils.isNotEmptyString(title)) {
            setTitle(title);
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // links inside the page stay in this screen
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity itself, so that its resources go with the
        // screen.
        webView.destroy();
        super.onDestroy();
    }
}
