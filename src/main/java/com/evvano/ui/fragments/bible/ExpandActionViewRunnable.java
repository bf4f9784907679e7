/*
 * Expands the given menu item's action view when run, so the expansion can be posted to run later.
 */
package com.evvano.ui.fragments.bible;

import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

public final class ExpandActionViewRunnable implements Runnable {
    public final MenuItem menuItem;

    public ExpandActionViewRunnable(MenuItem menuitem) {
        menuItem = menuitem;
    }

    @Override
    public final void run() {
        MenuItemCompat.expandActionView(menuItem);
    }
}
