/*
 * Opens the bookmarked verse when a row of the bookmark list is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.fragments.bible.BookmarkFragment;

public final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    public final BookmarkFragment fragment;

    public BookmarkItemClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BibleData bookmark = (BibleData) parent.getItemAtPosition(position);
        // The tapped row's item comes from the adapter, and a null item is ignored.
        if (bookmark != null) {
            // Only book, chapter, verse and version are copied. The other fields of the new
            // BibleContent keep their defaults when it is passed to openBibleContent.
            BibleContent content = new BibleContent();
            content.book_number = bookmark.book_number;
            content.chapter_number = bookmark.chapter_number;
            content.verse_number = bookmark.verse_number;
            content.bible_version_id = bookmark.bible_version_id;
            BookmarkFragment.openBibleContent(this.fragment, content);
        }
    }
}
