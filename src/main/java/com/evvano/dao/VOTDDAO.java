/*
 * Stores verse-of-the-day entries in the votd table, with one row per verse, tagged by bible
 * language and dated by publish_date. The readers sort newest first by publish_date, either paging
 * through a language's history or taking its latest entry. deleteOldData trims a language down to
 * its newest entries, with the count taken from the devotional_size setting.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.model.VotdModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.SqlUtils;

public class VOTDDAO {
	public static void deleteOldData(int bible_language_id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		String query = SqlUtils.concat("bible_language_id=", bible_language_id);
		
		SettingData settings = Evvano.getSettings();
		
		// Selects the publish dates of the newest devotional_size entries; the last of them is the
		// oldest entry to keep.
		Cursor c = db.query("votd",
                new String[] {
				"publish_date"
        }, query, null, null, null,
				"publish_date DESC", String.valueOf(settings.devotional_size));

		int count = c.getCount();
		c.moveToLast();

		String publish_date = "";
        // With devotional_size 30 and 45 rows, the 30th newest date becomes the cutoff and earlier
        // rows are deleted; rows sharing that date stay because the test is strict. With 30 rows
        // or fewer the cutoff is the oldest row, so nothing is deleted, and with no rows the
        // delete is skipped.
        if(count > 0) {
            publish_date = c.getString(0);
            
            db.delete("votd", "bible_language_id = ? AND publish_date < ?",
                    new String[] { String.valueOf(bible_language_id), publish_date });
        }
        
		c.close();
	}

	public static List<VotdModel> findAllByBibleLanguageId(int bible_language_id, int page, int page_size) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		
		String[] columns = {
                "verse",
                "content",
                "publish_date",
                "bible_language_id"
        };
		
		// Pages start at 1: page 2 with size 10 reads rows 10 to 19 in newest-first order.
		Cursor c = db.query("votd", columns, "bible_language_id=?", new String[] { String.valueOf(bible_language_id) }, null, null, "publish_date DESC", ((page-1) * page_size) + "," + page_size);

		int count = c.getCount();
		c.moveToFirst();

		List<VotdModel> objects = new ArrayList<VotdModel>();
		
		if(count > 0) {
			for (int i = 0; i < count; i++) {
				objects.add(new VotdModel(c.getString(0),
				        c.getString(1),
				        c.getString(2),
				        c.getInt(3)));
				c.moveToNext();
			}
		}
		c.close();

		return objects;
	}
	
	public static VotdModel findByBibleLanguageId(int bible_language_id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		String[] columns = {
                "verse",
                "content",
                "publish_date",
                "bible_language_id"
        };
		
		// Returns the newest entry for the language, or null when it has none.
		Cursor c = db.query("votd", columns, "bible_language_id=?", new String[] { String.valueOf(bible_language_id) }, null, null, "publish_date DESC", "1");

		int count = c.getCount();
		c.moveToFirst();

		VotdModel object = null;
		
		if(count > 0) {
		    object =new VotdModel(c.getString(0),
                    c.getString(1),
                    c.getString(2),
                    c.getInt(3));
		}
		c.close();

		return object;
	}
	
	public static void insert(VotdModel object) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		values.put("verse", object.verse);
		values.put("content", object.content);
		values.put("publish_date", object.publish_date);
		values.put("bible_language_id", object.bible_language_id);
		
		// Any row with the same verse is removed first, whatever its language, so saving a verse
		// again replaces it.
		db.delete("votd", "verse=?", new String[]{
		    object.verse
		});
		
		db.insert("votd", null, values);
		
	}
}
