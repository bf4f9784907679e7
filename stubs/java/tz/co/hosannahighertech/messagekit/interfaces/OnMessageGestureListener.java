/*
 * Stand-in for messagekit's tz.co.hosannahighertech.messagekit.interfaces.OnMessageGestureListener
 * (no registry serves messagekit): hears a message row swiped left or right in a MessagesList; the
 * flag given to it says whether rows may be swiped.
 */
package tz.co.hosannahighertech.messagekit.interfaces;

import tz.co.hosannahighertech.messagekit.commons.models.IMessage;

public abstract class OnMessageGestureListener {
    private final boolean swipeEnabled;

    public OnMessageGestureListener(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isSwipeEnabled() {
        return this.swipeEnabled;
    }

    public abstract void onSwipeLeft(IMessage message);

    public abstract void onSwipeRight(IMessage message);
}
