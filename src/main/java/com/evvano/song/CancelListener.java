/*
 * Posts code -3 to SongResultActivity's static handler whenever the dialog it is attached to is
 * cancelled.
 */
package com.evvano.song;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface it) {
        SongResultActivity.handler.sendMessage(SongResultActivity.handler.obtainMessage(-3));
    }
}
