/*
 * Loads the bookmark list a page at a time as the user scrolls to its end.
 */
package unnamed;

import android.widget.AbsListView;

import com.evvano.ui.fragments.bible.BookmarkFragment;

public final class BookmarkScrollListener implements AbsListView.OnScrollListener {
    public final BookmarkFragment fragment;

    public BookmarkScrollListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // the last row is shown: load the next page once
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && this.fragment.hasMorePages) {
            // Clearing hasMorePages first stops later scroll events from posting more loads until
            // the flag is set again. For example, rows 15 to 19 shown out of 20 trigger it.
            this.fragment.hasMorePages = false;
            this.fragment.page++;
            this.fragment.handler.post(new BookmarkLoadRunnable(this.fragment));
        }
    }
}
