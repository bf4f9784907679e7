/*
 * Runs when the splash layout's slide-in ends and starts two 500 ms animations together:
 * imageView1 spins one full turn around its vertical axis and textView1 fades in.
 */
package com.evvano.ui.activity;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvano.android.R;

public final class ViewAnimationRunnable implements Runnable {
    public final LayoutPositionRunnable layoutPositionRunnable;

    public ViewAnimationRunnable(LayoutPositionRunnable layoutPositionRunnable) {
        this.layoutPositionRunnable = layoutPositionRunnable;
    }

    @Override
    public void run() {
        ImageView img = (ImageView) this.layoutPositionRunnable.activity.findViewById(R.id.imageView1);
        TextView tv = (TextView) this.layoutPositionRunnable.activity.findViewById(R.id.textView1);
        try {
            ViewPropertyAnimator imgAnimator = img.animate();
            imgAnimator.setDuration(500);
            imgAnimator.rotationYBy(360);
            ViewPropertyAnimator tvAnimator = tv.animate();
            tvAnimator.setDuration(500);
            // alphaBy adds 1 to the current alpha, so text that starts at 0 ends fully opaque.
            tvAnimator.alphaBy(1);
        } catch (Exception e) {
        }
    }
}
