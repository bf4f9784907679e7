/*
 * Keeps a reading history as bible_data rows with bible_data_type 1, one list per Bible version,
 * with the newest entry first by id. insert replaces any earlier entry for the same reference and
 * then trims the list to the history_size setting. findAll and getLastBibleHistory read the list
 * back through historyFromCursor, which depends on the fifteen-column order their queries select.
 * When no history exists, getLastBibleHistory builds a chapter 1, verse 1 entry from the version's
 * book 1, or from built-in names.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BibleHistoryDAO
{

    public BibleHistoryDAO()
    {
    }

    /**
     * Maps the current row by position, so columns 0 to 14 must follow the order used by every
     * query in this class, from id through bookmark_color.
     */
    public static BibleData historyFromCursor(Cursor cursor)
    {
        return new BibleData(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getString(10), cursor.getInt(11), cursor.getString(12), cursor.getString(13), cursor.getString(14));
    }

    /**
     * Clears the history of one version only; other bible_data types and other versions stay.
     */
    public static void deleteAll(int bibleVersionId)
    {
        EvvanoDatabaseHelper.getHelper().getWritableDatabase().delete("bible_data", "bible_data_type = ? AND bible_version_id = ?", new String[] {
            String.valueOf(1), String.valueOf(bibleVersionId)
        });
    }

    /**
     * Returns the whole history of a version, newest entry first because ids sort descending.
     */
    public static List<BibleData> findAll(int bibleVersionId)
    {
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String selection = (new StringBuilder()).append("bible_data_type = ").append(String.valueOf(1)).append(" AND ").append("bible_version_id").append(" = ").append(String.valueOf(bibleVersionId)).toString();
        Cursor cursor = sqlitedatabase.query("bible_data", new String[] {
            "id", "bible_data_type", "content_type", "book_number", "short_name", "name", "alias_name", "bible_language_id", "chapter_number", "verse_number", 
            "content", "bible_version_id", "created", "book_chapter_verse", "bookmark_color"
        }, selection, null, null, null, "id DESC");
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        ArrayList<BibleData> arraylist = new ArrayList<BibleData>();
        if(rowCount > 0)
        {
            int row = 0;
            do
            {
                if(row >= rowCount)
                    break;
                arraylist.add(historyFromCursor(cursor));
                cursor.moveToNext();
                row++;
            } while(true);
        }
        cursor.close();
        return arraylist;
    }

    /**
     * Returns the newest history entry for the version or else a default entry, so this method
     * never returns null.
     */
    public static BibleData getLastBibleHistory(int bibleVersionId)
    {
        Object obj;
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String selection = (new StringBuilder()).append("bible_data_type = ").append(String.valueOf(1)).append(" AND ").append("bible_version_id").append(" = ").append(String.valueOf(bibleVersionId)).toString();
        Cursor historyCursor = sqlitedatabase.query("bible_data", new String[] {
            "id", "bible_data_type", "content_type", "book_number", "short_name", "name", "alias_name", "bible_language_id", "chapter_number", "verse_number", 
            "content", "bible_version_id", "created", "book_chapter_verse", "bookmark_color"
        }, selection, null, null, null, "id DESC", "1");
        int historyRowCount = historyCursor.getCount();
        historyCursor.moveToFirst();
        if(historyRowCount > 0)
        {
            obj = historyFromCursor(historyCursor);
            historyCursor.close();
        } else
        {
            historyCursor.close();
            // Fallback when there is no history: read book_number 1 of this version from
            // bible_books.
            Cursor bookCursor = sqlitedatabase.query("bible_books", new String[] {
                "book_number", "short_name", "name", "alias_name", "bible_language_id", "bible_version_id"
            }, "bible_version_id = ? AND book_number = 1", new String[] {
                String.valueOf(bibleVersionId)
            }, null, null, null);
            int bookRowCount = bookCursor.getCount();
            bookCursor.moveToFirst();
            if(bookRowCount > 0)
            {
                // The reference is the short name plus " 1:1", so short name "Gen" gives "Gen
                // 1:1".
                String bookChapterVerse = (new StringBuilder()).append(bookCursor.getString(1)).append(" 1:1").toString();
                SettingData settingdata = Evvano.getSettings();
                // The language and version ids come from the settings, not from the book row or
                // the bibleVersionId argument.
                obj = new BibleData(1, 1, 1, bookCursor.getInt(0), bookCursor.getString(1), bookCursor.getString(2), bookCursor.getString(3), settingdata.bible_language_id, 1, 1, "", settingdata.bible_version_id, "", bookChapterVerse, "");
            } else
            {
                SettingData settings = Evvano.getSettings();
                int bibleLanguageId = settings.bible_language_id;
                // Without a book row, the built-in names are chosen by the settings language id: 1
                // selects the first set and any other value selects the second.
                if(bibleLanguageId == 1)
                    obj = new BibleData(1, 1, 1, 1, "Kej", "Kejadian", "Gen", bibleLanguageId, 1, 1, "", settings.bible_version_id, "", "Kej 1:1", "");
                else
                    obj = new BibleData(1, 1, 1, 1, "Gen", "Genesis", "Kej", bibleLanguageId, 1, 1, "", settings.bible_version_id, "", "Gen 1:1", "");
            }
            bookCursor.close();
        }
        return ((BibleData) (obj));
    }

    /**
     * Adds a reference to the history. The id is not written, so the database assigns it;
     * content_type and bookmark_color are not written either.
     */
    public static void insert(BibleData bibledata)
    {
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("bible_data_type", Integer.valueOf(1));
        contentvalues.put("book_number", Integer.valueOf(bibledata.book_number));
        contentvalues.put("short_name", bibledata.short_name);
        contentvalues.put("name", bibledata.name);
        contentvalues.put("alias_name", bibledata.alias_name);
        contentvalues.put("bible_language_id", Integer.valueOf(bibledata.bible_language_id));
        contentvalues.put("chapter_number", Integer.valueOf(bibledata.chapter_number));
        contentvalues.put("verse_number", Integer.valueOf(bibledata.verse_number));
        contentvalues.put("content", bibledata.content);
        contentvalues.put("bible_version_id", Integer.valueOf(bibledata.bible_version_id));
        contentvalues.put("created", bibledata.created);
        contentvalues.put("book_chapter_verse", bibledata.book_chapter_verse);
        // Deleting first moves a reference that is already in the history to the newest position
        // instead of keeping two rows. The match uses only book_chapter_verse and the type, so an
        // equal reference stored under another version is deleted too.
        sqlitedatabase.delete("bible_data", "bible_data_type = ? AND book_chapter_verse = ?", new String[] {
            String.valueOf(1), bibledata.book_chapter_verse
        });
        sqlitedatabase.insert("bible_data", null, contentvalues);
        Cursor cursor = sqlitedatabase.query("bible_data", new String[] {
            "id", "bible_data_type", "content_type", "book_number", "short_name", "name", "alias_name", "bible_language_id", "chapter_number", "verse_number", 
            "content", "bible_version_id", "created", "book_chapter_verse", "bookmark_color"
        }, "bible_data_type=? AND bible_version_id = ?", new String[] {
            String.valueOf(1), String.valueOf(bibledata.bible_version_id)
        }, null, null, "id DESC");
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        ArrayList arraylist = new ArrayList();
        SettingData settingdata = Evvano.getSettings();
        // Trim the history: drop the oldest entries beyond the configured size
        if(rowCount > settingdata.history_size)
        {
            // Rows arrive newest first, so indices from history_size upward are the oldest. With
            // history_size 10 and 12 rows, rows 10 and 11 are collected and deleted. A
            // history_size of 0 removes every row, including the one just inserted.
            int row = 0;
            do
            {
                if(row >= rowCount)
                    break;
                if(row >= settingdata.history_size)
                    arraylist.add(historyFromCursor(cursor));
                cursor.moveToNext();
                row++;
            } while(true);
            if(arraylist.size() > 0)
            {
                // Deletes each collected row by id, one statement per row, in the loop's update
                // clause.
                for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); sqlitedatabase.delete("bible_data", "id = ?", new String[] {
    String.valueOf(((BibleData)iterator.next()).id)
}));
            }
        }
        cursor.close();
    }
}
