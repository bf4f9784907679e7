/*
 * Runnable shared by the Bible book list and the version download screens. Each constructor sets
 * one fragment and leaves the other null.
 */
package unnamed;

import com.evvano.ui.fragments.bible.BibleBookFragment;
import com.evvano.ui.fragments.settings.BibleVersionDownloadFragment;

public final class LoadDataRunnable implements Runnable {
    public final BibleBookFragment bookFragment;
    public final BibleVersionDownloadFragment versionFragment;

    public LoadDataRunnable(BibleBookFragment bookFragment) {
        this.bookFragment = bookFragment;
        this.versionFragment = null;
    }

    public LoadDataRunnable(BibleVersionDownloadFragment versionFragment) {
        this.bookFragment = null;
        this.versionFragment = versionFragment;
    }

    @Override
    public final void run() {
        // The non-null field picks the call: the book fragment's loadData takes no argument, and
        // the download fragment's gets false.
        if (this.bookFragment != null) {
            this.bookFragment.loadData();
        } else {
            this.versionFragment.loadData(false);
        }
    }
}
