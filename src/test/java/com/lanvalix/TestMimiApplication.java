package com.lanvalix;

import static org.robolectric.Shadows.shadowOf;

import com.facebook.soloader.SoLoader;
import com.lanvalix.net.ApiClient;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import syncbox.micosocket.ConnectionsManager;

/**
 * Robolectric's Application (Test + the manifest's class name): SoLoader in test mode, so that
 * Fresco.initialize loads no native library. After each test the HTTP calls and socket requests
 * still on their way end and their replies run, so that no late reply reaches the next test's
 * waits.
 */
public class TestMimiApplication extends MimiApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            Dispatcher calls = retrofit == null ? new Dispatcher() : ((OkHttpClient) retrofit.callFactory()).dispatcher();
            field = ConnectionsManager.class.getDeclaredField("pending");
            field.setAccessible(true);
            Map<?, ?> requests = (Map<?, ?>) field.get(ConnectionsManager.getInstance());
            for (long end = System.currentTimeMillis() + 30000; calls.runningCallsCount() + calls.queuedCallsCount()
                    + requests.size() > 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(5);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(getMainLooper()).idle();
    }
}
