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

    public static BibleContent contentFromCursor(Cursor cursor)
    {
        return new BibleContent(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getInt(6));
    }

    public static BibleData dataFromCursor(Cursor cursor)
    {
        return new BibleData(cursor.getInt(0), 0, cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getString(9), cursor.getInt(10), "", cursor.getString(11), cursor.getString(12));
    }

    public static void deleteAll(SQLiteDatabase sqlitedatabase, int i)
    {
        sqlitedatabase.delete("bible_contents", (new StringBuilder()).append("bible_version_id=").append(i).toString(), null);
    }

    public static List<BibleData> findAllByChapterNumber(int i, int j, int k)
    {
        SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        Cursor cursor = sqlitedatabase.rawQuery("SELECT verse_number, bookmark_color FROM bible_data_detail WHERE book_number = ? AND chapter_number = ? AND bible_version_id = ?  ORDER BY verse_number", new String[] {
            String.valueOf(i), String.valueOf(j), String.valueOf(k)
        });
        int l = cursor.getCount();
        cursor.moveToFirst();
        SparseArray sparsearray = new SparseArray();
        if(l > 0)
        {
            for(int i1 = 0; i1 < l; i1++)
            {
                sparsearray.put(cursor.getInt(0), cursor.getString(1));
                cursor.moveToNext();
            }

        }
        cursor.close();
        Cursor cursor1 = sqlitedatabase.rawQuery("SELECT id, content_type, book_number, '' AS short_name, '' AS name, '' AS alias_name, 0 AS bible_language_id,  chapter_number, verse_number, content, bible_version_id, '' AS book_chapter_verse, '' AS bookmark_color  FROM bible_contents WHERE book_number = ? AND chapter_number = ? AND bible_version_id = ?  ORDER BY chapter_number, verse_number, content_type", new String[] {
            String.valueOf(i), String.valueOf(j), String.valueOf(k)
        });
        int j1 = cursor1.getCount();
        cursor1.moveToFirst();
        ArrayList<BibleData> arraylist = new ArrayList<BibleData>();
        if(j1 > 0)
        {
            int k1 = 0;
            do
            {
                if(k1 >= j1)
                {
                    break;
                }
                BibleData bibledata = dataFromCursor(cursor1);
                bibledata.book_chapter_verse = (new StringBuilder()).append(bibledata.name).append(" ").append(bibledata.chapter_number).append(":").append(bibledata.verse_number).toString();
                bibledata.bookmark_color = (String)sparsearray.get(bibledata.verse_number, "");
                arraylist.add(bibledata);
                cursor1.moveToNext();
                k1++;
            } while(true);
        }
        cursor1.close();
        return arraylist;
    }

    public static List<BibleData> findBibleInfoByKeyword(String s, int i, int j, int k, int l, int i1, 
            boolean flag, boolean flag1)
    {
        SettingData settingdata = Evvano.getSettings();
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String s1 = "";
        BibleBook biblebook;
        // Unless both flags are set, split the books at the one named "mat"
        if((!flag || !flag1) && (biblebook = (BibleBook)BibleBookDAO.findByNameAndVersionId("mat", i)) != null)
        {
            if(flag)
                s1 = (new StringBuilder()).append(" AND t1.book_number < ").append(biblebook.book_number).toString();
            else
                s1 = (new StringBuilder()).append(" AND t1.book_number >= ").append(biblebook.book_number).toString();
        }
        String s2 = (new StringBuilder()).append("SELECT t1.id, t1.content_type, t1.book_number, t2.short_name, t2.name, t2.alias_name, t2.bible_language_id, t1.chapter_number, t1.verse_number, t1.content, t1.bible_version_id, '' AS book_chapter_verse, '' AS bookmark_color ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(s1).toString();
        String s3 = StringUtils.replaceAll(s, "'", "''");
        if(i1 == 0)
            s2 = (new StringBuilder()).append(s2).append(" AND (t1.content LIKE '").append(s3).append("%'").append(" OR t1.content LIKE '% ").append(s3).append("%')").toString();
        else
        if(i1 == 1)
            s2 = (new StringBuilder()).append(s2).append(" AND t1.content LIKE '%").append(s3).append("%'").toString();
        else
        if(i1 == 2)
            s2 = (new StringBuilder()).append(s2).append(" AND (t1.content LIKE '% ").append(s3).append(" %'").append(" OR t1.content LIKE '% ").append(s3).append(".%')").toString();
        else
        if(i1 == 3)
            s2 = (new StringBuilder()).append(s2).append(" AND (t1.content LIKE '%").append(s3).append(" %'").append(" OR t1.content LIKE '%").append(s3).append(".%')").toString();
        s2 = (new StringBuilder()).append(s2).append(" LIMIT ? OFFSET ?").toString();
        int l1 = (k - 1) * l;
        if(l1 < 0)
            l1 = 0;
        Cursor cursor = sqlitedatabase.rawQuery(s2, new String[] {
            String.valueOf(i), String.valueOf(j), String.valueOf(l), String.valueOf(l1)
        });
        int i2 = cursor.getCount();
        cursor.moveToFirst();
        ArrayList<BibleData> arraylist = new ArrayList<BibleData>();
        if(i2 > 0)
        {
            l1 = 0;
            do
            {
                if(l1 >= i2)
                    break;
                BibleData bibledata = dataFromCursor(cursor);
                bibledata.book_chapter_verse = (new StringBuilder()).append(bibledata.name).append(" ").append(bibledata.chapter_number).append(":").append(bibledata.verse_number).toString();
                arraylist.add(bibledata);
                cursor.moveToNext();
                l1++;
            } while(true);
        }
        cursor.close();
        return arraylist;
    }

    public static int findCountByKeyword(String s, int i, int j)
    {
        SettingData settingdata = Evvano.getSettings();
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        int k = settingdata.search_criteria;
        String s1 = StringUtils.replaceAll(s, "'", "''");
        String s2;
        if(k == 0)
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(" AND (t1.content LIKE '").append(s1).append("%'").append(" OR t1.content LIKE '% ").append(s1).append("%')").toString();
        else
        if(k == 1)
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(" AND t1.content LIKE '%").append(s1).append("%'").toString();
        else
        if(k == 2)
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(" AND (t1.content LIKE '% ").append(s1).append(" %'").append(" OR t1.content LIKE '% ").append(s1).append(".%')").toString();
        else
        if(k == 3)
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").append(" AND (t1.content LIKE '%").append(s1).append(" %'").append(" OR t1.content LIKE '%").append(s1).append(".%')").toString();
        else
            s1 = (new StringBuilder()).append("SELECT COUNT(*) AS total ").append(" FROM bible_contents AS t1 INNER JOIN bible_books AS t2 ON t1.book_number = t2.book_number ").append(" WHERE t1.content_type = ").append(1).append(" AND t1.bible_version_id = ? AND t2.bible_language_id=? ").toString();
        s2 = s1;
        Cursor cursor = sqlitedatabase.rawQuery(s2, new String[] {
            String.valueOf(i), String.valueOf(j)
        });
        int j1 = cursor.getCount();
        cursor.moveToFirst();
        int i1 = 0;
        if(j1 > 0)
            i1 = cursor.getInt(0);
        cursor.close();
        return i1;
    }

    public static BibleContent getBibleContent(int i, int j, int k, int l)
    {
        BibleContent biblecontent;
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String s = (new StringBuilder()).append("content_type = 1").append(" AND book_number=").append(i).append(" AND chapter_number=").append(j).append(" AND verse_number=").append(k).append(" AND bible_version_id=").append(l).toString();
        Cursor cursor = sqlitedatabase.query("bible_contents", new String[] {
            "id", "content_type", "book_number", "chapter_number", "verse_number", "content", "bible_version_id"
        }, s, null, null, null, null, "1");
        int i1 = cursor.getCount();
        cursor.moveToFirst();
        biblecontent = null;
        if(i1 > 0)
            biblecontent = contentFromCursor(cursor);
        cursor.close();
        return biblecontent;
    }

    public static BibleContent getBibleContentById(int i, int j)
    {
        BibleContent biblecontent;
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String s = (new StringBuilder()).append("content_type = 1").append(" AND id=").append(i).append(" AND bible_version_id=").append(j).toString();
        Cursor cursor = sqlitedatabase.query("bible_contents", new String[] {
            "id", "content_type", "book_number", "chapter_number", "verse_number", "content", "bible_version_id"
        }, s, null, null, null, null, "1");
        int k = cursor.getCount();
        cursor.moveToFirst();
        biblecontent = null;
        if(k > 0)
            biblecontent = contentFromCursor(cursor);
        cursor.close();
        return biblecontent;
    }

    public static int getBookCount(int i)
    {
        Cursor cursor = EvvanoDatabaseHelper.getHelper().getReadableDatabase().rawQuery((new StringBuilder()).append("SELECT MAX(").append("book_number").append(") AS ").append("book_number").append(" FROM ").append("bible_contents").append(" WHERE ").append("bible_version_id").append(" = ").append("? ").toString(), new String[] {
            String.valueOf(i)
        });
        int j = cursor.getCount();
        cursor.moveToFirst();
        int k = 0;
        if(j > 0)
            k = cursor.getInt(0);
        cursor.close();
        return k;
    }

    public static int getChapterCount(int i, int j)
    {
        Cursor cursor = EvvanoDatabaseHelper.getHelper().getReadableDatabase().rawQuery((new StringBuilder()).append("SELECT MAX(").append("chapter_number").append(") AS ").append("chapter_number").append(" FROM ").append("bible_contents").append(" WHERE ").append("book_number").append(" = ").append("? ").append("AND ").append("bible_version_id").append(" = ").append("? ").toString(), new String[] {
            String.valueOf(i), String.valueOf(j)
        });
        int k = cursor.getCount();
        cursor.moveToFirst();
        int l = 0;
        if(k > 0)
            l = cursor.getInt(0);
        cursor.close();
        return l;
    }

    public static int getVerseCount(int i, int j, int k)
    {
        Cursor cursor = EvvanoDatabaseHelper.getHelper().getReadableDatabase().rawQuery((new StringBuilder()).append("SELECT MAX(").append("verse_number").append(") AS ").append("verse_number").append(" FROM ").append("bible_contents").append(" WHERE ").append("book_number").append(" = ").append("? ").append("AND ").append("chapter_number").append(" = ").append("? ").append("AND ").append("bible_version_id").append(" = ").append("? ").toString(), new String[] {
            String.valueOf(i), String.valueOf(j), String.valueOf(k)
        });
        int l = cursor.getCount();
        cursor.moveToFirst();
        int i1 = 0;
        if(l > 0)
            i1 = cursor.getInt(0);
        cursor.close();
        return i1;
    }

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
