/*
 * Forwards each message from an Android Handler to an EvvanoInterface that is held only weakly, so
 * a pending message does not keep the target alive.
 */
package com.evvano.conn;

import android.os.Handler;
import android.os.Message;

import com.evvano.ui.EvvanoInterface;

import java.lang.ref.WeakReference;

/**
 * Loader handler
 *
 */
public final class LoaderHandler extends Handler {

    public final WeakReference<EvvanoInterface> target;

    public LoaderHandler(EvvanoInterface fragment) {
        this.target = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        EvvanoInterface fragment = target.get();
        // A message that arrives after the target has been garbage-collected is dropped silently.
        if (fragment != null) {
            fragment.handleMessage(msg);
        }
    }
}
