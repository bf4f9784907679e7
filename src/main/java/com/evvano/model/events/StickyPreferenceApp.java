/*
 * Wraps a single integer action code supplied to the constructor.
 */
package com.evvano.model.events;

public class StickyPreferenceApp {
    public int action;

    public StickyPreferenceApp(int action) {
        this.action = action;
    }
}
