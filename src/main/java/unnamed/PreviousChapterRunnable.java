/*
 * Writes a history row from the shared lastHistory and the fragment's loaded verses, then runs a
 * BibleMenuRefresher on the fragment.
 */
package unnamed;

import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.ui.fragments.bible.BibleFragment;

public final class PreviousChapterRunnable implements Runnable {
    public final BibleFragment fragment;

    public PreviousChapterRunnable(BibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BibleDataLoader.saveHistory(BaseNavigationActivity.lastHistory, this.fragment.bibleDataList);
        new BibleMenuRefresher(this.fragment).run();
    }
}
