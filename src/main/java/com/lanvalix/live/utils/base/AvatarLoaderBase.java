package com.lanvalix.live.utils.base;

import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.model.image.ImageSourceType;

/**
 * How the live screens put avatars and other pictures into image views.
 */
public abstract class AvatarLoaderBase {

    /**
     * Shows the avatar of the given fid, or a default one when the fid is empty.
     */
    public abstract void loadAvatar(MicoImageView imageView, String avatar, ImageSourceType type);

    /**
     * Shows the picture at the given link.
     */
    public abstract void loadImage(MicoImageView imageView, String url);
}
