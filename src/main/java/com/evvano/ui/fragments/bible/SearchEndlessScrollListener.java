/*
 * Loads the next page of search results when the list scrolls near its end, reusing the fragment's
 * keyword on a new background thread.
 */
package com.evvano.ui.fragments.bible;

import com.evvano.ui.components.EndlessListViewOnScrollListener;

public final class SearchEndlessScrollListener extends EndlessListViewOnScrollListener {

    public final BibleSearchFragment searchFragment;

    @Override
    public final boolean onLoadMore(int page, int totalItemsCount) {
        boolean more = false;
        if (searchFragment.hasMore) {
            // Clearing hasMore first stops further scroll events from starting a second load until
            // it is set true again; the page number is advanced before the load starts.
            searchFragment.hasMore = false;
            searchFragment.page++;
            more = true;
            new Thread() {
                @Override
                public final void run() {
                    searchFragment.loadData(searchFragment.keyword);
                }
            }.start();
        }
        // True only when a load was started.
        return more;
    }

    public SearchEndlessScrollListener(BibleSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
