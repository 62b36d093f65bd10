/*
 * Fills the views of a millionaire-quiz entry card: a fixed prize label, a currency mark, a
 * compact bonus amount and a start-time label. Views are found and the background is set once in
 * the constructor, and bind only sets text.
 */
package com.lanvalix.live.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.live.million.utils.MillionaireTimeUtils;
import com.lanvalix.common.date.TimeUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.model.vo.live.LiveMillionaireEntryModel;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;

public class MillionaireEntryBinder {
    private TextView prizeText;
    private TextView unitText;
    private TextView amountText;
    private TextView timeText;


    public MillionaireEntryBinder(View itemView, int bgRes) {
        this.prizeText = itemView.findViewById(R.id.id_mqentry_prize_tv);
        this.unitText = itemView.findViewById(R.id.id_mqentry_unit_tv);
        this.amountText = itemView.findViewById(R.id.id_mqentry_amount_tv);
        this.timeText = itemView.findViewById(R.id.id_mqentry_time_tv);
        MicoImageView bgView = itemView.findViewById(R.id.id_mqentry_bg_iv);

        ImageLoader.setDrawableRes(bgView, bgRes);
    }

    public void bind(LiveMillionaireEntryModel entity) {
        // A null model leaves the previous text in place.
        if (!Utils.isNull(entity)) {
            TextViewUtils.setText(this.prizeText, ResourceUtils.getResources().getString(R.string.string_bonus));
            TextViewUtils.setText(this.unitText, entity.getCashMark());
            TextViewUtils.setText(this.amountText, formatAmount(entity.getBonus()));
            TextViewUtils.setText(this.timeText, formatTime(entity));
        }

    }

    /**
     * 250000 gives "250K" and 2500000 gives "2" plus the million unit, with integer division
     * dropping the fraction. 99999 stays "99999" and any negative amount gives "-".
     */
    private static String formatAmount(int amount) {
        String show;
        if (amount >= 100000 && amount < 1000000) {
            show = amount / 1000 + "K";
        } else if (amount >= 1000000) {
            show = amount / 1000000 + LiveGameTypes.getMillionUnit();
        } else if (amount < 0) {
            show = "-";
        } else {
            show = String.valueOf(amount);
        }

        return show;
    }

    private static String formatTime(LiveMillionaireEntryModel entity) {
        String time;
        // The live flag takes priority over the start time.
        if (entity.isLive()) {
            time = ResourceUtils.getResources().getString(R.string.string_live_now);
        } else {
            long date = entity.getStartTime();
            // The bounds are strict, so a start exactly at tomorrow's start time fails both day
            // checks and shows the full date and time.
            if (date > MillionaireTimeUtils.getTodayStartTime() && date < MillionaireTimeUtils.getTomorrowStartTime()) {
                time = ResourceUtils.getResources().getString(R.string.string_today) + "  " + TimeUtils.getHhMm(date);
            } else if (date > MillionaireTimeUtils.getTomorrowStartTime() && date < MillionaireTimeUtils.getDayAfterTomorrowStartTime()) {
                time = ResourceUtils.getResources().getString(R.string.string_tomorrow) + "  " + TimeUtils.getHhMm(date);
            } else {
                time = TimeUtils.getYyyyMmDdHhMm(date);
            }
        }

        return time;
    }
}
