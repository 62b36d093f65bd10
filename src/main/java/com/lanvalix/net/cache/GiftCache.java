package com.lanvalix.net.cache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Gift data held while the app runs: the ids of resources being downloaded.
 */
public class GiftCache {
    public static final Set<Integer> downloadingIds = Collections.synchronizedSet(new HashSet<Integer>());
}
