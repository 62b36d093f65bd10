package com.lanvalix.sys.utils;

import java.util.Collection;

/**
 * How many entries the user may give a profile field.
 */
public class TextLimitUtils {

    /**
     * A user has at most 30 labels.
     */
    public static final int USER_LABELS = 30;

    /**
     * Whether the entries already reach the limit, so that no more may be added.
     */
    public static boolean isLimit(int limit, Collection<?> entries) {
        return entries != null && entries.size() >= limit;
    }
}
