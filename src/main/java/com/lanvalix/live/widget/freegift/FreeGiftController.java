package com.lanvalix.live.widget.freegift;

import com.lanvalix.model.pref.data.KittyUserPref;

/**
 * Free gifts earned by tapping hearts in a room: every HEARTS_PER_GIFT taps earn one, up to the
 * day's allowance the server set (FreeGiftConfigHandler).
 */
public class FreeGiftController {

    public static final int TYPE_HEART = 1;
    static final int HEARTS_PER_GIFT = 10;

    public interface FreeGiftListener {
        void onFreeGiftUpdate(int type, int maxCount);
    }

    private final boolean isPresenter;
    private FreeGiftListener listener;
    private int hearts;
    private int earned;

    public FreeGiftController(boolean isPresenter) {
        this.isPresenter = isPresenter;
    }

    public void setListener(FreeGiftListener listener) {
        this.listener = listener;
    }

    public void onHeartClick() {
        if (isPresenter) {
            return;
        }
        hearts++;
        KittyUserPref.putHeartProgress(hearts % HEARTS_PER_GIFT);
        int max = KittyUserPref.getFreeGiftDaySent();
        if (hearts % HEARTS_PER_GIFT == 0 && earned < max) {
            earned++;
            if (listener != null) {
                listener.onFreeGiftUpdate(TYPE_HEART, max);
            }
        }
    }

    /**
     * A new room counts its taps from zero.
     */
    public void reset() {
        hearts = 0;
        KittyUserPref.putHeartProgress(0);
    }

    /**
     * The hearts tapped towards the next free gift in the latest room (the task screen shows it).
     */
    public int getHeartLatestProgress() {
        return KittyUserPref.getHeartProgress();
    }

    public void release() {
        listener = null;
    }
}
