/*
 * Part of the stand-in for the Google Mobile Ads public API (the ad service is not available here):
 * ends each load like a real asynchronous load that finds no ad, by posting its failure on the main
 * looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdFailureDispatcher {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdFailureDispatcher() {
    }

    public interface FailureReceiver {
        void onFailure(LoadAdError error);
    }

    public static void post(final FailureReceiver receiver) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                receiver.onFailure(LoadAdError.noFill());
            }
        });
    }
}
