/*
 * Static null, empty, zero and equality checks, plus a double-click guard whose last click time is
 * shared by all callers.
 */
package com.lanvalix.common.util;

import android.os.SystemClock;

import java.util.Collection;

/**
 * Null, empty and zero checks used all over the app.
 */
public class Utils {

    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * One value for the whole app, so clicks on different buttons within 500 ms also count as
     * fast; the synchronized isFastClick guards it.
     */
    private static long lastClickTime = 0;

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Returns false for a null array or any null element; a call with no arguments gets an empty
     * array and returns true.
     */
    public static boolean ensureNotNull(Object... objects) {
        if (objects == null) {
            return false;
        }
        for (Object object : objects) {
            if (object == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyString(String value) {
        // trim() makes whitespace-only strings count as empty, so "  " is empty here.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotEmptyString(String value) {
        return !isEmptyString(value);
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmptyCollection(Collection<?> collection) {
        return !isEmptyCollection(collection);
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static boolean isZeroLong(long value) {
        return value == 0L;
    }

    public static boolean isEquals(Object one, Object other) {
        // Two nulls are equal; a null and a non-null are not.
        return one == null ? other == null : one.equals(other);
    }

    /**
     * True for a click that comes within 500 ms of the one before it.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means there was no click yet. For clicks at 1000 and 1300 ms, the
        // second is fast (300 < 500). Every call moves the mark, so taps every 400 ms all count as
        // fast.
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
