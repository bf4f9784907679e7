/*
 * The standard options menu of the EvvanoActivity screens: share, reload and settings, each added
 * only when asked for, and the handling of those items plus the Up button. Share and reload go to
 * the screen's own doActionShare and loadData; Up leaves the screen as Back does.
 */
package com.evvano.android;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.evvano.ui.EvvanoInterface;
import com.evvano.ui.activity.SettingDisplayActivity;

public class EvvanoMenu {
    public static final int MENU_SHARE = 40;
    public static final int MENU_RELOAD = 50;
    public static final int MENU_SETTING = 70;

    public static void createStandardMenu(Activity activity, Menu menu, boolean isShowShare, boolean isShowReload, boolean isShowSetting) {
        if (isShowShare) {
            menu.add(Menu.NONE, MENU_SHARE, MENU_SHARE, activity.getString(R.string.share))
                    .setIcon(android.R.drawable.ic_menu_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        if (isShowReload) {
            menu.add(Menu.NONE, MENU_RELOAD, MENU_RELOAD, activity.getString(R.string.reload))
                    .setIcon(R.drawable.ic_navigation_refresh_dark)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        if (isShowSetting) {
            menu.add(Menu.NONE, MENU_SETTING, MENU_SETTING, activity.getString(R.string.settings))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public static boolean executeMenu(Activity activity, EvvanoInterface evvanoInterface, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            case MENU_SHARE:
                evvanoInterface.doActionShare();
                return true;
            case MENU_RELOAD:
                evvanoInterface.loadData(true);
                return true;
            case MENU_SETTING:
                activity.startActivity(new Intent(activity, SettingDisplayActivity.class));
                return true;
            default:
                return false;
        }
    }
}
