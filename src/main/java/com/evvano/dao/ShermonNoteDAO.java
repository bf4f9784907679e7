/*
 * Maps rows of the shermon_note table to ShermonNoteModel objects and back, and each method opens
 * its own database handle from EvvanoDatabaseHelper. The readers select the same fourteen columns
 * in a fixed order that fromCursor depends on. They sort newest first by created and page with
 * SQLite's "offset,count" limit. The writers copy every model field except the local id. insert
 * first clears rows that share the note's local or server id, so saving a note again replaces it
 * instead of adding a copy.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.model.shermon.ShermonNoteModel;
import com.evvano.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShermonNoteDAO {
	/**
	 * Reads by position, so the cursor's columns must come in the order the find methods request
	 * them: server id, user id, username, name, picture, title, reference, content, type, created,
	 * the two counts, the sync flag and the local id.
	 */
	public static ShermonNoteModel fromCursor(Cursor c) {
		ShermonNoteModel object = new ShermonNoteModel();
		
		object.shermon_note_id = c.getInt(0);
		object.user_id = c.getInt(1);
		object.username = c.getString(2);
		object.name = c.getString(3);
		object.picture_url = c.getString(4);
		object.title = c.getString(5);
		object.reference_list = c.getString(6);
		// A null or empty reference gives an empty array instead of one blank entry; otherwise
		// each line of the stored text becomes one reference.
		if(object.reference_list == null
		        || object.reference_list.equals("")) {
		    object.references = new String[]{};
		}
		else {
		    object.references = StringUtils.split(object.reference_list, "\n");
		}
		object.content = c.getString(7);
		object.content_type = c.getInt(8);
		object.created = c.getString(9);
		object.count_like = c.getInt(10);
		object.count_comment = c.getInt(11);
		// The sync flag is stored as an integer, and only 1 reads as true; any other value reads
		// as false.
		object.is_sync = c.getInt(12) == 1 ? true : false;
		object.shermon_note_local_id = c.getInt(13);
		
		return object;
	}
	
	public static void delete(int shermon_note_local_id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		db.delete("shermon_note",
				"shermon_note_local_id = ?",
				new String[] { String.valueOf(shermon_note_local_id) });
	}
	
	public static List<ShermonNoteModel> findAllByContentType(int content_type, int page, int page_size) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		String[] columns = {
				"shermon_note_id",
				"user_id",
				"username",
				"name",
				"picture_url",
				"title",
				"reference",
				"content",
				"content_type",
				"created",
				"count_like",
				"count_comment",
				"is_sync",
				"shermon_note_local_id"
        };

		// Pages start at 1: page 1 with size 20 gives offset 0, and page 3 gives offset 40.
		int offset = (page - 1) * page_size;
		
		Cursor c = db.query("shermon_note", columns, "content_type = ?",
				new String[] { String.valueOf(content_type)  }, null,
				null, "created DESC", offset + "," + page_size);
		
		// The count is read first so the loop visits exactly that many rows; with zero rows the
		// list comes back empty and the cursor is still closed.
		int count = c.getCount();
		c.moveToFirst();

		List<ShermonNoteModel> objects = new ArrayList<ShermonNoteModel>();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				objects.add(fromCursor(c));
				c.moveToNext();
			}
		}
		c.close();

		return objects;
	}
	
	public static List<ShermonNoteModel> findAllByUserIdAndContentType(int user_id, int content_type, int page, int page_size) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		String[] columns = {
				"shermon_note_id",
				"user_id",
				"username",
				"name",
				"picture_url",
				"title",
				"reference",
				"content",
				"content_type",
				"created",
				"count_like",
				"count_comment",
				"is_sync",
				"shermon_note_local_id"
        };

		int offset = (page - 1) * page_size;
		
		String query = "";
		String[] selectionArgs;
		// A content_type of 0 drops the type filter and returns the user's notes of every type.
		if(content_type == 0) {
            query = "user_id = ?";
            selectionArgs = new String[] {  String.valueOf(user_id) };
        }
        else {
            query = "user_id = ? AND content_type = ?";
            selectionArgs = new String[] {  String.valueOf(user_id), String.valueOf(content_type) };
        }
		
		Cursor c = db.query("shermon_note",
		        columns,
		        query,
		        selectionArgs, null,
				null, "created DESC", offset + "," + page_size);
		
		int count = c.getCount();
		c.moveToFirst();

		List<ShermonNoteModel> objects = new ArrayList<ShermonNoteModel>();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				objects.add(fromCursor(c));
				c.moveToNext();
			}
		}
		c.close();

		return objects;
	}
	
	public static void insert(ShermonNoteModel object) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put("shermon_note_id", object.shermon_note_id);
		values.put("user_id", object.user_id);
		values.put("username", object.username);
		values.put("name", object.name);
		values.put("picture_url", object.picture_url);
		values.put("title", object.title);
		values.put("content", object.content);
		values.put("content_type", object.content_type);
		values.put("reference", object.reference_list);
		values.put("created", object.created);
		values.put("count_like", object.count_like);
		values.put("count_comment", object.count_comment);
		values.put("is_sync", object.is_sync ? 1 : 0);
		
		// Removing any row with the same local id, then any with the same server id, keeps one row
		// per note. Ids of 0 or below count as unset and skip their delete.
		if(object.shermon_note_local_id > 0) {
			db.delete("shermon_note", "shermon_note_local_id = ?", new String[] { String.valueOf(object.shermon_note_local_id) });
		}
		
		if(object.shermon_note_id > 0) {
			db.delete("shermon_note", "shermon_note_id = ?", new String[] { String.valueOf(object.shermon_note_id) });
		}
		
		// The local id column isn't in values, so the database fills it; the row ID that insert
		// returns, or -1 if the insert fails, is written back into the model.
		object.shermon_note_local_id = (int)db.insert("shermon_note", null, values);
	}
	
	public static void update(int shermon_note_local_id, ShermonNoteModel object) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put("user_id", object.user_id);
		values.put("shermon_note_id", object.shermon_note_id);
		values.put("username", object.username);
		values.put("name", object.name);
		values.put("picture_url", object.picture_url);
		values.put("title", object.title);
		values.put("content", object.content);
		values.put("content_type", object.content_type);
		values.put("reference", object.reference_list);
		values.put("created", object.created);
		values.put("count_like", object.count_like);
		values.put("count_comment", object.count_comment);
		values.put("is_sync", object.is_sync ? 1 : 0);
		
		db.update("shermon_note", values, "shermon_note_local_id = ?", new String[] { String.valueOf(object.shermon_note_local_id) });
	}
	
	public static void updateSync(int shermon_note_local_id, boolean is_sync) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		// Only the sync flag is written; all other columns keep their values.
		values.put("is_sync", is_sync ? 1 : 0);
		
		db.update("shermon_note", values, "shermon_note_id = ?", new String[] { String.valueOf(shermon_note_local_id) });
	}
}
