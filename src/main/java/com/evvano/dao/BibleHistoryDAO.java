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

    public static BibleData historyFromCursor(Cursor cursor)
    {
        return new BibleData(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getString(10), cursor.getInt(11), cursor.getString(12), cursor.getString(13), cursor.getString(14));
    }

    public static void deleteAll(int i)
    {
        EvvanoDatabaseHelper.getHelper().getWritableDatabase().delete("bible_data", "bible_data_type = ? AND bible_version_id = ?", new String[] {
            String.valueOf(1), String.valueOf(i)
        });
    }

    public static List<BibleData> findAll(int i)
    {
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String s = (new StringBuilder()).append("bible_data_type = ").append(String.valueOf(1)).append(" AND ").append("bible_version_id").append(" = ").append(String.valueOf(i)).toString();
        Cursor cursor = sqlitedatabase.query("bible_data", new String[] {
            "id", "bible_data_type", "content_type", "book_number", "short_name", "name", "alias_name", "bible_language_id", "chapter_number", "verse_number", 
            "content", "bible_version_id", "created", "book_chapter_verse", "bookmark_color"
        }, s, null, null, null, "id DESC");
        int j = cursor.getCount();
        cursor.moveToFirst();
        ArrayList<BibleData> arraylist = new ArrayList<BibleData>();
        if(j > 0)
        {
            int k = 0;
            do
            {
                if(k >= j)
                    break;
                arraylist.add(historyFromCursor(cursor));
                cursor.moveToNext();
                k++;
            } while(true);
        }
        cursor.close();
        return arraylist;
    }

    public static BibleData getLastBibleHistory(int i)
    {
        Object obj;
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String s = (new StringBuilder()).append("bible_data_type = ").append(String.valueOf(1)).append(" AND ").append("bible_version_id").append(" = ").append(String.valueOf(i)).toString();
        Cursor cursor1 = sqlitedatabase.query("bible_data", new String[] {
            "id", "bible_data_type", "content_type", "book_number", "short_name", "name", "alias_name", "bible_language_id", "chapter_number", "verse_number", 
            "content", "bible_version_id", "created", "book_chapter_verse", "bookmark_color"
        }, s, null, null, null, "id DESC", "1");
        int j = cursor1.getCount();
        cursor1.moveToFirst();
        if(j > 0)
        {
            obj = historyFromCursor(cursor1);
            cursor1.close();
        } else
        {
            cursor1.close();
            Cursor cursor2 = sqlitedatabase.query("bible_books", new String[] {
                "book_number", "short_name", "name", "alias_name", "bible_language_id", "bible_version_id"
            }, "bible_version_id = ? AND book_number = 1", new String[] {
                String.valueOf(i)
            }, null, null, null);
            int k = cursor2.getCount();
            cursor2.moveToFirst();
            if(k > 0)
            {
                String s1 = (new StringBuilder()).append(cursor2.getString(1)).append(" 1:1").toString();
                SettingData settingdata = Evvano.getSettings();
                obj = new BibleData(1, 1, 1, cursor2.getInt(0), cursor2.getString(1), cursor2.getString(2), cursor2.getString(3), settingdata.bible_language_id, 1, 1, "", settingdata.bible_version_id, "", s1, "");
            } else
            {
                SettingData settingdata1 = Evvano.getSettings();
                int l = settingdata1.bible_language_id;
                if(l == 1)
                    obj = new BibleData(1, 1, 1, 1, "Kej", "Kejadian", "Gen", l, 1, 1, "", settingdata1.bible_version_id, "", "Kej 1:1", "");
                else
                    obj = new BibleData(1, 1, 1, 1, "Gen", "Genesis", "Kej", l, 1, 1, "", settingdata1.bible_version_id, "", "Gen 1:1", "");
            }
            cursor2.close();
        }
        return ((BibleData) (obj));
    }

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
        int j = cursor.getCount();
        cursor.moveToFirst();
        ArrayList arraylist = new ArrayList();
        SettingData settingdata = Evvano.getSettings();
        // Trim the history: drop the oldest entries beyond the configured size
        if(j > settingdata.history_size)
        {
            int k = 0;
            do
            {
                if(k >= j)
                    break;
                if(k >= settingdata.history_size)
                    arraylist.add(historyFromCursor(cursor));
                cursor.moveToNext();
                k++;
            } while(true);
            if(arraylist.size() > 0)
            {
                for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); sqlitedatabase.delete("bible_data", "id = ?", new String[] {
    String.valueOf(((BibleData)iterator.next()).id)
}));
            }
        }
        cursor.close();
    }
}
