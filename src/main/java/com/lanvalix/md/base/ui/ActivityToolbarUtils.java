/*
 * Gathers static helpers that screens call once their content view exists. setupToolbar wires the
 * back arrow, and inflateMenu and setupMenu replace a menu and send each click to a MenuHandler.
 * setLightStyle and setDarkStyle recolour the title and icons through setIconColor. setIconColor
 * tints only the icons present when it runs, so it belongs after the navigation icon and menu are
 * set; a menu inflated later keeps its own colours. The window helpers change the activity's
 * window attributes directly.
 */
package com.lanvalix.md.base.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvalix.R;
import com.lanvalix.md.main.view.TabFixLayout;
import com.lanvalix.sys.gate.UserStatusHelper;

/**
 * Toolbar, menu and window helpers for the screens.
 */
public class ActivityToolbarUtils {

    /**
     * Receives the toolbar menu clicks of a screen or page.
     */
    public interface MenuHandler {
        void onMenuItemSelected(MenuItem item);
    }

    /**
     * Back arrow that closes the activity.
     */
    public static void setupToolbar(Toolbar toolbar, final Activity activity) {
        // With no toolbar or no activity there is nothing to wire, so the call does nothing, e.g.
        // for MDBaseActivity screens whose layout has no id_toolbar.
        if (toolbar == null || activity == null) {
            return;
        }
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed rather than finish, so the activity's own back handling, such as
                // popping fragments off the back stack, still runs.
                activity.onBackPressed();
            }
        });
    }

    public static void inflateMenu(Toolbar toolbar, final MenuHandler handler, int menuId) {
        if (toolbar == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking a second copy of the items on the
        // toolbar.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuId);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handler.onMenuItemSelected(item);
                // Returning true marks the click as consumed, so no other menu handling sees it.
                return true;
            }
        });
    }

    /**
     * The post menu of the home tab, in the tab row's action menu view.
     */
    public static void setupMenu(TabFixLayout tabFixLayout, final MenuHandler handler) {
        // The same clear-then-inflate order as inflateMenu, but on the tab row's own
        // ActionMenuView rather than on a toolbar.
        ActionMenuView menuView = tabFixLayout.getActionMenuView();
        menuView.getMenu().clear();
        new MenuInflater(tabFixLayout.getContext()).inflate(R.menu.menu_main_feed_create, menuView.getMenu());
        menuView.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handler.onMenuItemSelected(item);
                return true;
            }
        });
    }

    /**
     * A banned user's menus are restricted (adjustMenu).
     */
    public static boolean isMenuAllowed(Context context) {
        // The result depends only on UserStatusHelper.isBanned; the context is not read.
        return !UserStatusHelper.isBanned();
    }

    /**
     * Disables every item of the menu.
     */
    public static void adjustMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            // Items are disabled, not removed, so they still show but ignore taps.
            menu.getItem(i).setEnabled(false);
        }
    }

    public static boolean isRtl(Context context) {
        // A null context reads as left-to-right instead of throwing.
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void setWindowGravity(Activity activity, int gravity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        // Width is forced to full width together with the gravity, so e.g. Gravity.BOTTOM docks
        // the window as a full-width bar along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public static void setWindowDimAmount(Activity activity, float amount) {
        Window window = activity.getWindow();
        // setDimAmount shows only while FLAG_DIM_BEHIND is set, so the flag is added first; the
        // amount runs from 0 (no dimming) to 1 (fully dark).
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(amount);
    }

    /**
     * White title and icons, for a toolbar over a picture.
     */
    public static void setLightStyle(Toolbar toolbar, Activity activity) {
        // Opaque white in ARGB, used for both the title and the icons.
        toolbar.setTitleTextColor(0xFFFFFFFF);
        setIconColor(toolbar, 0xFFFFFFFF);
    }

    /**
     * Dark title and icons, for a toolbar on a light background.
     */
    public static void setDarkStyle(Toolbar toolbar, Activity activity) {
        toolbar.setTitleTextColor(0xFF1D212C);
        setIconColor(toolbar, 0xFF1D212C);
    }

    public static void setIconColor(Toolbar toolbar, int color) {
        if (toolbar == null) {
            return;
        }
        Drawable navigation = toolbar.getNavigationIcon();
        if (navigation != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other views
            // that share the same resource drawable.
            navigation.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) {
            overflow.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        // Only menu icons present now are tinted; items added after this call keep their original
        // colours.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            Drawable icon = toolbar.getMenu().getItem(i).getIcon();
            if (icon != null) {
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
