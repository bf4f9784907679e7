/*
 * Reads and writes the bible_languages table, mapping its three columns to BibleLanguage objects
 * by position: id, code, then language.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.evvano.model.bible.BibleLanguage;

import java.util.ArrayList;
import java.util.List;

public class BibleLanguageDAO
{

    public BibleLanguageDAO()
    {
    }

    /**
     * The empty selection string applies no filter, so every language row is returned in the
     * database's order.
     */
    public static List<BibleLanguage> findAll()
    {
        Cursor cursor = EvvanoDatabaseHelper.getHelper().getReadableDatabase().query("bible_languages", new String[] {
            "bible_language_id", "bible_language_code", "bible_language"
        }, "", null, null, null, null);
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        ArrayList<BibleLanguage> arraylist = new ArrayList<BibleLanguage>();
        if(rowCount > 0)
        {
            for(int row = 0; row < rowCount; row++)
            {
                arraylist.add(new BibleLanguage(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
                cursor.moveToNext();
            }

        }
        cursor.close();
        return arraylist;
    }

    /**
     * Returns the language with the given id, or null when no row matches.
     */
    public static BibleLanguage getBibleLanguageById(int bibleLanguageId)
    {
        BibleLanguage biblelanguage;
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String selection = (new StringBuilder()).append("bible_language_id").append("=").append(bibleLanguageId).toString();
        Cursor cursor = sqlitedatabase.query("bible_languages", new String[] {
            "bible_language_id", "bible_language_code", "bible_language"
        }, selection, null, null, null, null, "1");
        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        biblelanguage = null;
        if(rowCount > 0)
            biblelanguage = new BibleLanguage(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
        cursor.close();
        return biblelanguage;
    }

    /**
     * Replaces any row with the same bible_language_id. The delete runs before the insert, so
     * calling this twice for one id leaves a single row.
     */
    public static void insert(BibleLanguage biblelanguage)
    {
        android.database.sqlite.SQLiteDatabase sqlitedatabase = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("bible_language_id", Integer.valueOf(biblelanguage.bible_language_id));
        contentvalues.put("bible_language_code", biblelanguage.bible_language_code);
        contentvalues.put("bible_language", biblelanguage.bible_language);
        sqlitedatabase.delete("bible_languages", (new StringBuilder()).append("bible_language_id=").append(biblelanguage.bible_language_id).toString(), null);
        sqlitedatabase.insert("bible_languages", null, contentvalues);
    }
}
