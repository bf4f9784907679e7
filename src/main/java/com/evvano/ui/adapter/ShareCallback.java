/*
 * Receives the Facebook share result: success and cancel do nothing, and errors are only logged
 * under the tag HomeActivity.
 */
package com.evvano.ui.adapter;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/*
 * Callback for the Facebook share dialog.
 */
public final class ShareCallback implements FacebookCallback<Sharer.Result> {

    @Override
    public void onSuccess(Sharer.Result result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Log.e("HomeActivity", error.getMessage());
    }
}
