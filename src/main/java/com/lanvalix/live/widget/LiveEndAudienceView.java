/*
 * Fills the end-of-live screen. setLiveEndRoomInfo loads the cover, writes the viewer and income
 * figures, and builds one tappable item per recommended room; showNormalEndView or showGameEndView
 * then decides whether the recommendations or the game result line is visible. Item taps go to the
 * listener, which is read at tap time and so may be set after the items are built. setGameResult
 * fills the result line that showGameEndView blanked, and clear empties the texts and items but
 * leaves visibility unchanged.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.manager.LiveRoomListManager;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.live.LiveEndInfoEntity;
import com.lanvalix.model.vo.live.LiveGameType;
import com.lanvalix.model.vo.live.NearbyRoomEntity;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;
import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * What the audience sees when the live ends: the live's figures and the rooms recommended
 * instead (a tap switches to one), or, in a game room, the last round's result.
 */
public class LiveEndAudienceView extends FrameLayout {

    public interface OnRecommendLiveListener {
        void onRecommendLiveClick(long presenterId);
    }

    private final MicoImageView coverView;
    private final TextView infoText;
    private final TextView gameResultText;
    private final LinearLayout recommendLayout;
    /**
     * May stay null; a tap with no listener set does nothing.
     */
    private OnRecommendLiveListener listener;

    public LiveEndAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_live_end_audience, this, true);
        coverView = (MicoImageView) findViewById(R.id.id_live_end_cover_iv);
        infoText = (TextView) findViewById(R.id.id_live_end_info_tv);
        gameResultText = (TextView) findViewById(R.id.id_live_end_game_result_tv);
        recommendLayout = (LinearLayout) findViewById(R.id.id_live_end_recommend_ll);
    }

    public void setOnRecommendLiveListener(OnRecommendLiveListener listener) {
        this.listener = listener;
    }

    public void setLiveEndRoomInfo(long presenterUid, LiveEndInfoEntity endInfo, String coverFid) {
        ImageLoader2.loadImageWithType(coverFid, ImageSourceType.LIVE_COVER, coverView);
        // Old items are removed first so that repeated calls do not pile up recommendations; this
        // happens even when endInfo is null, which also blanks the figures.
        recommendLayout.removeAllViews();
        if (Utils.isNull(endInfo)) {
            TextViewUtils.setText(infoText, "");
            return;
        }
        TextViewUtils.setText(infoText, ResourceUtils.formatString(R.string.string_live_end_info, endInfo.viewerNum, endInfo.income));
        // The full list, including any room of this presenter, is handed on before the loop below
        // filters it.
        LiveRoomListManager.getInstance().setRecommendRooms(endInfo.recommendRooms);
        if (Utils.isNotEmptyCollection(endInfo.recommendRooms)) {
            for (final NearbyRoomEntity room : endInfo.recommendRooms) {
                // The ended presenter's own room is left out: with rooms of presenters 5, 7 and 9
                // and presenterUid 7, two items are added.
                if (room.identity.uin == presenterUid) {
                    continue;
                }
                // Inflated with attachToRoot false, so the item gets the parent's layout params
                // but is added only by the addView below.
                View item = LayoutInflater.from(getContext()).inflate(R.layout.item_live_end_recommend, recommendLayout, false);
                ImageLoader2.loadImageWithType(room.coverFid, ImageSourceType.LIVE_COVER, (MicoImageView) item.findViewById(R.id.id_user_avatar_iv));
                TextViewUtils.setText((TextView) item.findViewById(R.id.id_live_title_tv), room.title);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // room is final and captured per item, so each item reports its own
                            // presenter's uin.
                            listener.onRecommendLiveClick(room.identity.uin);
                        }
                    }
                });
                recommendLayout.addView(item);
            }
        }
    }

    public void showNormalEndView() {
        ViewVisibleUtils.setVisibleGone(recommendLayout, true);
        ViewVisibleUtils.setVisibleGone(gameResultText, false);
    }

    public void showGameEndView(LiveGameType gameType) {
        ViewVisibleUtils.setVisibleGone(recommendLayout, false);
        // The previous result is cleared, so the line stays empty until setGameResult fills it.
        TextViewUtils.setText(gameResultText, "");
        ViewVisibleUtils.setVisibleGone(gameResultText, true);
    }

    public void setGameResult(boolean hasWinner, long winGameCoin) {
        // With hasWinner the coin amount goes into the win text; otherwise winGameCoin is ignored.
        TextViewUtils.setText(gameResultText, hasWinner ? ResourceUtils.formatString(R.string.string_live_end_game_win, winGameCoin)
                : ResourceUtils.getString(R.string.string_live_end_game_no_winner));
    }

    public void clear() {
        recommendLayout.removeAllViews();
        TextViewUtils.setText(infoText, "");
        TextViewUtils.setText(gameResultText, "");
    }
}
