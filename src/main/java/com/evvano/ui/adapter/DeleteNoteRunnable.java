/*
 * Deletes a note on the server and refreshes the list, posted with a delay from the menu's delete
 * action. Only notes with a positive server id start the delete task, while the refresh runs for
 * every note and any exception it throws is ignored.
 */
package com.evvano.ui.adapter;

import com.evvano.conn.PostUserShermonNoteDeleteConn;

public final class DeleteNoteRunnable implements Runnable {
    public final NoteMenuItemClickListener menuListener;

    public DeleteNoteRunnable(NoteMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void run() {
        if (this.menuListener.overflowListener.model.shermon_note_id > 0) {
            /* Start the task that deletes the note on the server */
            new PostUserShermonNoteDeleteConn(
                    this.menuListener.overflowListener.adapter.activity,
                    this.menuListener.settings.user_id,
                    this.menuListener.overflowListener.model.shermon_note_id
            ).execute();
        }

        try {
            this.menuListener.overflowListener.adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
};
