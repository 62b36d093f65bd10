package com.lanvalix.image.loader;

import com.lanvalix.R;
import com.lanvalix.image.utils.DisplayOptions;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserStatus;

/**
 * A user's picture with a placeholder in the user's gender colour; a banned user's pictures are not
 * shown, only the placeholder.
 */
public class UserImageLoader {

    public static void loadImage(String url, Gendar gendar, int status, ImageSourceType type, MicoImageView imageView) {
        int placeholder = Gendar.Female == gendar ? R.drawable.bg_avatar_default_female : R.drawable.bg_avatar_default_male;
        if (UserStatus.BANNED == UserStatus.valueOf(status)) {
            imageView.setImageResource(placeholder);
            return;
        }
        ImageLoader2.loadImageWithRequest(url, type, DisplayOptions.create(placeholder, placeholder), imageView);
    }
}
