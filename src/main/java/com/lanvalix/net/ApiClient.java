/*
 * Builds one Retrofit for the base URL read from ServerConfig.apiBaseUrl, and rebuilds it with
 * fresh MainService, CommonService and SearchService proxies whenever that setting changes. Each
 * service accessor calls retrofit() first under the class lock, so callers get a proxy bound to
 * the base URL current at that moment.
 */
package com.lanvalix.net;

import android.os.Handler;
import android.os.Looper;

import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.ServerConfig;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * The app's HTTP API: one Retrofit per base URL (the setting ServerConfig.apiBaseUrl), one service
 * interface per server part. Replies are delivered on the main looper, where the handlers post on
 * the Otto bus.
 */
public class ApiClient {

    /**
     * Posts each Retrofit callback onto the main thread's Handler, so enqueue callbacks run on the
     * UI thread.
     */
    private static final Executor MAIN_EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Shared state guarded by the class lock; the three proxies are always created together from
     * this instance.
     */
    private static Retrofit retrofit;
    private static MainService mainService;
    private static CommonService commonService;
    private static SearchService searchService;

    private static synchronized Retrofit retrofit() {
        String baseUrl = ServerConfig.apiBaseUrl;
        // A missing instance or a changed base URL triggers a rebuild; Call objects created
        // earlier stay bound to the old instance.
        if (Utils.isNull(retrofit) || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(MAIN_EXECUTOR)
                    .build();
            mainService = retrofit.create(MainService.class);
            commonService = retrofit.create(CommonService.class);
            searchService = retrofit.create(SearchService.class);
        }
        return retrofit;
    }

    /**
     * The class lock is reentrant, so calling the synchronized retrofit() here does not block.
     */
    public static synchronized MainService mainService() {
        retrofit();
        return mainService;
    }

    public static synchronized CommonService commonService() {
        retrofit();
        return commonService;
    }

    public static synchronized SearchService searchService() {
        retrofit();
        return searchService;
    }
}
