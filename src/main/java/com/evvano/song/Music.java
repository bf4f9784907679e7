/*
 * Wraps one Android MediaPlayer that either constructor loads and prepares synchronously, which is
 * then played, paused, stopped and finally released through dispose. The isPrepared flag tracks
 * whether start can be called without preparing again: stop clears it, since a stopped MediaPlayer
 * must be prepared before it starts, and onCompletion sets it, since a completed player can
 * restart directly. play checks that flag under the object lock and prepares on demand, printing
 * player errors rather than rethrowing them. After dispose the player is released and no other
 * method should be called.
 */
package com.evvano.song;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class Music implements MediaPlayer.OnCompletionListener {
    public boolean isPrepared = false;
    public final MediaPlayer player = new MediaPlayer();

    public Music(AssetFileDescriptor assetDescriptor) {
        try {
            player.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            player.prepare();
            isPrepared = true;
            player.setOnCompletionListener(this);

        } catch (Exception e) {
            // Any failure in loading or preparing releases the player and surfaces as a
            // RuntimeException, so no half-built Music is returned.
            player.release();
            throw new RuntimeException("Couldn't load music");
        }
    }

    public MediaPlayer getMediaPlayer() {
        return this.player;
    }

    public boolean isLooping() {
        return player.isLooping();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void pause() {
        player.pause();
    }

    public void play() {
        try {
            // If isPlaying throws, for example on a released player, the error is printed and play
            // still tries to prepare and start.
            if (player.isPlaying())
                return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            synchronized (this) {
                if (!isPrepared)
                    player.prepare();
            player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int miliseconds)
    {
        player.seekTo(miliseconds);
    }

    public void setLooping(boolean isLooping) {
        player.setLooping(isLooping);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    public void stop() {
        player.stop();
        synchronized (this) {
            isPrepared = false;
        }
    }

    public void switchTracks()
    {
        // Rewinds to the start and leaves the player paused, still prepared.
        player.seekTo(0);
        player.pause();
    }

    public void dispose() {
        if (this.player.isPlaying())
            stop();
        this.player.release();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        synchronized (this) {
            isPrepared = true;
        }
    }

    public Music(FileDescriptor fileDescriptor) {
        try {
            player.setDataSource(fileDescriptor);
            player.prepare();
            isPrepared = true;
            player.setOnCompletionListener(this);
        } catch (Exception e) {
            player.release();
            throw new RuntimeException("Couldn't load music");
        }
    }
}
