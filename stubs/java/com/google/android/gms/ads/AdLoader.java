/*
 * Stand-in for the Google Mobile Ads public API class com.google.android.gms.ads.AdLoader (the ad
 * service is not available here): loadAds finds no native ad, so the registered
 * OnNativeAdLoadedListener is never called; the loader stops loading once the failure is posted.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private boolean loading;

    AdLoader(Builder builder) {
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        this.loading = true;
        AdFailureDispatcher.post(new AdFailureDispatcher.FailureReceiver() {
            @Override
            public void onFailure(LoadAdError error) {
                loading = false;
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
