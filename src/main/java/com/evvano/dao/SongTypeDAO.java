/*
 * Reads and writes rows of the song_types table, each holding an id, a full and a short type name,
 * and a language id. Each method opens its own handle from EvvanoDatabaseHelper. The two finders
 * build SongType objects from the four columns in the order they request them.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.model.song.SongType;

import java.util.ArrayList;
import java.util.List;

public class SongTypeDAO {
	/**
	 * Deletes every type for the given language, not a single row.
	 */
	public static void deleteAll(int song_language_id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		db.delete("song_types",
				"song_language_id=" + song_language_id,
				null);
	}
	
	public static List<SongType> findAllByLanguageId(int song_language_id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();

		String[] columns = {
                "id",
                "song_type",
                "short_song_type",
                "song_language_id"
        };

		// No ORDER BY is given, so the list follows whatever order SQLite returns; an unknown
		// language yields an empty list.
		Cursor c = db.query("song_types", columns, "song_language_id = ?", new String[] { String.valueOf(song_language_id) }, null, null, null);
		int count = c.getCount();
		c.moveToFirst();

		List<SongType> objects = new ArrayList<SongType>();

		if(count > 0) {
			for (int i = 0; i < count; i++) {
				objects.add(new SongType(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3)));
				c.moveToNext();
			}
		}
		c.close();

		return objects;
	}

	public static SongType findById(int song_type_id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();

		String[] columns = {
                "id",
                "song_type",
                "short_song_type",
                "song_language_id"
        };

		// Returns null when no type has this id; if several rows matched, only the first would be
		// used.
		Cursor c = db.query("song_types", columns, "id = ?", new String[] { String.valueOf(song_type_id) }, null, null, null);
		int count = c.getCount();
		c.moveToFirst();

		SongType object = null;

		if(count > 0) {
			object = new SongType(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3));
		}
		c.close();

		return object;
	}
	
	public static void insert(SongType object) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put("id", object.id);
		values.put("song_type", object.song_type);
		values.put("short_song_type", object.short_song_type);
		values.put("song_language_id", object.song_language_id);
		
		db.insert("song_types", null, values);
	}
}
