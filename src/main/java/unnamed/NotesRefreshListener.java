/*
 * Pull-to-refresh of a sermon-note list: starts again from page 1 and asks the server.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvano.ui.fragments.ShermonNoteFragment;

public final class NotesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShermonNoteFragment fragment;

    public NotesRefreshListener(ShermonNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ShermonNoteFragment fragment = this.fragment;
        fragment.page = 1;
        fragment.loadData(true);
    }
}
