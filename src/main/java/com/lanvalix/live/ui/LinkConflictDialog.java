package com.lanvalix.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.BaseActivity;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.service.LiveCallRequests;
import com.lanvalix.live.service.LiveRoomService;
import com.lanvalix.model.image.ImageSourceType;

import lib.basement.R;

/**
 * The presenter invites the user to link while the room plays linked streams: accepting or
 * refusing answers the invitation (its result comes to the room as CallRespondInviteHandler's).
 */
public class LinkConflictDialog extends AutoDismissDialog implements View.OnClickListener {

    private final String presenterAvatar;
    /** the room (the dialog's own context is a theme wrapper around it) */
    private final Context room;

    public LinkConflictDialog(Context context, String presenterAvatar) {
        super(context);
        this.presenterAvatar = presenterAvatar;
        this.room = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_link_invite);
        ImageLoader2.loadImageWithType(presenterAvatar, ImageSourceType.AVATAR_MID, (MicoImageView) findViewById(R.id.id_link_avatar_iv));
        findViewById(R.id.id_link_accept_tv).setOnClickListener(this);
        findViewById(R.id.id_link_refuse_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (room instanceof BaseActivity) {
            LiveCallRequests.respondInvite(((BaseActivity) room).getPageTag(),
                    LiveRoomService.getInstance().getCurrentRoom(), v.getId() == R.id.id_link_accept_tv);
        }
        dismiss();
    }
}
