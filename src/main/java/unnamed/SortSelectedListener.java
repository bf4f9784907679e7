/*
 * Sort spinner of the comments under a sermon note: a new order reloads the first comment page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evvano.conn.GetCommentDataConn;
import com.evvano.ui.activity.ShermonNoteDetailActivity;

public final class SortSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ShermonNoteDetailActivity activity;

    public SortSelectedListener(ShermonNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ShermonNoteDetailActivity activity = this.activity;
        // One selection event is swallowed while skipSortSelection is set.
        if (activity.skipSortSelection) {
            activity.skipSortSelection = false;
            return;
        }
        activity.currentPage = 1;
        activity.handler.sendMessage(activity.handler.obtainMessage(4));
        new GetCommentDataConn(activity, "SN", activity.shermonNote.shermon_note_id, activity.currentPage, activity.pageSize, position, activity).execute();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
