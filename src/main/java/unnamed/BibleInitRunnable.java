/*
 * When run, for example after being posted, it calls the Bible fragment's loadData with false.
 */
package unnamed;

import com.evvano.ui.fragments.bible.BibleFragment;

public final class BibleInitRunnable implements Runnable {
    public final BibleFragment fragment;

    public BibleInitRunnable(BibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadData(false);
    }
}
