/*
 * The dialog is built with create and the chained setters, which must run before it is shown,
 * since onCreate reads the owner flag and the guard record. onCreate binds what it has. onStart
 * registers on the event bus and, when no record was given, asks for the guard history; its reply
 * fills the record and binds the views again. onStop unregisters, so replies that arrive while the
 * dialog is hidden are dropped. A bid sends its request under the opener's tag and closes the
 * dialog.
 */
package com.lanvalix.live.guardian;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.micosocket.live.LiveGuardHistoryHandler;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.vo.guard.LiveGuardRecord;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.model.vo.user.UserInfo;
import com.squareup.otto.Subscribe;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * A presenter's guardian: who guards them now (asked for over the socket unless given) and, for
 * anyone but the owner, a bid to guard them for a month, sent with the opener's tag so the opener
 * gets the bid's reply. Outside a live room a tap on the guardian goes to the listener.
 */
public class GuardianDialog extends Dialog implements View.OnClickListener {

    public interface GuardianListener {
        void onGuardianClick(UserInfo guardian);
    }

    private final Object tag;
    private final RoomIdentityEntity roomIdentity;
    private final PbLive.GuardBidEntrance entrance;
    private GuardianListener guardianListener;
    private LiveGuardRecord guardInfo;
    private boolean inLiveRoom;
    private boolean owner;
    private MicoImageView avatarIv;
    private TextView nameTv;

    private GuardianDialog(Activity activity, Object tag, RoomIdentityEntity roomIdentity, PbLive.GuardBidEntrance entrance) {
        super(activity, R.style.Theme_Dialog);
        this.tag = tag;
        this.roomIdentity = roomIdentity;
        this.entrance = entrance;
    }

    public static GuardianDialog create(boolean cancelable, Activity activity, Object tag, RoomIdentityEntity roomIdentity,
                                        PbLive.GuardBidEntrance entrance) {
        GuardianDialog dialog = new GuardianDialog(activity, tag, roomIdentity, entrance);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public GuardianDialog setGuardianListener(GuardianListener guardianListener) {
        this.guardianListener = guardianListener;
        return this;
    }

    public GuardianDialog setInLiveRoom(boolean inLiveRoom) {
        this.inLiveRoom = inLiveRoom;
        return this;
    }

    public GuardianDialog setGuardInfo(LiveGuardRecord guardInfo) {
        this.guardInfo = guardInfo;
        return this;
    }

    public GuardianDialog setOwner(boolean owner) {
        this.owner = owner;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guardian);
        avatarIv = (MicoImageView) findViewById(R.id.id_guardian_dialog_avatar_iv);
        nameTv = (TextView) findViewById(R.id.id_guardian_dialog_name_tv);
        View bidView = findViewById(R.id.id_guardian_dialog_bid_tv);
        // Hidden for the owner; the click listener is still set, but a gone view gets no taps.
        ViewVisibleUtils.setVisibleGone(bidView, !owner);
        bidView.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        bindGuardian();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.register(this);
        // onStart runs on every show, so the history is requested again for as long as no record
        // is known.
        if (Utils.isNull(guardInfo)) {
            LiveRoomRequests.sendGuardHistoryReq(this, roomIdentity, false);
        }
    }

    @Override
    protected void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onGuardHistory(LiveGuardHistoryHandler.LiveGuardHistoryEvent event) {
        // Only a successful reply to this dialog's own request counts; replies to other senders
        // arrive as the same event type.
        if (event.isSenderEqualTo(this) && event.flag && Utils.isNotNull(event.rsp.records)) {
            for (LiveGuardRecord record : event.rsp.records) {
                // The first record whose end time is still ahead becomes the current guard; if
                // none is, the record stays null and the name reads that there is no guardian.
                if (record.endTime > System.currentTimeMillis()) {
                    guardInfo = record;
                    break;
                }
            }
            bindGuardian();
        }
    }

    private void bindGuardian() {
        // A record without a guard user also counts as unguarded.
        boolean guarded = Utils.isNotNull(guardInfo) && Utils.isNotNull(guardInfo.guard);
        if (guarded) {
            ImageLoader2.loadImageWithType(guardInfo.guard.getAvatar(), ImageSourceType.AVATAR_MID, avatarIv);
            TextViewUtils.setText(nameTv, guardInfo.guard.getDisplayName());
        } else {
            // Only the name is reset here; the avatar keeps whatever the layout or an earlier bind
            // put in it.
            TextViewUtils.setText(nameTv, R.string.profile_guardian_none);
        }
    }

    @Override
    public void onClick(View v) {
        // The bid request goes out before the dialog closes, and its reply reaches the opener
        // through the tag.
        if (R.id.id_guardian_dialog_bid_tv == v.getId()) {
            LiveRoomRequests.sendGuardBidReq(tag, roomIdentity, 1, entrance);
            dismiss();
        } else if (!inLiveRoom && Utils.isNotNull(guardianListener) && Utils.isNotNull(guardInfo) && Utils.isNotNull(guardInfo.guard)) {
            dismiss();
            guardianListener.onGuardianClick(guardInfo.guard);
        }
    }
}
