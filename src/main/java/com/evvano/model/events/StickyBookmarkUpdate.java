/*
 * Holds one integer action code, set once by the constructor.
 */
package com.evvano.model.events;

public class StickyBookmarkUpdate {
    public int action;

    public StickyBookmarkUpdate(int action) {
        this.action = action;
    }
}
