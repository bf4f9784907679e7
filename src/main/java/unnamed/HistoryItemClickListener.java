/*
 * Opens the reading-history entry tapped in the list at its book, chapter and verse.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.fragments.bible.HistoryFragment;

import java.util.List;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final HistoryFragment fragment;
    public final List<BibleData> histories;

    public HistoryItemClickListener(HistoryFragment fragment, List<BibleData> histories) {
        this.fragment = fragment;
        this.histories = histories;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is taken by position from the list given at construction, so that list must
        // follow the adapter's order. A shorter list throws IndexOutOfBoundsException.
        BibleData history = this.histories.get(position);
        // Only book, chapter, verse and version are copied into the new BibleContent passed to
        // openHistory.
        BibleContent content = new BibleContent();
        content.book_number = history.book_number;
        content.chapter_number = history.chapter_number;
        content.verse_number = history.verse_number;
        content.bible_version_id = history.bible_version_id;
        HistoryFragment.openHistory(this.fragment, content);
    }
}
