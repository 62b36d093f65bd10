package com.lanvalix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part in starting the app: sends the manifest's launcher intent, lets the main
 * looper and its timers run (and the app's background threads post to it), starts each activity
 * of this app that the current one starts, and saves a screenshot of each screen.
 */
public class AppStarter {

    private static final long STEP_MILLIS = 50;

    public final List<Activity> screens = new ArrayList<>();

    private final File shotDir;
    private int shots = 0;
    private ActivityController<? extends Activity> current;

    /**
     * shotDir null: no screenshots.
     */
    public AppStarter(File shotDir) {
        this.shotDir = shotDir;
    }

    /**
     * The intent the home screen sends: MAIN/LAUNCHER, resolved through the manifest.
     */
    public static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        return main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Starts the intent's activity, then follows the activities started after it until none is
     * started within idleMillis of the looper's time; returns the last screen (shot again then).
     */
    public Activity start(Intent intent, long idleMillis) throws Exception {
        Activity activity = launch(intent);
        Intent next;
        while ((next = runUntilNextStart(idleMillis)) != null) {
            activity = launch(next);
        }
        screenshot(activity);
        return activity;
    }

    /**
     * Runs the main looper for up to idleMillis of its time and returns the first started intent
     * of an activity of this app, null when none was started.
     */
    public Intent runUntilNextStart(long idleMillis) throws InterruptedException {
        for (long t = 0; ; t += STEP_MILLIS) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = nextStartedActivity();
            if (next != null || t >= idleMillis) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            Thread.sleep(5);
        }
    }

    /**
     * Runs what is due on the main looper (its clock stands still) until the condition holds,
     * at most realMillis; returns the intent of an activity of this app started meanwhile.
     */
    public Intent runUntil(BooleanSupplier condition, long realMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + realMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return nextStartedActivity();
    }

    private Intent nextStartedActivity() {
        Context app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                return new Intent(next).setClassName(app, info.activityInfo.name);
            }
        }
        return null;
    }

    /**
     * Creates, starts and resumes the activity, pausing (and destroying, when it finished) the
     * one before, as the system would.
     */
    public Activity launch(Intent intent) throws Exception {
        if (current != null) {
            current.pause().stop();
            if (current.get().isFinishing()) {
                current.destroy();
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup();
        Activity activity = current.get();
        screens.add(activity);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity);
        return activity;
    }

    /**
     * The current screen goes behind another app's and comes back, as after opening a link.
     */
    public void leaveAndReturn() {
        current.pause().stop().restart().start().resume();
    }

    /**
     * Saves the window as <shotDir>/<n>-<Activity>.png.
     */
    public void screenshot(Activity activity) throws Exception {
        if (shotDir == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shotDir.mkdirs();
        File file = new File(shotDir, ++shots + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
