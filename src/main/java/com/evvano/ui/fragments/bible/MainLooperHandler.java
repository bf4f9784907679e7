/*
 * Handler on a given looper; handleMessage has no cases, so messages sent here cause no action.
 */
package com.evvano.ui.fragments.bible;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainLooperHandler extends Handler {

    public MainLooperHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }
}
