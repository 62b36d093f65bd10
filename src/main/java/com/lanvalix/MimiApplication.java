package com.lanvalix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lanvalix.sys.log.AppStartTask;
import com.lanvalix.sys.log.tracker.TrackedPageNames;

import base.sys.report.UmengPageTracker;

/**
 * The Application: keeps the app context and whether any activity is started, sets up Fresco,
 * schedules the start-up report (AppStartTask) and leaves the self-reporting pages out of Umeng's
 * page reports.
 */
public class MimiApplication extends Application {

    private static MimiApplication instance;

    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // encoded images on the Java heap and the Java transcoder: no native image libraries needed
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .experiment().setNativeCodeDisabled(true)
                .build());
        AppStartTask.schedulePostCreateTask(this);
        // the pages that report their own views are left out of the per-screen page reports
        UmengPageTracker.addIgnoredTags(TrackedPageNames.getTrackedPageNames());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static MimiApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public boolean isInForeground() {
        return startedActivities > 0;
    }
}
