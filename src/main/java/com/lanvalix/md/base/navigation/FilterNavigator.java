/*
 * Starts the filter and people-list screens with plain intents, and builds the contact search
 * dialog in code rather than as a screen: a search field above a list, with matching names filled
 * in as the user types and the tapped user posted on the EventBus.
 */
package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.data.model.MDContactUser;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.md.base.event.ShareUserEvent;
import com.lanvalix.md.main.nearby.ui.FreshFaceActivity;
import com.lanvalix.md.main.nearby.ui.MDMainFilterActivity;
import com.lanvalix.md.main.nearby.ui.NearbyUserActivity;
import com.lanvalix.md.roam.ui.RoamActivity;
import com.lanvalix.model.vo.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the people filter and the people lists.
 */
public class FilterNavigator {

    /**
     * The filter; with showTimeFilter it also offers the active-time and age choices.
     */
    public static void startFilter(Activity activity, boolean showTimeFilter) {
        Intent intent = new Intent(activity, MDMainFilterActivity.class);
        // The boolean travels under the key "flag", so the filter screen must read that same key.
        intent.putExtra("flag", showTimeFilter);
        activity.startActivity(intent);
    }

    /**
     * The people nearby, with their own filter.
     */
    public static void startNearbyMore(Activity activity) {
        activity.startActivity(new Intent(activity, NearbyUserActivity.class));
    }

    /**
     * Roaming: the users of a hot city.
     */
    public static void startRoaming(Activity activity) {
        activity.startActivity(new Intent(activity, RoamActivity.class));
    }

    /**
     * The new and recommended users.
     */
    public static void startFreshFace(Activity activity) {
        activity.startActivity(new Intent(activity, FreshFaceActivity.class));
    }

    /**
     * Finds a user of the list (contacts of the given kind) by name; the user picked is posted as a
     * ShareUserEvent for the screen that shares.
     */
    public static void startSearch(Activity activity, final List<MDContactUser> users, MDDataUserType type, boolean share) {
        // found holds the UserInfo for each name in the adapter, in the same order, so a list
        // position indexes found directly.
        final List<UserInfo> found = new ArrayList<>();
        final ArrayAdapter<String> names = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        EditText input = new EditText(activity);
        input.setHint(R.string.string_search);
        ListView list = new ListView(activity);
        list.setAdapter(names);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(list);
        // show() returns the shown dialog, which is kept final so the item listener below can
        // dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).show();
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Both lists are emptied on every edit and rebuilt from the whole contact list, so
                // no result of an earlier key is left; ArrayAdapter.clear and add refresh the
                // shown list by default.
                found.clear();
                names.clear();
                // The key is trimmed, lower-cased and matched as a substring of lower-cased names:
                // key "an" matches "Anna" and "Dan" but not "Bo".
                String key = text.toString().trim().toLowerCase();
                for (MDContactUser user : users) {
                    String name = user.getUserInfo().getDisplayName();
                    // An empty or all-space key matches nothing, so the list stays empty until
                    // something is typed; contacts whose display name is null are skipped.
                    if (key.length() > 0 && name != null && name.toLowerCase().contains(key)) {
                        found.add(user.getUserInfo());
                        names.add(name);
                    }
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one pick is possible per dialog, because it closes before the user is
                // posted.
                dialog.dismiss();
                EventBus.post(new ShareUserEvent(found.get(position)));
            }
        });
    }

    /**
     * Searching users; the search screen is not part of this program yet.
     */
    public static void startSearchUser(Activity activity) {
        Ln.d("FilterNavigator", "the user search screen is not part of this program");
    }
}
