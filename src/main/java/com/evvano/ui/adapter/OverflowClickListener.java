/*
 * Opens the popup menu for one verse-of-the-day item and prepares the state its actions need. It
 * looks up the item's reference in the current Bible version. Without a match, it drops the open
 * and bookmark items and clears the activity's selectedContent; with a match, it stores a
 * BibleData built from that verse there. It then passes the match, the settings and itself to a
 * MenuItemClickListener, which reads the adapter and model back through this object.
 */
package com.evvano.ui.adapter;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.model.SettingData;
import com.evvano.model.VotdModel;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.utils.Utils;

/*
 * Shows the overflow menu of a verse of the day item.
 */
public final class OverflowClickListener implements View.OnClickListener {

    public final VOTDListRecyclerAdapter adapter;
    public final VotdModel model;

    public OverflowClickListener(VOTDListRecyclerAdapter adapter, VotdModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(adapter.activity, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_action_votd_list, popup.getMenu());

        BibleContent content = null;

        SettingData settings = Evvano.getSettings();

        // The lookup uses the model's verse reference as the keyword and the settings' version id;
        // null means no match.
        BibleContent bibleContent = Utils.getChapterByKeyword(adapter.activity, model.verse, settings.bible_version_id);
        if (bibleContent == null) {
            popup.getMenu().removeItem(R.id.openbible);
            popup.getMenu().removeItem(R.id.bookmark);

            // Cleared so the menu actions do not reuse data from an earlier item.
            adapter.activity.selectedContent = null;
        } else {
            // re-check verse data
            content = BibleContentDAO.getBibleContent(bibleContent.book_number,
                    bibleContent.chapter_number,
                    bibleContent.verse_number,
                    bibleContent.bible_version_id);

            // The book is dereferenced below without a check, so this lookup must find it.
            BibleBook book = BibleBookDAO.getBibleBookByBookNumber(bibleContent.book_number, settings.bible_version_id);
            // The current time in milliseconds, as text, fills the notes argument.
            String notes = String.valueOf(System.currentTimeMillis());

            BibleData data = new BibleData(0,
                    2,
                    0,
                    bibleContent.book_number,
                    book.short_name,
                    book.name,
                    book.alias_name,
                    book.bible_language_id,
                    bibleContent.chapter_number,
                    bibleContent.verse_number,
                    model.content,
                    bibleContent.bible_version_id,
                    notes,
                    model.verse,
                    "");

            // When the re-check finds the verse, the database text replaces the model's text.
            if (content != null) {
                data.content = content.content;
            }

            adapter.activity.selectedContent = data;
        }

        // The listener receives bibleContent from the keyword lookup, not the re-read content.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, bibleContent, settings));

        popup.show();
    }
}
