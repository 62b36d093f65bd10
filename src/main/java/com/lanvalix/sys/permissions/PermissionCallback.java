package com.lanvalix.sys.permissions;

/**
 * Answer of a permission check; a denial is ignored unless onDenied is overridden.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public void onDenied() {
    }
}
