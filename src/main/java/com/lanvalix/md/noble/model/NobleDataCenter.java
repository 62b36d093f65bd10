package com.lanvalix.md.noble.model;

import android.util.SparseArray;

import java.util.List;

/**
 * The noble titles as the server last described them (the mall's replies carry them).
 */
public enum NobleDataCenter {
    INSTANCE;

    private final SparseArray<NobleModel> models = new SparseArray<NobleModel>();

    public synchronized void update(List<NobleModel> nobles) {
        for (NobleModel model : nobles) {
            models.put(model.code, model);
        }
    }

    /**
     * A title the server has not described yet has no name or icon.
     */
    public synchronized NobleModel getNobleModel(int code) {
        NobleModel model = models.get(code);
        return model != null ? model : new NobleModel(code, "", "");
    }
}
