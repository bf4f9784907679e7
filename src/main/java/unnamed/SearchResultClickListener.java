/*
 * Opens a tapped Bible search result: the listener copies the result's book, chapter, verse and
 * version ids into a new BibleContent and posts it to the fragment's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.fragments.bible.BibleSearchFragment;

public final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    public final BibleSearchFragment fragment;

    public SearchResultClickListener(BibleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BibleData result = (BibleData) parent.getItemAtPosition(position);
        // A null item at the tapped position is ignored and nothing is posted.
        if (result != null) {
            // Only the four location fields are copied, so the handler receives a locator rather
            // than the result object itself.
            BibleContent content = new BibleContent();
            content.book_number = result.book_number;
            content.chapter_number = result.chapter_number;
            content.verse_number = result.verse_number;
            content.bible_version_id = result.bible_version_id;
            // 3: open the verse in the reader
            this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(3, content));
        }
    }
}
