/*
 * Slides the splash layout in from off-screen left to the horizontal centre over 500 ms, then runs
 * ViewAnimationRunnable once the slide ends.
 */
package com.evvano.ui.activity;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public final class LayoutPositionRunnable implements Runnable {
    public final SplashScreenActivity activity;
    public final RelativeLayout layout;
    public final DisplayMetrics metrics;

    public LayoutPositionRunnable(SplashScreenActivity activity, RelativeLayout layout, DisplayMetrics metrics) {
        this.activity = activity;
        this.layout = layout;
        this.metrics = metrics;
    }

    @Override
    public void run() {
        int width = layout.getWidth();
        layout.setTranslationX(-1 * width);

        // Integer division happens before the round, so the round has nothing to round: a 1080 px
        // screen and a 401 px layout give 679 / 2 = 339.
        int middle = (int) Math.round((metrics.widthPixels - width) / 2);
        layout.animate()
                .setDuration(500)
                .translationX(middle)
                .withEndAction(new ViewAnimationRunnable(this));
    }
}
