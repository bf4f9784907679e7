/*
 * Runnable that puts a banner ad into the detail screen's banner container. It hides the
 * container, creates and configures an ad view, starts loading it and adds it centered. Because it
 * touches views, it must run on the main thread.
 */
package com.evvano.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class ShermonNoteDetailBannerLoader implements Runnable
{
    public final ShermonNoteDetailActivity activity;

    public ShermonNoteDetailBannerLoader(ShermonNoteDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        LinearLayout bannerContainer = (LinearLayout) activity.findViewById(R.id.bannerContainer);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // stays hidden until an ad has been loaded
        bannerContainer.setVisibility(View.GONE);
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Evvano.getSettings().ADMOB_BANNER_AD_UNIT_ID);
        // The listener is attached before loadAd, so the container is revealed when the load
        // completes.
        adView.setAdListener(new BannerAdListener(bannerContainer));
        adView.loadAd(new AdRequest.Builder().build());
        // Added with wrap-content size and centered gravity, the view stays inside the hidden
        // container until an ad arrives.
        bannerContainer.addView(adView, params);
    }
}
