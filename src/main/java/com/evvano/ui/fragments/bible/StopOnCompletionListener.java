/*
 * Completion listener that stops the MediaPlayer once playback reaches the end.
 */
package com.evvano.ui.fragments.bible;

import android.media.MediaPlayer;

public final class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
    }
}
