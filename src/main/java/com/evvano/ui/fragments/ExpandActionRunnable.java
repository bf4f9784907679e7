/*
 * Holds a menu item and expands its action view when run, so the expansion can be posted to run
 * later.
 */
package com.evvano.ui.fragments;

import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

public final class ExpandActionRunnable implements Runnable {

    public final MenuItem item;

    public ExpandActionRunnable(MenuItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        MenuItemCompat.expandActionView(item);
    }
}
