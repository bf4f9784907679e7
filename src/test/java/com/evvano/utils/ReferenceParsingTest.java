package com.evvano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evvano.dao.BibleBookDAO;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Utils.getChapterByKeyword: the reference parsing the deep link, the search boxes and the verse links rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceParsingTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the books of version 1 as a download stores them (number, name, short name, alias)
        BibleBookDAO.insert(new BibleBook(1, "Kej", "Kejadian", "Kj", 1, 1));
        BibleBookDAO.insert(new BibleBook(9, "1Sam", "1 Samuel", "1Sa", 1, 1));
        BibleBookDAO.insert(new BibleBook(22, "Kid", "Kidung Agung", "Kd", 1, 1));
        BibleBookDAO.insert(new BibleBook(43, "Yoh", "Yohanes", "Yh", 1, 1));
    }

    @Test
    public void referencesAreParsedIntoBookChapterAndVerse() {
        assertReference(43, 3, 16, "Yoh 3:16");
        // dots dropped, a spaced colon joined, a range opens at its first verse, names in any case
        assertReference(43, 3, 16, "yohanes. 3 : 16-18");
        // no verse: the first
        assertReference(1, 2, 1, "Kejadian 2");
        // a book name with a leading number, chapter and verse as separate numbers
        assertReference(9, 3, 4, "1 Samuel 3 4");
        // a book name of two words before chapter:verse
        assertReference(22, 2, 3, "Kidung Agung 2:3");
        // a chapter range opens at its first chapter
        assertReference(1, 1, 1, "Kej 1-2");

        assertNull(Utils.getChapterByKeyword(context, "Wahyu 1:1", 1));
        assertNull(Utils.getChapterByKeyword(context, "Yohanes", 1));
        assertNull(Utils.getChapterByKeyword(context, "Yoh 3:16", 2));
    }

    private void assertReference(int book, int chapter, int verse, String keyword) {
        BibleContent content = Utils.getChapterByKeyword(context, keyword, 1);
        assertEquals(keyword, book, content.book_number);
        assertEquals(keyword, chapter, content.chapter_number);
        assertEquals(keyword, verse, content.verse_number);
    }
}
