/*
 * When run, for example after being posted to a handler, it calls the Bible selection settings
 * fragment's loadData with false.
 */
package unnamed;

import com.evvano.ui.fragments.settings.BibleSelectionFragment;

public final class BibleSelectionRunnable implements Runnable {
    public final BibleSelectionFragment fragment;

    public BibleSelectionRunnable(BibleSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadData(false);
    }
}
