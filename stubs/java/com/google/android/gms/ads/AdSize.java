/*
 * Stand-in for the Google Mobile Ads public API class com.google.android.gms.ads.AdSize (the ad
 * service is not available here; no ad ever loads).
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
