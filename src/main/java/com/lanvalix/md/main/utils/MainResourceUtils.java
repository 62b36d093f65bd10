package com.lanvalix.md.main.utils;

import com.lanvalix.tools.ResourceUtils;

/**
 * Resources of the main-screen lists.
 */
public class MainResourceUtils {

    public static int getColor(int colorRes) {
        return ResourceUtils.getColor(colorRes);
    }
}
