/*
 * Wires the room's bottom-bar buttons to the BaseRoomActivity; setup finds some views in this
 * bar's own layout and others (gift panel, chat input row, send button) in the room's views. setup
 * must run first, because the room and all view fields stay null until then. While attached, the
 * bar listens on the EventBus, so the goods list that selectPayType requests reaches onGoodsList
 * and its first item goes to the gift panel. showFastGift, setLiveEnded and onClick all read the
 * one-tap gift in fastGift, and reset clears it along with the chat input and the live-now avatar.
 */
package com.lanvalix.live.ui.bottompanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.ui.BaseRoomActivity;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.mall.ShopMallActivity;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.net.api.GiftApi;
import com.lanvalix.webpay.handler.GoodsListHandler;
import com.lanvalix.webpay.request.PaymentRequests;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import lib.basement.R;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The room's bottom bar: chat input, share, the gift panel and the room's one-tap gift, a
 * screenshot button where the room allows it, and the avatar of a followed presenter who just
 * went live. It hands the gift panel's requests to the room.
 */
public class LiveBottomBar extends LinearLayout implements GiftPanel.GiftPanelListener, View.OnClickListener {

    /**
     * The avatar of a followed presenter who went live, shown for a while.
     */
    public class LiveNowConditionPanel {
        /**
         * Each call restarts the five-second timer: the pending hide is removed before a new one
         * is posted, so a second call within 5000 ms keeps the avatar up for 5 seconds from the
         * latest call instead of hiding it early.
         */
        public void update(String avatar) {
            ImageLoader2.loadImageWithType(avatar, ImageSourceType.AVATAR_SMALL, liveNowView);
            ViewVisibleUtils.setVisibleGone(liveNowView, true);
            removeCallbacks(hideLiveNow);
            postDelayed(hideLiveNow, 5000);
        }
    }

    private final LiveNowConditionPanel liveNowConditionPanel = new LiveNowConditionPanel();
    /**
     * The same instance is posted and removed every time, which is what lets removeCallbacks find
     * and cancel the pending hide.
     */
    private final Runnable hideLiveNow = new Runnable() {
        @Override
        public void run() {
            ViewVisibleUtils.setVisibleGone(liveNowView, false);
        }
    };
    private BaseRoomActivity room;
    private GiftPanel giftPanel;
    private LiveGiftInfo fastGift;
    private MicoImageView fastGiftView;
    private MicoImageView liveNowView;
    private View giftView;
    private View recordView;
    private View inputLayout;
    private EditText inputText;

