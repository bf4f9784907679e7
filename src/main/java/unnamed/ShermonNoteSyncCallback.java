/*
 * Reply of the sermon-note upload (PostUserShermonNoteEditConn, request code 10006). On success the
 * local copy of the note takes the id and owner the server gave it and is marked synced; on a
 * failure it stays as saved, unsynced.
 */
package unnamed;

import com.evvano.dao.ShermonNoteDAO;
import com.evvano.listener.HttpConnListener;
import com.evvano.model.shermon.ShermonNoteModel;
import com.evvano.model.shermon.ShermonNoteResponseModel;
import com.evvano.ui.activity.ShermonNoteEditActivity;
import com.google.gson.Gson;

public final class ShermonNoteSyncCallback implements HttpConnListener {
    public final ShermonNoteEditActivity activity;
    public final ShermonNoteModel note;

    public ShermonNoteSyncCallback(ShermonNoteEditActivity activity) {
        this.activity = activity;
        this.note = activity.note;
    }

    @Override
    public final void onRemoteCallComplete(String json, int requestCode) {
        try {
            ShermonNoteResponseModel response = new Gson().fromJson(json, ShermonNoteResponseModel.class);
            if (response != null && response.status == 0 && response.data != null) {
                ShermonNoteModel note = this.note;
                note.shermon_note_id = response.data.shermon_note_id;
                note.user_id = response.data.user_id;
                note.username = response.data.username;
                note.name = response.data.name;
                note.picture_url = response.data.picture_url;
                ShermonNoteDAO.update(note.shermon_note_local_id, note);
                ShermonNoteDAO.updateSync(note.shermon_note_id, true);
                note.is_sync = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onException(Exception e, int requestCode) {
    }
}
