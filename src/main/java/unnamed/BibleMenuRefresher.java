/*
 * Runnable that clears the verse selection of a BibleFragment and then asks its host activity to
 * rebuild the options menu, so the menu is built again after the selection is gone.
 */
package unnamed;

import androidx.core.app.ActivityCompat;

import com.evvano.ui.fragments.bible.BibleFragment;

public final class BibleMenuRefresher implements Runnable {
    public final BibleFragment fragment;

    public BibleMenuRefresher(BibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BibleFragment bibleFragment = this.fragment;
        String tag = BibleFragment.TAG;
        bibleFragment.clearVerseSelection();
        ActivityCompat.invalidateOptionsMenu(BibleFragment.getHostActivity(bibleFragment));
    }
}
