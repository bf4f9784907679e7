/*
 * Forwards each platform unhandled key event, with its view, to compatListener and returns its
 * answer unchanged, so true from the compat listener marks the event handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Adapts {@link ViewCompat.OnUnhandledKeyEventListenerCompat} to platform's {@link
 * View.OnUnhandledKeyEventListener}.
 */
public final class UnhandledKeyEventAdapter implements View.OnUnhandledKeyEventListener {

  public final ViewCompat.OnUnhandledKeyEventListenerCompat compatListener;

  public UnhandledKeyEventAdapter(ViewCompat.OnUnhandledKeyEventListenerCompat compatListener) {
    this.compatListener = compatListener;
  }

  @Override
  public final boolean onUnhandledKeyEvent(View v, KeyEvent event) {
    return compatListener.onUnhandledKeyEvent(v, event);
  }
}