    public LiveBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(BaseRoomActivity room) {
        this.room = room;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_bottom_bar, this, true);
        // The gift panel and the chat input views are looked up in the room activity's whole view
        // tree, not under this bar, so the room's layout must contain these ids.
        giftPanel = (GiftPanel) room.findViewById(R.id.id_live_gift_panel);
        giftPanel.setGiftPanelListener(this);
        fastGiftView = (MicoImageView) findViewById(R.id.id_live_fast_gift_iv);
        liveNowView = (MicoImageView) findViewById(R.id.id_live_now_iv);
        giftView = findViewById(R.id.id_live_gift_iv);
        recordView = findViewById(R.id.id_live_record_iv);
        inputLayout = room.findViewById(R.id.id_live_input_ll);
        inputText = (EditText) room.findViewById(R.id.id_live_input_et);
        // All six views share this one listener, and onClick tells them apart by id.
        for (View view : new View[]{findViewById(R.id.id_live_chat_iv), findViewById(R.id.id_live_share_iv), giftView,
                fastGiftView, recordView, room.findViewById(R.id.id_live_input_send_tv)}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    public GiftPanel getGiftPanel() {
        return giftPanel;
    }

    public LiveNowConditionPanel getLiveNowConditionPanel() {
        return liveNowConditionPanel;
    }

    /**
     * The room was entered: its gifts and its one-tap gift are asked for.
     */
    public void onRoomEntered(long presenterUid) {
        giftPanel.refreshGifts();
        GiftApi.requestFastGift(room.getPageTag(), presenterUid);
    }

    /**
     * No gifts go to an ended live.
     */
    public void setLiveEnded(boolean ended) {
        ViewVisibleUtils.setVisibleGone(giftView, !ended);
        // The one-tap gift shows only while the live goes on and a gift is set: ended=false with
        // fastGift null keeps it gone.
        ViewVisibleUtils.setVisibleGone(fastGiftView, !ended && Utils.isNotNull(fastGift));
    }

    public void setScreenShotStatus(boolean canRecord) {
        ViewVisibleUtils.setVisibleGone(recordView, canRecord);
    }

    public void showFastGift(LiveGiftInfo gift) {
        // Stored even when null, so a later setLiveEnded(false) does not bring back the button of
        // an old gift.
        fastGift = gift;
        if (Utils.isNotNull(gift)) {
            ImageLoader2.loadImageWithType(gift.image, ImageSourceType.AVATAR_SMALL, fastGiftView);
        }
        ViewVisibleUtils.setVisibleGone(fastGiftView, Utils.isNotNull(gift));
    }

    public void reset() {
        showFastGift(null);
        hideInput();
        ViewVisibleUtils.setVisibleGone(liveNowView, false);
        giftPanel.onPanelClose();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_live_chat_iv) {
            ViewVisibleUtils.setVisibleGone(inputLayout, true);
            inputText.requestFocus();
            room.onInputShow();
        } else if (id == R.id.id_live_input_send_tv) {
            // Trimmed so that a message of only spaces is not sent; the text is cleared only after
            // a send, but the input closes either way.
            String text = inputText.getText().toString().trim();
            if (!text.isEmpty()) {
                room.sendChat(text);
                inputText.setText("");
            }
            hideInput();
        } else if (id == R.id.id_live_share_iv) {
            room.showSharePanel();
        } else if (id == R.id.id_live_gift_iv) {
            giftPanel.show();
        } else if (id == R.id.id_live_fast_gift_iv && Utils.isNotNull(fastGift)) {
            room.sendGift(fastGift);
        } else if (id == R.id.id_live_record_iv) {
            saveScreenShot();
        }
    }

    private void hideInput() {
        // The visibility check keeps room.onChatInputClosed from firing when the row was already
        // hidden, as when reset runs with the input closed.
        if (inputLayout.getVisibility() == View.VISIBLE) {
            ViewVisibleUtils.setVisibleGone(inputLayout, false);
            room.onChatInputClosed();
        }
    }

    /**
     * The room as it shows now, saved among the app's pictures.
     */
    private void saveScreenShot() {
        View screen = room.getWindow().getDecorView();
        // Math.max(1, ...) keeps the bitmap at least 1x1, because Bitmap.createBitmap throws on a
        // zero width or height, which the decor view has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "live_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream in both outcomes; any exception is logged and shows
        // the generic error toast instead of the saved one.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastHelper.showToast(R.string.string_live_screenshot_saved);
        } catch (Exception e) {
            Ln.e(e);
            ToastHelper.showToast(R.string.common_error);
        }
    }

    // ---- the gift panel

    @Override
    public void sendGift(LiveGiftInfo giftInfo) {
        room.sendGift(giftInfo);
    }

    @Override
    public void openGiftShop() {
        giftPanel.onPanelClose();
        room.startActivity(ShopMallActivity.createIntent(room));
    }

    @Override
    public void onGiftSelected(LiveGiftInfo giftInfo) {
    }

    @Override
    public void showLinkUserInfo(long linkUserUin) {
        room.showUserInfo(linkUserUin);
    }

    /**
     * The first-pay offer is the first goods of the pay type.
     */
    @Override
    public void selectPayType(int payType) {
        PaymentRequests.requestGoodsList(room.getPageTag(), "live", payType);
    }

    @Subscribe
    public void onGoodsList(GoodsListHandler.GoodsListResult result) {
        // The room check covers results that arrive before setup, isSenderEqualTo drops goods
        // lists requested under another page's tag, and a failed or empty list leaves the panel's
        // offer unchanged.
        if (Utils.isNotNull(room) && result.isSenderEqualTo(room.getPageTag()) && result.flag
                && !Utils.isEmptyCollection(result.goodsList)) {
            giftPanel.setFirstPayGoods(result.goodsList.get(0));
        }
    }
}
