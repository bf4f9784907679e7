/*
 * Reads and writes the songs and song_types tables. Keyword search joins each song to its type and
 * builds a computed keyword text from the type name, short name and chapter. It matches the
 * lowercased search term against that text, the title and, optionally, the lyric. findAllByKeyword
 * returns a page of matches ordered by type and chapter, while findByKeyword returns one match.
 * The plain inserts and deletes open their own handle, but the bulk methods write through a handle
 * the caller passes in, so a caller can run many of them on one handle, for example inside its own
 * transaction.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.model.song.SongModel;
import com.evvano.model.song.SongType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BuilderHelper;
import unnamed.BuilderTail;
import unnamed.StringConcat;

public class SongDAO {
	public static SongModel fromCursor(Cursor c) {
		// Positions 0 to 7 are id, song_type_id, title, chapter, lyric, reference, midi_url and
		// song_language_id, the order of the explicit column lists in findById and
		// findBySongTypeIdAndChapter.
		return new SongModel(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3), c.getString(4), c.getString(5), c.getString(6), c.getInt(7));
	}
	
	public static void deleteAllBySongTypeId(int song_type_id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		db.delete("songs",
				"song_type_id=" + song_type_id,
				null);
	}
	
	public static void delete(int id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		db.delete("songs", "id=" + id, null);
	}
	
	public static List<SongModel> findAllByKeyword(int song_type_id, String keyword, boolean is_lyric, int page, int page_size) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();
		
		// like_keyword matches the lowercased term anywhere. SQLite's LIKE ignores ASCII case by
		// default, so the title and lyric tests also ignore case for ASCII letters.
		String like_keyword = "%" + keyword.toLowerCase(Locale.getDefault()) + "%";
		// the keyword column ends with a space, so this matches whole words
		String like_word = StringConcat.concat("%", keyword.toLowerCase(Locale.getDefault()), " %");
		
		String query = "";
		String concat_query = "";
		String[] arrayOfString;
		
		// The argument array must hold one value per ? in concat_query: three when lyrics are
		// searched and two otherwise, with like_word always bound to the keyword test.
		if(is_lyric) {
			arrayOfString = new String[] {
					like_word,
					like_keyword,
					like_keyword
	        };
			concat_query = " (lower(keyword) LIKE ? OR title LIKE ? OR lyric LIKE ?) ";
		}
		else {
			arrayOfString = new String[] {
					like_word,
					like_keyword
	        };
			concat_query = " (lower(keyword) LIKE ? OR title LIKE ?) ";
		}
		
		// The computed keyword lists several spellings of the song's label, each followed by a
		// space. For type "Type", short "T" and chapter 12 it is "Type 12 T 12 Type12 T12 ", so a
		// search for "t12" matches through "t12 " but "t1" does not. When song_type_id is above 0,
		// the type filter is placed after the bracketed OR group, and the ORDER BY clause is
		// passed last.
		query = BuilderTail.appendAndBuild(BuilderHelper.start("SELECT t1.*, t2.song_type||' '||t1.chapter||' '||t2.short_song_type||' '||t1.chapter||' '||t2.song_type||t1.chapter||' '||t2.short_song_type||t1.chapter||' ' AS keyword "
		        + " FROM songs AS t1 INNER JOIN song_types AS t2 ON t1.song_type_id = t2.id "
		        + " WHERE ",
		        song_type_id > 0 ? concat_query + " AND song_type_id = " + song_type_id : concat_query),
		        " ORDER BY t1.song_type_id, t1.chapter ");

		// With no positive page_size there is no limit. A positive size with page 2 and size 20
		// gives LIMIT 20,20, and page 0 or below gives only the first page_size rows.
		if(page_size > 0)
            if(page > 0)
                query += " LIMIT " + ((page - 1) * page_size) + "," + page_size;
            else
                query += " LIMIT " + page_size;
		
		Cursor c = db.rawQuery(query, arrayOfString);
		
		int count = c.getCount();
		c.moveToFirst();

		List<SongModel> objects = new ArrayList<SongModel>();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				objects.add(fromCursor(c));
				c.moveToNext();
			}
		}
		c.close();

		return objects;
	}
	 
	public static SongModel findById(int id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		String[] columns = {
                "id",
                "song_type_id",
                "title",
                "chapter",
                "lyric",
                "reference",
                "midi_url",
                "song_language_id"
        };

		// The "1" limit caps the result at one row; when nothing is found the method returns null.
		Cursor c = db.query("songs", columns, "id = ?",
				new String[] { String.valueOf(id) }, null,
				null, null, "1");
		int count = c.getCount();
		c.moveToFirst();

		SongModel object = null;
		if (count > 0) {
			object = fromCursor(c);
		}
		c.close();

		return object;
	}
	
	public static SongModel findByKeyword(int song_type_id, String keyword, boolean is_lyric) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();
		
		String like_keyword = "%" + keyword.toLowerCase(Locale.getDefault()) + "%";
		// the keyword column ends with a space, so this matches whole words
		String like_word = StringConcat.concat("%", keyword.toLowerCase(Locale.getDefault()), " %");
		
		String query = "";
		String concat_query = "";
		String[] arrayOfString;
		
		if(is_lyric) {
			arrayOfString = new String[] {
					like_word,
					like_keyword,
					like_keyword
	        };
			concat_query = " (lower(keyword) LIKE ? OR title LIKE ? OR lyric LIKE ?) ";
		}
		else {
			arrayOfString = new String[] {
					like_word,
					like_keyword
	        };
			concat_query = " (lower(keyword) LIKE ? OR title LIKE ?) ";
		}
		
		// Uses the same filter as findAllByKeyword but with LIMIT 1 and no ordering, so SQLite
		// decides which match comes back when several qualify; returns null if none match.
		query = BuilderTail.appendAndBuild(BuilderHelper.start("SELECT t1.*, t2.song_type||' '||t1.chapter||' '||t2.short_song_type||' '||t1.chapter||' '||t2.song_type||t1.chapter||' '||t2.short_song_type||t1.chapter||' ' AS keyword "
                + " FROM songs AS t1 INNER JOIN song_types AS t2 ON t1.song_type_id = t2.id "
                + " WHERE ",
                song_type_id > 0 ? concat_query + " AND song_type_id = " + song_type_id : concat_query),
                " LIMIT 1 ");
		
		Cursor c = db.rawQuery(query, arrayOfString);
		
		int count = c.getCount();
		c.moveToFirst();

		SongModel object = null;
		if (count > 0) {
			object = fromCursor(c);
		}
		c.close();

		return object;
	}
	
	public static SongModel findBySongTypeIdAndChapter(int song_type_id, int chapter) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		String[] columns = {
                "id",
                "song_type_id",
                "title",
                "chapter",
                "lyric",
                "reference",
                "midi_url",
                "song_language_id"
        };

		String query = "";
		String[] selectionArgs;
		// A song_type_id of 0 looks up the chapter in any type; with no ordering and a limit of 1,
		// the first row SQLite returns wins.
		if(song_type_id == 0) {
            query = "chapter = ?";
            selectionArgs = new String[] {  String.valueOf(chapter) };
        }
        else {
            query = "song_type_id = ? AND chapter = ?";
            selectionArgs = new String[] {  String.valueOf(song_type_id), String.valueOf(chapter) };
        }

		Cursor c = db.query("songs", columns, query,
		        selectionArgs, null,
				null, null, "1");
		int count = c.getCount();
		c.moveToFirst();

		SongModel object = null;
		if (count > 0) {
			object = fromCursor(c);
		}
		c.close();

		return object;
	}
	
	public static void insert(SongModel object) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put("id", object.id);
		values.put("song_type_id", object.song_type_id);
		values.put("title", object.title);
		values.put("chapter", object.chapter);
		values.put("lyric", object.lyric);
		values.put("reference", object.reference);
		values.put("midi_url", object.midi_url);
		values.put("song_language_id", object.song_language_id);
		
		db.insert("songs", null, values);
	}
	
/**
 * Same column mapping as insert, but it writes through the caller's handle instead of opening one.
 */
