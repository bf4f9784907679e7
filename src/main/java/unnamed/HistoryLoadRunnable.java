/*
 * When run, for example after being posted to a handler, it calls the history fragment's loadData
 * with false.
 */
package unnamed;

import com.evvano.ui.fragments.bible.HistoryFragment;

public final class HistoryLoadRunnable implements Runnable {
    public final HistoryFragment fragment;

    public HistoryLoadRunnable(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadData(false);
    }
}
