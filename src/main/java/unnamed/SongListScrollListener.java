/*
 * Loads song results page by page: when the end of the list comes into view and more pages exist,
 * the next page number is requested with the current keyword.
 */
package unnamed;

import android.widget.AbsListView;

import com.evvano.song.SongResultActivity;

public final class SongListScrollListener implements AbsListView.OnScrollListener {
    public final SongResultActivity activity;

    public SongListScrollListener(SongResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        SongResultActivity activity = this.activity;

        // With first 10, visible 10 and total 20, 10 + 10 >= 20 triggers a load. An empty list
        // never triggers, and clearing hasMorePages first stops the repeated scroll callbacks
        // during the load from requesting the same page again.
        if (activity.hasMorePages && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // showResults sets it again from the size of the next page
            activity.hasMorePages = false;
            activity.pageNumber++;
            // The first visible row is kept in listPosition before the search runs.
            activity.listPosition = firstVisibleItem;
            SongResultActivity.searchByKeyword(activity, activity.keyword);
        }
    }
}