public static void insertBulk(SQLiteDatabase db, SongModel object) {
		
		ContentValues values = new ContentValues();
		
		values.put("id", object.id);
		values.put("song_type_id", object.song_type_id);
		values.put("title", object.title);
		values.put("chapter", object.chapter);
		values.put("lyric", object.lyric);
		values.put("reference", object.reference);
		values.put("midi_url", object.midi_url);
		values.put("song_language_id", object.song_language_id);
		
		db.insert("songs", null, values);
	}

	/**
	 * Writes a song type row through the caller's handle, using the same columns as
	 * SongTypeDAO.insert.
	 */
	public static void insertBulkSongType(SQLiteDatabase db, SongType object) {

		ContentValues values = new ContentValues();

		values.put("id", object.id);
		values.put("song_type", object.song_type);
		values.put("short_song_type", object.short_song_type);
		values.put("song_language_id", object.song_language_id);

		db.insert("song_types", null, values);
	}
	
	/**
	 * Removes every song of one language through the caller's handle; together with
	 * deleteAllSongTypeBySongLanguageId it clears a language's songs and types.
	 */
	public static void deleteAllBySongLanguageId(SQLiteDatabase db, int song_language_id) {
		db.delete("songs",
				"song_language_id=" + song_language_id,
				null);
	}

	public static void deleteAllSongTypeBySongLanguageId(SQLiteDatabase db, int song_language_id) {
		db.delete("song_types",
				"song_language_id=" + song_language_id,
				null);
	}
}
