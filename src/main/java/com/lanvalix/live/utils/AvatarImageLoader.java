/*
 * Fills a MicoImageView with a user avatar or an arbitrary image by delegating to the shared image
 * loaders, so callers going through AvatarLoaderBase get one loading policy.
 */
package com.lanvalix.live.utils;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.base.AvatarLoaderBase;
import com.lanvalix.model.image.ImageSourceType;

public class AvatarImageLoader extends AvatarLoaderBase {

    @Override
    public void loadAvatar(MicoImageView imageView, String avatar, ImageSourceType type) {

        // An empty or missing avatar key shows the bundled default avatar drawable and starts no
        // network load.
        if (Utils.isEmptyString(avatar)) {
            ImageLoader.setDrawableRes(imageView, R.drawable.avatar_default_user_shadow);
        } else {
            ImageLoader2.loadImageWithType(avatar, ImageSourceType.AVATAR_SMALL, imageView);
        }
    }

    @Override
    public void loadImage(MicoImageView imageView, String url) {
        ImageLoader2.loadImageWithPlaceholder(url, imageView);
    }
}
