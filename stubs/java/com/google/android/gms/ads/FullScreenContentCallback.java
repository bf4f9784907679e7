/*
 * Stand-in for the Google Mobile Ads public API class
 * com.google.android.gms.ads.FullScreenContentCallback (the ad service is not available here; no
 * full-screen ad ever loads, so none is shown).
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
