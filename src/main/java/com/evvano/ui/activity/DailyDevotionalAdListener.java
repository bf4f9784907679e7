/*
 * Full-screen callback of the interstitial shown before a devotional opens. Once the ad is closed,
 * or could not be shown, the ad is dropped and the devotional the user tapped opens the way it
 * opens when no ad is loaded: in the detail fragment in landscape, in DailyDevotionalDetailActivity
 * otherwise.
 */
package com.evvano.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evvano.android.R;
import com.evvano.ui.fragments.DailyDevotionalFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class DailyDevotionalAdListener extends FullScreenContentCallback {
    public final DailyDevotionalActivity activity;

    public DailyDevotionalAdListener(DailyDevotionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Set the ad reference to null so the ad is not shown a second time.
        activity.interstitialAd = null;
        openSelectedDevotional();
        Log.d(DailyDevotionalActivity.TAG, "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
        openSelectedDevotional();
        Log.d(DailyDevotionalActivity.TAG, "The ad failed to show.");
    }

    public final void openSelectedDevotional() {
        DailyDevotionalActivity activity = this.activity;
        if (activity.isLandscape) {
            DailyDevotionalFragment fragment = (DailyDevotionalFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.detailFragment);
            fragment.refresh(activity.selectedDevotional, activity.selectedPosition);
        } else {
            Intent detailIntent = new Intent(activity, DailyDevotionalDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", activity.selectedDevotional);
            detailIntent.putExtras(bundle);
            activity.startActivity(detailIntent);
        }
    }
}
