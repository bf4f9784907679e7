package com.evvano.ui.fragments;

import android.util.Log;

import com.evvano.model.shermon.ShermonNoteModel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ShermonAdCallback extends FullScreenContentCallback {


    public final ShermonNoteFragment.AdListener parentListener;

    public ShermonAdCallback(ShermonNoteFragment.AdListener parent){
        this.parentListener = parent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        ShermonNoteFragment parent = parentListener.owner;

        // Set the ad reference to null so you don't show the ad a second time.
        parent.interstitialAd = null;

        ShermonNoteModel n = parent.pendingNote;

        if(n!=null){
            parent.openDetail(n);
        }

        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        ShermonNoteFragment parent = parentListener.owner;

        // Set the ad reference to null so you don't show the ad a second time.
        parent.interstitialAd = null;

        ShermonNoteModel n = parent.pendingNote;

        if(n!=null){
            parent.openDetail(n);
        }

        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
