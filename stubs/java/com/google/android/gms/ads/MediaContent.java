/*
 * Stand-in for the Google Mobile Ads public API interface com.google.android.gms.ads.MediaContent
 * (the ad service is not available here; no ad ever loads).
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
