/*
 * Maintains the daily_devotional SQLite table, a per-language store of devotional entries keyed by
 * daily_devotional_id and ordered by publish_date. New entries come in through insert, which
 * replaces any row with the same id; update rewrites an existing row in place. findAllByLanguageId
 * reads entries back one page at a time, newest first. deleteOldData trims a language down to the
 * newest entries allowed by the devotional_size setting, and deleteAllByBibleLanguageId clears
 * that language completely.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.model.daily_devotional.DailyDevotional;

import java.util.ArrayList;
import java.util.List;

public class DailyDevotionalDAO {
    public static void deleteAllByBibleLanguageId(int bibleLanguageId) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        db.delete(
                "daily_devotional", "bible_language_id = ?", new String[]{String.valueOf(bibleLanguageId)});
    }

    public static void deleteOldData(int bibleLanguageId) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        String[] columns = new String[] {"publish_date"};
        String table = "daily_devotional";
        String where = "bible_language_id=" + bibleLanguageId;
        String orderby = "publish_date DESC";
        SettingData settings = Evvano.getSettings();
        // The setting caps how many of the newest dates are fetched. With a size of 30, the query
        // returns the 30 most recent publish dates for the language.
        String limit = String.valueOf(settings.devotional_size);
        Cursor cursor = db.query(
                table, columns, where, null, null, null, orderby, limit);
        int count = cursor.getCount();
        // The last row of the descending list is the oldest date still kept. Only rows strictly
        // older than it are deleted, so rows that share the cutoff date all survive. When a
        // language has fewer rows than the size, the cutoff is its oldest row and nothing is
        // removed.
        cursor.moveToLast();
        if (count > 0) {
            String oldPublishDate = cursor.getString(0);
            db.delete(
                    "daily_devotional",
                    "bible_language_id = ? AND publish_date < ?",
                    new String[]{String.valueOf(bibleLanguageId), oldPublishDate});
        }
        cursor.close();
    }

    public static List<DailyDevotional> findAllByLanguageId(int bibleLanguageId, int page, int size) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();

        // This column order must match the positional getters in the loop below. Inserting a
        // column here shifts every index after it.
        String[] columns = new String[] {
                "daily_devotional_id", "bible_language_id", "title", "content", "poem", "thought", "link", "nats", "bible_nats", "bible_read", "bible_year",
                "source", "author", "publish_date", "created", "count_like", "count_comment", "is_like"};
        String table = "daily_devotional";
        String where = "bible_language_id=" + bibleLanguageId;
        String orderby = "publish_date DESC";
        // Pages start at 1. Page 2 with size 10 gives offset 10 and the limit clause "10,10",
        // which returns rows 11 to 20.
        int offset = (page - 1) * size;
        String limit = offset + "," + size;
        Cursor cursor = db.query(
                table, columns, where, null, null, null, orderby, limit);
        int count = cursor.getCount();
        cursor.moveToFirst();
        // An empty page returns an empty list, never null.
        List<DailyDevotional> devotionals = new ArrayList<DailyDevotional>();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                DailyDevotional item = new DailyDevotional();
                item.daily_devotional_id = cursor.getInt(0);
                item.bible_language_id = cursor.getInt(1);
                item.title = cursor.getString(2);
                item.content = cursor.getString(3);
                item.poem = cursor.getString(4);
                item.thought = cursor.getString(5);
                item.link = cursor.getString(6);
                item.nats = cursor.getString(7);
                item.bible_nats = cursor.getString(8);
                item.bible_read = cursor.getString(9);
                item.bible_year = cursor.getString(10);
                item.source = cursor.getString(11);
                item.author = cursor.getString(12);
                item.publish_date = cursor.getString(13);
                item.created = cursor.getString(14);
                item.count_like = cursor.getInt(15);
                item.count_comment = cursor.getInt(16);
                item.is_like = cursor.getInt(17);
                devotionals.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return devotionals;
    }

    /**
     * Acts as an upsert: removing any row with the same id before inserting leaves exactly one row
     * for that id after repeated calls. The delete and the insert run as two separate statements.
     */
    public static void insert(DailyDevotional item) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("daily_devotional_id", item.daily_devotional_id);
        values.put("bible_language_id", item.bible_language_id);
        values.put("title", item.title);
        values.put("content", item.content);
        values.put("poem", item.poem);
        values.put("thought", item.thought);
        values.put("link", item.link);
        values.put("nats", item.nats);
        values.put("bible_nats", item.bible_nats);
        values.put("bible_read", item.bible_read);
        values.put("bible_year", item.bible_year);
        values.put("source", item.source);
        values.put("author", item.author);
        values.put("publish_date", item.publish_date);
        values.put("created", item.created);
        values.put("count_like", item.count_like);
        values.put("count_comment", item.count_comment);
        values.put("is_like", item.is_like);

        // Delete old data by id
        db.delete(
                "daily_devotional",
                "daily_devotional_id = ?",
                new String[]{String.valueOf(item.daily_devotional_id)});

        // Insert new data
        db.insert(
                "daily_devotional",
                null,
                values
        );
    }

    /**
     * Every column except the id is written, and the id is used only to select the row. If no row
     * has that id, nothing is stored, unlike insert.
     */
    public static void update(DailyDevotional item) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("bible_language_id", item.bible_language_id);
        values.put("title", item.title);
        values.put("content", item.content);
        values.put("poem", item.poem);
        values.put("thought", item.thought);
        values.put("link", item.link);
        values.put("nats", item.nats);
        values.put("bible_nats", item.bible_nats);
        values.put("bible_read", item.bible_read);
        values.put("bible_year", item.bible_year);
        values.put("source", item.source);
        values.put("author", item.author);
        values.put("publish_date", item.publish_date);
        values.put("created", item.created);
        values.put("count_like", item.count_like);
        values.put("count_comment", item.count_comment);
        values.put("is_like", item.is_like);

        // Update data
        db.update(
                "daily_devotional",
                values,
                "daily_devotional_id = ?",
                new String[]{String.valueOf(item.daily_devotional_id)}
        );
    }
}
