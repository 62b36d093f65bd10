package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Intent;

import com.lanvalix.md.base.event.ImageFilterSourceType;
import com.lanvalix.md.image.ui.MDImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens for pictures: the picture browser, and the system's picker to choose pictures.
 */
public class ImageNavigator {

    /**
     * The fids as full-screen pages, opened at fidCurrent; from names where it was opened.
     */
    public static void showImages(Activity activity, List<String> fids, String fidCurrent, String from) {
        ArrayList<String> pages = new ArrayList<>();
        if (fids != null) {
            pages.addAll(fids);
        }
        if (!pages.contains(fidCurrent)) {
            pages.add(fidCurrent);
        }
        Intent intent = new Intent(activity, MDImageBrowserActivity.class);
        intent.putStringArrayListExtra("fids", pages);
        intent.putExtra("fidCurrent", fidCurrent);
        intent.putExtra("source", from);
        activity.startActivity(intent);
    }

    /**
     * Opens the system's picture picker; the result comes back with the source type's request
     * code.
     */
    public static void startImageSelect(Activity activity, Object tag, ImageFilterSourceType sourceType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, sourceType.ordinal());
    }
}
