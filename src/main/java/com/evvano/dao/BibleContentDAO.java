/*
 * Reads and writes verse rows in the bible_contents table and book rows in bible_books through
 * static methods. Most methods use the helper's shared readable or writable database; deleteAll,
 * insertBulk and saveBibleBooks use a handle the caller passes. Query results are mapped by column
 * position: contentFromCursor expects seven columns and dataFromCursor thirteen, so every SELECT
 * feeding them must keep that order. Chapter listing merges bookmark colours from
 * bible_data_detail into the verses. Keyword search builds LIKE clauses from a criteria code,
 * pages with LIMIT/OFFSET, and shares testamentFilter with the matching count query.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BibleContentDAO
{

    public BibleContentDAO()
    {
    }

    /**
     * Maps the current cursor row by position: columns 0 to 6 must be id, content_type,
     * book_number, chapter_number, verse_number, content and bible_version_id, which is the order
     * both getBibleContent queries select. The cursor must already be on a row, and it is not
     * moved.
     */
    public static BibleContent contentFromCursor(Cursor cursor)
    {
        return new BibleContent(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getInt(6));
    }

    /**
     * Maps the current row by position from the thirteen-column layout, id through bookmark_color,
     * that findAllByChapterNumber and findBibleInfoByKeyword select. The fixed 0 and empty string
     * fill the argument slots that BibleHistoryDAO.historyFromCursor takes from the
     * bible_data_type and created columns, which bible_contents queries do not have.
     */
    public static BibleData dataFromCursor(Cursor cursor)
    {
        return new BibleData(cursor.getInt(0), 0, cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getString(9), cursor.getInt(10), "", cursor.getString(11), cursor.getString(12));
    }

    /**
     * Removes every verse row of one version on the caller's handle. The id is appended to the
     * where clause as a number, with no bound arguments.
     */
    public static void deleteAll(SQLiteDatabase sqlitedatabase, int bibleVersionId)
    {
        sqlitedatabase.delete("bible_contents", (new StringBuilder()).append("bible_version_id=").append(bibleVersionId).toString(), null);
    }

    /**
     * Returns the verses of one chapter in verse order, each tagged with its bookmark colour. Two
     * queries run in sequence: the first loads bookmark colours into a map keyed by verse number,
     * and the second loads the content rows and looks up each verse in that map.
     */
    public static List<BibleData> findAllByChapterNumber(int bookNumber, int chapterNumber, int bibleVersionId)
    {
        SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        Cursor cursor = sqlitedatabase.rawQuery("SELECT verse_number, bookmark_color FROM bible_data_detail WHERE book_number = ? AND chapter_number = ? AND bible_version_id = ?  ORDER BY verse_number", new String[] {
            String.valueOf(bookNumber), String.valueOf(chapterNumber), String.valueOf(bibleVersionId)
        });
        int bookmarkRowCount = cursor.getCount();
        cursor.moveToFirst();
        // Maps verse_number to bookmark_color. If bible_data_detail holds two rows for one verse,
        // the later row overwrites the earlier one.
        SparseArray sparsearray = new SparseArray();
        if(bookmarkRowCount > 0)
        {
            for(int bookmarkRow = 0; bookmarkRow < bookmarkRowCount; bookmarkRow++)
            {
                sparsearray.put(cursor.getInt(0), cursor.getString(1));
                cursor.moveToNext();
            }

        }
        cursor.close();
        // Book names are not joined here, so the name columns come back as empty strings while the
        // thirteen-column layout that dataFromCursor reads by position is kept. Sorting by
        // content_type after verse_number orders rows that share one verse.
        Cursor contentCursor = sqlitedatabase.rawQuery("SELECT id, content_type, book_number, '' AS short_name, '' AS name, '' AS alias_name, 0 AS bible_language_id,  chapter_number, verse_number, content, bible_version_id, '' AS book_chapter_verse, '' AS bookmark_color  FROM bible_contents WHERE book_number = ? AND chapter_number = ? AND bible_version_id = ?  ORDER BY chapter_number, verse_number, content_type", new String[] {
            String.valueOf(bookNumber), String.valueOf(chapterNumber), String.valueOf(bibleVersionId)
        });
        int contentRowCount = contentCursor.getCount();
        contentCursor.moveToFirst();
        ArrayList<BibleData> arraylist = new ArrayList<BibleData>();
        if(contentRowCount > 0)
        {
            int contentRow = 0;
            do
            {
                // The loop stops after exactly getCount() rows and moves the cursor once per row.
                if(contentRow >= contentRowCount)
                {
                    break;
                }
                BibleData bibledata = dataFromCursor(contentCursor);
                // name is empty from this query, so chapter 3 verse 16 gives " 3:16" with a
                // leading space.
                bibledata.book_chapter_verse = (new StringBuilder()).append(bibledata.name).append(" ").append(bibledata.chapter_number).append(":").append(bibledata.verse_number).toString();
                // Verses without a bookmark row get an empty string instead of null.
                bibledata.bookmark_color = (String)sparsearray.get(bibledata.verse_number, "");
                arraylist.add(bibledata);
                contentCursor.moveToNext();
                contentRow++;
            } while(true);
        }
        contentCursor.close();
        return arraylist;
    }

    /**
     * Returns one page of matching verses with content_type 1, joined to their book names for the
     * given language. searchCriteria picks the LIKE pattern, and oldTestament and newTestament
     * narrow the book range through testamentFilter. A searchCriteria other than 0 to 3 adds no
     * keyword condition, so the page holds every verse that passes the other filters.
     */
    public static List<BibleData> findBibleInfoByKeyword(String keyword, int bibleVersionId, int bibleLanguageId, int page, int pageSize, int searchCriteria, 
            boolean oldTestament, boolean newTestament)
    {
        SettingData settingdata = Evvano.getSettings();
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String testamentFilter = testamentFilter(bibleVersionId, oldTestament, newTestament);
        String sql = (new StringBuilder()).append("SELECT t1.id, t1.content_type, t1.book_number, t2.short_name, t2.name, t2.alias_name, t2.bible_language_id, t1.chapter_number, t1.verse_number, t1.content, t1.bible_version_id, '' AS book_chapter_verse, '' AS bookmark_color ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(testamentFilter).toString();
        // Doubling single quotes keeps the keyword inside the quoted LIKE literal, because the
        // keyword is concatenated into the SQL rather than bound. A % or _ in the keyword still
        // acts as a LIKE wildcard.
        String escapedKeyword = StringUtils.replaceAll(keyword, "'", "''");
        // Worked example with keyword "love": criteria 0 matches text that starts with it or has a
        // word starting with it, such as "lovely". Criteria 1 matches it anywhere, such as
        // "beloved". Criteria 2 needs a space before it and a space or period after it. Criteria 3
        // needs only the space or period after, so "glove." matches. SQLite's LIKE ignores ASCII
        // case by default.
        if(searchCriteria == 0)
            sql = (new StringBuilder()).append(sql).append(" AND (t1.content LIKE '").append(escapedKeyword).append("%'").append(" OR t1.content LIKE '% ").append(escapedKeyword).append("%')").toString();
        else
        if(searchCriteria == 1)
            sql = (new StringBuilder()).append(sql).append(" AND t1.content LIKE '%").append(escapedKeyword).append("%'").toString();
        else
        if(searchCriteria == 2)
            sql = (new StringBuilder()).append(sql).append(" AND (t1.content LIKE '% ").append(escapedKeyword).append(" %'").append(" OR t1.content LIKE '% ").append(escapedKeyword).append(".%')").toString();
        else
        if(searchCriteria == 3)
            sql = (new StringBuilder()).append(sql).append(" AND (t1.content LIKE '%").append(escapedKeyword).append(" %'").append(" OR t1.content LIKE '%").append(escapedKeyword).append(".%')").toString();
        // These two placeholders are bound after the version and language ids, in the order of the
        // argument array below.
        sql = (new StringBuilder()).append(sql).append(" LIMIT ? OFFSET ?").toString();
        // The offset comes from a 1-based page: page 3 with pageSize 20 gives 40. Page 0 would
        // give -20, which is clamped to 0 and returns the first page.
        int l1 = (page - 1) * pageSize;
        if(l1 < 0)
            l1 = 0;
        Cursor cursor = sqlitedatabase.rawQuery(sql, new String[] {
            String.valueOf(bibleVersionId), String.valueOf(bibleLanguageId), String.valueOf(pageSize), String.valueOf(l1)
        });
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        ArrayList<BibleData> arraylist = new ArrayList<BibleData>();
        if(rowCount > 0)
        {
            // l1 is reused as the row counter once the offset has been bound.
            l1 = 0;
            do
            {
                if(l1 >= rowCount)
                    break;
                BibleData bibledata = dataFromCursor(cursor);
                // Here name comes from bible_books, so book "Genesis" chapter 1 verse 1 gives
                // "Genesis 1:1". bookmark_color stays empty in search results.
                bibledata.book_chapter_verse = (new StringBuilder()).append(bibledata.name).append(" ").append(bibledata.chapter_number).append(":").append(bibledata.verse_number).toString();
                arraylist.add(bibledata);
                cursor.moveToNext();
                l1++;
            } while(true);
        }
        cursor.close();
        return arraylist;
    }

    /**
     * Builds a where-clause fragment on alias t1 that splits the books at the book_number of the
     * book found under the name "mat" for this version. When both flags are set, or when no such
     * book exists, it returns an empty string and no split applies.
     */
    private static String testamentFilter(int bibleVersionId, boolean oldTestament, boolean newTestament)
    {
        String testamentFilter = "";
        BibleBook biblebook;
        // Unless both flags are set, split the books at the one named "mat"
        if((!oldTestament || !newTestament) && (biblebook = (BibleBook)BibleBookDAO.findByNameAndVersionId("mat", bibleVersionId)) != null)
        {
            // If that book has number 40, oldTestament alone gives " AND t1.book_number < 40".
            // Every other case, including both flags false, gives " AND t1.book_number >= 40".
            if(oldTestament)
                testamentFilter = (new StringBuilder()).append(" AND t1.book_number < ").append(biblebook.book_number).toString();
            else
                testamentFilter = (new StringBuilder()).append(" AND t1.book_number >= ").append(biblebook.book_number).toString();
        }
        return testamentFilter;
    }

    /**
     * Counts matching verses with the same join and LIKE patterns as findBibleInfoByKeyword. It
     * takes the criteria and testament flags from the saved settings instead of parameters, so the
     * count agrees with a search only when that search used the same settings. An unknown criteria
     * counts all verses of the version and language.
     */
    public static int findCountByKeyword(String keyword, int bibleVersionId, int bibleLanguageId)
    {
        SettingData settingdata = Evvano.getSettings();
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        int searchCriteria = settingdata.search_criteria;
        String testamentFilter = testamentFilter(bibleVersionId, settingdata.old_testament_selection, settingdata.new_testament_selection);
        String s1 = StringUtils.replaceAll(keyword, "'", "''");
        if(searchCriteria == 0)
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(" AND (t1.content LIKE '").append(s1).append("%'").append(" OR t1.content LIKE '% ").append(s1).append("%')").toString();
        else
        if(searchCriteria == 1)
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(" AND t1.content LIKE '%").append(s1).append("%'").toString();
        else
        if(searchCriteria == 2)
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(" AND (t1.content LIKE '% ").append(s1).append(" %'").append(" OR t1.content LIKE '% ").append(s1).append(".%')").toString();
        else
        if(searchCriteria == 3)
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(" AND (t1.content LIKE '%").append(s1).append(" %'").append(" OR t1.content LIKE '%").append(s1).append(".%')").toString();
        else
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").toString();
        // The testament fragment goes last because it begins with AND and refers to alias t1.
        s1 = (new StringBuilder()).append(s1).append(testamentFilter).toString();
        Cursor cursor = sqlitedatabase.rawQuery(s1, new String[] {
            String.valueOf(bibleVersionId), String.valueOf(bibleLanguageId)
        });
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        int count = 0;
        // COUNT(*) yields one row even when nothing matches, so this check only guards the read.
        if(rowCount > 0)
            count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Looks up one verse row with content_type 1 by book, chapter and verse, putting the numbers
     * straight into the selection string. Returns null when no row matches, and the limit "1"
     * keeps only the first row when several do.
     */
    public static BibleContent getBibleContent(int bookNumber, int chapterNumber, int verseNumber, int bibleVersionId)
    {
        BibleContent biblecontent;
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String selection = (new StringBuilder()).append("content_type = 1").append(" AND book_number=").append(bookNumber).append(" AND chapter_number=").append(chapterNumber).append(" AND verse_number=").append(verseNumber).append(" AND bible_version_id=").append(bibleVersionId).toString();
        Cursor cursor = sqlitedatabase.query("bible_contents", new String[] {
            "id", "content_type", "book_number", "chapter_number", "verse_number", "content", "bible_version_id"
        }, selection, null, null, null, null, "1");
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        biblecontent = null;
        if(rowCount > 0)
            biblecontent = contentFromCursor(cursor);
        cursor.close();
        return biblecontent;
    }

    /**
     * Works like getBibleContent but is keyed by row id within a version, and returns null when no
     * row matches.
     */
    public static BibleContent getBibleContentById(int contentId, int bibleVersionId)
    {
        BibleContent biblecontent;
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String selection = (new StringBuilder()).append("content_type = 1").append(" AND id=").append(contentId).append(" AND bible_version_id=").append(bibleVersionId).toString();
        Cursor cursor = sqlitedatabase.query("bible_contents", new String[] {
            "id", "content_type", "book_number", "chapter_number", "verse_number", "content", "bible_version_id"
        }, selection, null, null, null, null, "1");
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        biblecontent = null;
        if(rowCount > 0)
            biblecontent = contentFromCursor(cursor);
        cursor.close();
        return biblecontent;
    }

    /**
     * Returns the highest book_number stored for the version rather than a count of rows. Books
     * numbered 1 to N give N, and a gap in the numbering is not noticed.
     */
    public static int getBookCount(int bibleVersionId)
    {
        Cursor cursor = EvvanoDatabaseHelper.getHelper().getReadableDatabase().rawQuery((new StringBuilder()).append("SELECT MAX(").append("book_number").append(") AS ").append("book_number").append(" FROM ").append("bible_contents").append(" WHERE ").append("bible_version_id").append(" = ").append("? ").toString(), new String[] {
            String.valueOf(bibleVersionId)
        });
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        int bookCount = 0;
        if(rowCount > 0)
            bookCount = cursor.getInt(0);
        cursor.close();
        return bookCount;
    }

    /**
     * Returns the highest chapter_number in one book of a version, which serves as the chapter
     * count under the same numbering assumption as getBookCount.
     */
    public static int getChapterCount(int bookNumber, int bibleVersionId)
    {
        Cursor cursor = EvvanoDatabaseHelper.getHelper().getReadableDatabase().rawQuery((new StringBuilder()).append("SELECT MAX(").append("chapter_number").append(") AS ").append("chapter_number").append(" FROM ").append("bible_contents").append(" WHERE ").append("book_number").append(" = ").append("? ").append("AND ").append("bible_version_id").append(" = ").append("? ").toString(), new String[] {
            String.valueOf(bookNumber), String.valueOf(bibleVersionId)
        });
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        int chapterCount = 0;
        if(rowCount > 0)
            chapterCount = cursor.getInt(0);
        cursor.close();
        return chapterCount;
    }

    /**
     * Returns the highest verse_number in one chapter, which serves as the verse count in the same
     * way.
     */
    public static int getVerseCount(int bookNumber, int chapterNumber, int bibleVersionId)
    {
        Cursor cursor = EvvanoDatabaseHelper.getHelper().getReadableDatabase().rawQuery((new StringBuilder()).append("SELECT MAX(").append("verse_number").append(") AS ").append("verse_number").append(" FROM ").append("bible_contents").append(" WHERE ").append("book_number").append(" = ").append("? ").append("AND ").append("chapter_number").append(" = ").append("? ").append("AND ").append("bible_version_id").append(" = ").append("? ").toString(), new String[] {
            String.valueOf(bookNumber), String.valueOf(chapterNumber), String.valueOf(bibleVersionId)
        });
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        int verseCount = 0;
        if(rowCount > 0)
            verseCount = cursor.getInt(0);
        cursor.close();
        return verseCount;
    }

    /**
     * Inserts one verse through the helper's writable database and writes the id explicitly
     * instead of letting the database assign one.
     */
    public static void insert(BibleContent biblecontent)
    {
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("id", Integer.valueOf(biblecontent.id));
        contentvalues.put("content_type", Integer.valueOf(biblecontent.content_type));
        contentvalues.put("book_number", Integer.valueOf(biblecontent.book_number));
        contentvalues.put("chapter_number", Integer.valueOf(biblecontent.chapter_number));
        contentvalues.put("verse_number", Integer.valueOf(biblecontent.verse_number));
        contentvalues.put("content", biblecontent.content);
        contentvalues.put("bible_version_id", Integer.valueOf(biblecontent.bible_version_id));
        sqlitedatabase.insert("bible_contents", null, contentvalues);
    }

    /**
     * Uses the same column mapping as insert, but on the handle the caller supplies, so many
     * inserts can share one database object.
     */
    public static void insertBulk(SQLiteDatabase sqlitedatabase, BibleContent biblecontent)
    {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("id", Integer.valueOf(biblecontent.id));
        contentvalues.put("content_type", Integer.valueOf(biblecontent.content_type));
        contentvalues.put("book_number", Integer.valueOf(biblecontent.book_number));
        contentvalues.put("chapter_number", Integer.valueOf(biblecontent.chapter_number));
        contentvalues.put("verse_number", Integer.valueOf(biblecontent.verse_number));
        contentvalues.put("content", biblecontent.content);
        contentvalues.put("bible_version_id", Integer.valueOf(biblecontent.bible_version_id));
        sqlitedatabase.insert("bible_contents", null, contentvalues);
    }

    /**
     * Inserts each book of the list into bible_books on the caller's handle without removing
     * existing rows first. An empty list writes nothing.
     */
    public static void saveBibleBooks(SQLiteDatabase sqlitedatabase, List<BibleBook> list)
    {
        BibleBook biblebook;
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            biblebook = (BibleBook)iterator.next();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("book_number", Integer.valueOf(biblebook.book_number));
            contentvalues.put("short_name", biblebook.short_name);
            contentvalues.put("name", biblebook.name);
            contentvalues.put("alias_name", biblebook.alias_name);
            contentvalues.put("bible_language_id", Integer.valueOf(biblebook.bible_language_id));
            contentvalues.put("bible_version_id", Integer.valueOf(biblebook.bible_version_id));
            sqlitedatabase.insert("bible_books", null, contentvalues);
        }

    }
}
