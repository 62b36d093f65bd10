/*
 * Two single-choice pickers, for language and distance unit, share one builder. Each one checks
 * the current setting, and a tap stores the new value through its own listener, closes the dialog
 * and recreates the activity so the screen is drawn again with it. Nothing is shown for a null or
 * finishing activity.
 */
package com.lanvalix.md.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.dev.LangPref;
import com.lanvalix.tools.LocationHelper;
import com.lanvalix.tools.ResourceUtils;

import base.sys.utils.BaseLanguageUtils;

/**
 * The settings' pickers: the choice is kept and the screen is drawn again with it.
 */
public class PickerDialogs {

    public static AlertDialog showLanguagePicker(final Activity activity) {
        final BaseLanguageUtils.Language[] languages = BaseLanguageUtils.Language.values();
        String[] names = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            names[i] = languages[i].getName();
        }
        // The checked row is the ordinal of the saved locale's language, and it matches its row
        // because the names are built in values() order.
        int checked = BaseLanguageUtils.Language.getLanguageByLocale(LangPref.getCurrentLanguage()).ordinal();
        return show(activity, R.string.setting_language, names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LangPref.setCurrentLanguage(languages[which].getLocale());
            }
        });
    }

    public static AlertDialog showDistancePicker(Activity activity) {
        String[] units = {ResourceUtils.getString(R.string.locate_km), ResourceUtils.getString(R.string.locate_miles)};
        // The rows are kilometres then miles: with miles saved, row 1 is checked, and picking row
        // 1 stores miles while row 0 stores kilometres.
        return show(activity, R.string.setting_distance, units, LocationHelper.isUnitMiles() ? 1 : 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocationHelper.setUnitMiles(1 == which);
                    }
                });
    }

    private static AlertDialog show(final Activity activity, int titleId, String[] items, int checked,
                                    final DialogInterface.OnClickListener onPicked) {
        if (Utils.isNull(activity) || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is stored before recreate, so the new activity reads the new
                        // value when it is built. Picking the row that is already checked still
                        // stores the value and recreates.
                        onPicked.onClick(dialog, which);
                        dialog.dismiss();
                        activity.recreate();
                    }
                })
                .show();
    }
}
