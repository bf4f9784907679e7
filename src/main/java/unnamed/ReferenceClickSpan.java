/*
 * Link on a Bible reference of a sermon note: opens the reader at that book, chapter and verse.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evvano.model.bible.BibleContent;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.ui.activity.ShermonNoteDetailActivity;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;

public final class ReferenceClickSpan extends ClickableSpan {
    public final ShermonNoteDetailActivity activity;
    public final String reference;
    public final int bibleVersionId;

    public ReferenceClickSpan(ShermonNoteDetailActivity activity, String reference, int bibleVersionId) {
        this.activity = activity;
        this.reference = reference;
        this.bibleVersionId = bibleVersionId;
    }

    @Override
    public final void onClick(View widget) {
        // Parentheses the pattern may capture around a reference, as in "(Yoh 3:16)", are stripped
        // so only the book and numbers are looked up; a reference with no chapter does nothing.
        String ref = StringUtils.replaceAll(StringUtils.replaceAll(reference, "(", ""), ")", "");
        BibleContent data = Utils.getChapterByKeyword(activity, ref, bibleVersionId);
        if (data != null) {
            Bundle b = new Bundle();
            b.putInt("book_number", data.book_number);
            b.putInt("chapter_number", data.chapter_number);
            b.putInt("verse_number", data.verse_number);
            Intent intent = new Intent(activity, BibleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(b);
            activity.startActivity(intent);
        }
    }
}
