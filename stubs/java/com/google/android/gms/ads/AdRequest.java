/*
 * Stand-in for the Google Mobile Ads public API class com.google.android.gms.ads.AdRequest (the ad
 * service is not available here; no ad ever loads).
 */
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
