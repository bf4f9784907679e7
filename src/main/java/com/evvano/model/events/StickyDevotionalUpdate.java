/*
 * Carries an integer action code with a daily devotional id and a string payload, all set by the
 * constructor.
 */
package com.evvano.model.events;

public class StickyDevotionalUpdate {
    public int action;
    public int daily_devotional_id;
    public String data;

    public StickyDevotionalUpdate(int action, int daily_devotional_id, String data) {
        this.action = action;
        this.daily_devotional_id = daily_devotional_id;
        this.data = data;
    }
}
