/*
 * Shows the signed-in user's avatar with its decoration on one screen: onCreate sets the layout
 * and the toolbar title, then AvatarLoader draws MeService's current user into the
 * DecorateAvatarImageView, with the default profile picture as the fallback.
 */
package com.lanvalix.live.ui.decoration;

import android.os.Bundle;

import com.lanvalix.R;
import com.lanvalix.live.widget.levelprivilege.DecorateAvatarImageView;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.service.MeService;

/**
 * My avatar with the decoration of my noble title.
 */
public class AvatarDecorationActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_decoration);
        toolbar.setTitle(R.string.avatar_decoration);
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        // AVATAR_LARGE requests the large image size for this screen's single big avatar.
        AvatarLoader.loadDecorateAvatar((DecorateAvatarImageView) findViewById(R.id.id_decorate_avatar_iv),
                MeService.getThisUser(), R.drawable.profile_avatar_default, ImageSourceType.AVATAR_LARGE);
    }
}
