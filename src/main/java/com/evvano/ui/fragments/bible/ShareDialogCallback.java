/*
 * Receives the outcome of the verse link share: success and cancel do nothing, and errors are only
 * logged with their message under a fixed tag.
 */
package com.evvano.ui.fragments.bible;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public final class ShareDialogCallback implements FacebookCallback<Sharer.Result>{

    @Override
    public final void onSuccess(Sharer.Result result) {

    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onError(FacebookException error) {
        Log.e("HomeActivity", error.getMessage());
    }
}
