/*
 * Keeps the bible_data_detail rows that tie a verse position and bookmark color to a bookmark row
 * through bible_data_id. insert first removes any detail row for the same version, book, chapter
 * and verse, whichever bookmark owned it, and then adds the new one; the two delete methods are
 * called from BibleBookmarkDAO to drop the details of one bookmark or of a whole version.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.model.bible.BibleData;

public class BibleBookmarkDetailDAO {
	
	public static void insert(int bible_data_id, BibleData model) {
		
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();
		
		// existing delete
		db.delete(
				"bible_data_detail",
				"bible_version_id = ? AND book_number = ? AND chapter_number = ? AND verse_number = ? ",
				new String[] { String.valueOf(model.bible_version_id),
						String.valueOf(model.book_number),
						String.valueOf(model.chapter_number),
						String.valueOf(model.verse_number) });
		
		// insert
		ContentValues sql_param = new ContentValues();
		sql_param.put("bible_data_id", bible_data_id);
		sql_param.put("book_number", model.book_number);
		sql_param.put("chapter_number", model.chapter_number);
		sql_param.put("verse_number", model.verse_number);
		sql_param.put("bible_version_id", model.bible_version_id);
		sql_param.put("created", model.created);
		sql_param.put("bookmark_color", model.bookmark_color);
		
		db.insert("bible_data_detail", null, sql_param);
		
	}
	
	public static void deleteByBibleDataId(int bible_data_id) {
		
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();
		
		// Matches on the owning bookmark id only, so all its detail rows go regardless of version.
		db.delete("bible_data_detail", "bible_data_id = ?",
				new String[] { String.valueOf(bible_data_id) });
		
	}

	public static void deleteAll(int bible_version_id) {
		
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();
		
		db.delete("bible_data_detail", "bible_version_id = ?",
				new String[] { String.valueOf(bible_version_id) });
		
	}

}
