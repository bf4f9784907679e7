/*
 * Receives the outcome of a Facebook share of a daily devotional: success and cancellation have no
 * visible effect, and an error has its message written to the error log.
 */
package com.evvano.ui.activity;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public final class DailyDevotionalShareCallback implements FacebookCallback
{
    @Override
    public void onSuccess(Object object)
    {
        Sharer.Result result = (Sharer.Result) object;
    }

    @Override
    public void onCancel()
    {}

    @Override
    public void onError(FacebookException e)
    {
        Log.e("HomeActivity", e.getMessage());
    }
}
