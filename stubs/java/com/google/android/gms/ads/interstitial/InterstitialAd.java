/*
 * Stand-in for the Google Mobile Ads public API class
 * com.google.android.gms.ads.interstitial.InterstitialAd (the ad service is not available here):
 * load finds no ad and reports the failure to its callback on the main looper, so no instance is
 * ever made.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFailureDispatcher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        AdFailureDispatcher.post(new AdFailureDispatcher.FailureReceiver() {
            @Override
            public void onFailure(LoadAdError error) {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);
}
