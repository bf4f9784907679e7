/*
 * Stand-in for the Google Mobile Ads public API class com.google.android.gms.ads.LoadAdError (the ad
 * service is not available here): the error every ad load of the stand-in ends with.
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final String DOMAIN = "com.google.android.gms.ads";

    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    // The load that the stand-in fails: no ad service is reachable, so there is no ad to fill it.
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: the ad service is not available.", DOMAIN);
    }
}
