/*
 * Runs a Bible keyword search on its own thread.
 */
package unnamed;

import com.evvano.ui.fragments.bible.BibleSearchFragment;

public final class KeywordSearchThread extends java.lang.Thread {
    public final BibleSearchFragment fragment;
    public final String keyword;

    public KeywordSearchThread(BibleSearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        // The keyword is stored and the page reset to 1 before loading, so each new search starts
        // from its first page.
        this.fragment.keyword = this.keyword;
        this.fragment.page = 1;
        this.fragment.loadData(this.keyword);
    }
}
