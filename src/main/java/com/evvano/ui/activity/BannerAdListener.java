/*
 * Makes the wrapped layout visible once the banner ad inside it finishes loading; a pending or
 * failed load leaves its visibility unchanged.
 */
package com.evvano.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener
{
    public final LinearLayout layout;

    public BannerAdListener(LinearLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
