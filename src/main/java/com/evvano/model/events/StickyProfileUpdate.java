/*
 * Holds one integer action code passed in at construction.
 */
package com.evvano.model.events;

public class StickyProfileUpdate {
    public int action;

    public StickyProfileUpdate(int action) {
        this.action = action;
    }
}
