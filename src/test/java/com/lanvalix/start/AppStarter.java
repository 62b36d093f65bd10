package com.lanvalix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part in starting the app: sends the manifest's launcher intent, lets the main
 * looper and its timers run (and the app's background threads post to it), starts each activity
 * and service of this app that is started, closes a finished screen (its result goes to the one
 * that asked for it), goes back as the back key does, and saves a screenshot of each screen.
 */
public class AppStarter {

    private static final long STEP_MILLIS = 50;
    private static final long FADE_MILLIS = 500;

    public final List<Activity> screens = new ArrayList<>();

    private final File shotDir;
    private int shots = 0;
    /** The activities of the task, the current one last. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activities started for a result, with the intent that asked for it. */
    private final Map<Activity, Intent> resultRequests = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts = 0;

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
        launch(intent);
        return follow(idleMillis);
    }

    /**
     * Follows the activities started from the current screen until none is started within
     * idleMillis of the looper's time; returns the screen then shown (shot again).
     */
    public Activity follow(long idleMillis) throws Exception {
        Intent next;
        while ((next = runUntilNextStart(idleMillis)) != null) {
            launch(next);
        }
        Activity activity = stack.get(stack.size() - 1).get();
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
        runStartedServices(app);
        closeFinished();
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
     * Creates each started service of this app once and hands it each start command.
     */
    private void runStartedServices(Context app) {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ResolveInfo info = app.getPackageManager().resolveService(started, 0);
            if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(info.serviceInfo.name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), started).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(info.serviceInfo.name, service);
            }
            service.withIntent(started).startCommand(0, ++serviceStarts);
        }
    }

    /**
     * Creates, starts and resumes the activity, pausing (and destroying, when it finished) the
     * one before, as the system would.
     */
    public Activity launch(Intent intent) throws Exception {
        ShadowActivity.IntentForResult request = null;
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> current = stack.get(stack.size() - 1);
            request = shadowOf(current.get()).getNextStartedActivityForResult();
            current.pause().stop();
            if (current.get().isFinishing()) {
                stack.remove(stack.size() - 1).destroy();
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> current = Robolectric.buildActivity(type, intent).setup();
        stack.add(current);
        Activity activity = current.get();
        if (request != null && intent.getComponent().equals(request.intent.getComponent())) {
            resultRequests.put(activity, request.intent);
        }
        screens.add(activity);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity);
        return activity;
    }

    /**
     * The current screen goes behind another app's and comes back, as after opening a link.
     */
    public void leaveAndReturn() {
        stack.get(stack.size() - 1).pause().stop().restart().start().resume();
    }

    /**
     * The back key: the current screen handles it; when it finishes, the one before comes back
     * and is returned.
     */
    public Activity back() {
        ActivityController<? extends Activity> current = stack.get(stack.size() - 1);
        current.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        closeFinished();
        return stack.get(stack.size() - 1).get();
    }

    /**
     * A finished screen above another is destroyed; the one below gets its result, when it asked
     * for one, and comes back.
     */
    private void closeFinished() {
        if (stack.size() < 2) {
            return;
        }
        Activity top = stack.get(stack.size() - 1).get();
        if (top.isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.restart().start();
            Intent request = resultRequests.remove(top);
            if (request != null) {
                shadowOf(below.get()).receiveResult(request, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
            below.resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        // the host draws no frames: a first draw starts the images' fade-in, the second shows them
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FADE_MILLIS));
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        shotDir.mkdirs();
        File file = new File(shotDir, ++shots + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
