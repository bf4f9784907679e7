/*
 * Reloads the bookmark list for the keyword the fragment already holds. The scroll listener posts
 * it after moving to the next page.
 */
package unnamed;

import com.evvano.ui.fragments.bible.BookmarkFragment;

public final class BookmarkLoadRunnable implements Runnable {
    public final BookmarkFragment fragment;

    public BookmarkLoadRunnable(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.reloadWithKeyword(this.fragment.keyword);
    }
}
