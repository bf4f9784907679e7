/*
 * Drives page-by-page loading of the fragment's note list for an endless list view. shouldLoad
 * allows a load only while no load is in progress and the fragment reports more pages.
 * loadNextPage marks loading as started and, after a 500 ms delay, requests the next page with the
 * fragment as the listener for the results.
 */
package com.evvano.ui.fragments;

import com.evvano.conn.GetUserShermonNotesConn;
import com.evvano.model.SettingData;
import com.evvano.ui.components.EndlessRecyclerView;

public final class ShermonNotesPager implements EndlessRecyclerView.Pager {

    public final ShermonNoteFragment fragment;

    public ShermonNotesPager(ShermonNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldLoad() {
        ShermonNoteFragment fragment = this.fragment;

        return !fragment.loadingMore && (fragment.hasMore);
    }

    @Override
    public final void loadNextPage() {
        ShermonNoteFragment fragment = this.fragment;

        // This is set at once, not inside the delayed task, so shouldLoad already returns false
        // during the 500 ms wait.
        fragment.loadingMore = true;
        fragment.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShermonNotesPager.this.fragment.recyclerView.setRefreshing(false);
                // Load more contents
                ShermonNoteFragment fragment = ShermonNotesPager.this.fragment;

                if (fragment.hasMore) {
                    SettingData settings = fragment.settings;

                    // hasMore is cleared before the request so a repeated trigger cannot fetch the
                    // same page twice. The page number is advanced before it is sent, so after
                    // page 1 the request asks for page 2.
                    fragment.hasMore = false;
                    fragment.page++;

                    fragment.connection = new GetUserShermonNotesConn(fragment.activity, settings.user_id, fragment.contentType, fragment.page, settings.paging_size, fragment);
                    fragment.connection.execute();
                }
            }
        }, 500);
    }
}
