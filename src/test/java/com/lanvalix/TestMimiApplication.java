package com.lanvalix;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's Application (Test + the manifest's class name): SoLoader in test mode, so that
 * Fresco.initialize loads no native library.
 */
public class TestMimiApplication extends MimiApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
