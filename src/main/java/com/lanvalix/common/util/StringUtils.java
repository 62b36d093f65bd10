/*
 * Null-safe emptiness check; unlike Utils.isEmptyString, whitespace counts as content here.
 */
package com.lanvalix.common.util;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
