package com.lanvalix.md.user.share.model;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.constants.FileConstants;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.micosocket.MessageSender;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.newmsg.TalkType;
import com.lanvalix.tools.ResourceUtils;

import java.io.Serializable;

import widget.ui.view.utils.TextViewUtils;

/**
 * What is shared to a friend or a group: a user's profile (TYPE_PROFILE), a live room (TYPE_LIVE:
 * the presenter's id and name, the cover, and the room's link as the flag) or a picture
 * (TYPE_IMAGE), with its id, title, image fid and region flag. It travels to the share screen in
 * the intent.
 */
public class ShareInfo implements Serializable {

    public static final int TYPE_PROFILE = 1;
    public static final int TYPE_LIVE = 3;
    public static final int TYPE_IMAGE = 6;
    private static final String EXTRA_SHARE_INFO = "share_info";

    private final int type;
    private final long id;
    private final String title;
    private final String image;
    private final String flag;

    public ShareInfo(int type, long id, String title, String image, String flag) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.image = image;
        this.flag = flag;
    }

    public static ShareInfo fromIntent(Intent intent) {
        return (ShareInfo) intent.getSerializableExtra(EXTRA_SHARE_INFO);
    }

    public Intent toIntent(Intent intent) {
        return intent.putExtra(EXTRA_SHARE_INFO, this);
    }

    public int getType() {
        return type;
    }

    /**
     * The preview in the confirm dialog. A picture's view carries its URL as the tag, for the
     * dialog to load; a profile shows the user's avatar.
     */
    public View inflateView(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.layout_share_preview);
        View view = viewStub.inflate();
        TextViewUtils.setText((TextView) view.findViewById(R.id.id_share_content_tv), getShareText());
        MicoImageView imageView = (MicoImageView) view.findViewById(R.id.id_share_image_iv);
        if (TYPE_IMAGE == type) {
            view.setTag(FileConstants.getImageUrl(image, ImageSourceType.ORIGIN_IMAGE));
        } else {
            ImageLoader2.loadImageWithType(image, ImageSourceType.AVATAR_MID, imageView);
        }
        return view;
    }

    /**
     * Sends the share as a chat message to the user, or the group.
     */
    public void shareTo(long targetId, boolean isGroup) {
        MessageSender.getInstance().sendText(isGroup ? TalkType.C2GTalk : TalkType.C2CTalk, targetId, getShareText());
    }

    public String getShareText() {
        if (TYPE_IMAGE == type) {
            return ResourceUtils.getString(R.string.share_image_text);
        }
        if (TYPE_LIVE == type) {
            return ResourceUtils.formatString(R.string.live_share_title, title) + " " + flag;
        }
        return ResourceUtils.formatString(R.string.share_profile_text, title, String.valueOf(id), flag == null ? "" : flag).trim();
    }
}
