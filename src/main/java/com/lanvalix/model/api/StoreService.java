package com.lanvalix.model.api;

import com.lanvalix.data.store.UserInfoStore;

/**
 * Opens and closes the stores for the logged-in user. A restart (user switch) drops what the
 * stores held in memory for the last user.
 */
public enum StoreService {
    INSTANCE;

    private boolean started = false;

    public synchronized void startStoreService() {
        if (!started) {
            UserInfoStore.clearCache();
            started = true;
        }
    }

    public synchronized void stopStoreService() {
        UserInfoStore.clearCache();
        started = false;
    }
}
