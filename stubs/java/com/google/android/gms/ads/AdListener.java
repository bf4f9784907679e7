/*
 * Stand-in for the Google Mobile Ads public API class com.google.android.gms.ads.AdListener (the ad
 * service is not available here): the stand-in's loads end in onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}
