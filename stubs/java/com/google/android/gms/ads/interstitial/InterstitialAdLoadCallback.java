/*
 * Stand-in for the Google Mobile Ads public API class
 * com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (the ad service is not
 * available here): the stand-in's loads end in onAdFailedToLoad.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
