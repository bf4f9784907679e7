/*
 * Carries a single integer action code, assigned in the constructor.
 */
package com.evvano.model.events;

public class StickyPushChanceUpdate {
    public int action;

    public StickyPushChanceUpdate(int action) {
        this.action = action;
    }
}
