/*
 * Bundles an integer action code, a shermon_note_id and a string payload, all filled by the
 * constructor.
 */
package com.evvano.model.events;

public class StickyShermonNoteUpdate {
    public int action;
    public int shermon_note_id;
    public String data;

    public StickyShermonNoteUpdate(int action, int shermon_note_id, String data) {
        this.action = action;
        this.shermon_note_id = shermon_note_id;
        this.data = data;
    }
}
