/*
 * Calls the fragment's loadData on a separate thread, passing the fragment's keyword as read when
 * run() starts, not at construction.
 */
package unnamed;

import com.evvano.ui.fragments.bible.BibleSearchFragment;

public final class BibleSearchLoader extends java.lang.Thread {
    public final BibleSearchFragment fragment;

    public BibleSearchLoader(BibleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadData(this.fragment.keyword);
    }
}
