/*
 * On a background thread, picks the chapter the Bible screen should show, loads its verses into
 * the fragment, then signals the fragment's handler. A positive bookNumber on the fragment wins.
 * Otherwise the shared BaseNavigationActivity.lastHistory is reused when its version matches the
 * setting, or else the last stored history row for that version is used. The choice becomes the
 * new lastHistory, and a history row is written unless the fragment came from the history list.
 * The chapter-change runnables also call saveHistory.
 */
package unnamed;

import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.dao.BibleHistoryDAO;
import com.evvano.dao.BibleVersionDAO;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.activity.BaseNavigationActivity;
import com.evvano.ui.fragments.bible.BibleFragment;

import java.util.List;

public final class BibleDataLoader extends java.lang.Thread {
    public final BibleFragment fragment;
    public final SettingData settings;

    public BibleDataLoader(BibleFragment fragment, SettingData settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public final void run() {
        int bibleVersionId = this.settings.bible_version_id;
        BibleData history = null;

        // a given book (extras, deep link) is opened as asked; 0 means the last read chapter
        if (this.fragment.bookNumber > 0) {
            BibleBook book = BibleBookDAO.getBibleBookByBookNumber(this.fragment.bookNumber, bibleVersionId);
            if (book != null) {
                // Book data comes from the looked-up row, and chapter and verse come from the
                // fragment. A book number with no row for this version falls through to the
                // history lookup below.
                history = new BibleData(0, 1, 1, book.book_number, book.short_name, book.name, book.alias_name, book.bible_language_id,
                        this.fragment.chapterNumber, this.fragment.verseNumber, "", bibleVersionId, "", "", "");
            }
        }
        if (history == null) {
            history = BaseNavigationActivity.lastHistory;
            if (history == null || history.bible_version_id != bibleVersionId) {
                history = BibleHistoryDAO.getLastBibleHistory(bibleVersionId);
            }
        }
        BaseNavigationActivity.lastHistory = history;

        this.fragment.bibleVersion = BibleVersionDAO.getBibleVersionById(bibleVersionId);
        this.fragment.bibleDataList = BibleContentDAO.findAllByChapterNumber(history.book_number, history.chapter_number, bibleVersionId);

        // a chapter opened from the history list is already there
        if (!this.fragment.isHistory) {
            saveHistory(history, this.fragment.bibleDataList);
        }

        // Message 0 is sent only after bibleVersion and bibleDataList are set, so the handler can
        // read both.
        this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(0));
    }

    public static void saveHistory(BibleData history, List<BibleData> chapter) {
        // the row holds the text of the verse read, or of the chapter's first verse
        String content = "";
        for (BibleData data : chapter) {
            if (data.content_type == 1) {
                // Example: with content-type-1 verses 1, 2 and 3 and verse_number 2, content takes
                // verse 1's text, then verse 2's, and the loop stops. With verse_number 9, which
                // is absent, it keeps verse 1's text.
                if (content.equals("") || data.verse_number == history.verse_number) {
                    content = data.content;
                }
                if (data.verse_number == history.verse_number) {
                    break;
                }
            }
        }
        history.content = content;
        history.created = String.valueOf(System.currentTimeMillis());
        history.book_chapter_verse = history.name + " " + history.chapter_number + ":" + history.verse_number;
        BibleHistoryDAO.insert(history);
    }
}
