/*
 * Loads the remote icons of the home grid through the app's Universal Image Loader (set up by
 * Evvano), which caches them in memory and on disk and, for a row view reused for another section,
 * shows only the icon last asked for.
 */
package com.evvano.ui.components;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class DashboardIconLoader {

    public DashboardIconLoader(Context context) {
    }

    public void DisplayImage(String url, Activity activity, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
