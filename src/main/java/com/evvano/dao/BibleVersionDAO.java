/*
 * Reads and writes rows of the bible_versions SQLite table, turning each row into a BibleVersion
 * through fromCursor, which relies on the seven-column order that every query here requests.
 * Single-row lookups return null when nothing matches. findAll returns null for an empty table and
 * also for a RuntimeException, not an empty list. save, updateActive and updateDownloaded each
 * call getBibleVersionById first to learn whether the row exists. For an unknown id, save inserts
 * a new row and the two update methods change nothing.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.model.bible.BibleVersion;

import java.util.ArrayList;
import java.util.List;

public class BibleVersionDAO {
    /**
     * Columns are read by position, so the cursor must hold id, name, description, language id,
     * downloaded flag, active flag and URL in that order. Flags are stored as integers and only 1
     * reads as true, so a stored 2 would read as false.
     */
    public static BibleVersion fromCursor(Cursor cursor) {
        BibleVersion item = new BibleVersion(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getInt(3)
        );
        item.is_downloaded = cursor.getInt(4) == 1;
        item.is_active = cursor.getInt(5) == 1;
        item.download_url = cursor.getString(6);

        return item;
    }

    public static List<BibleVersion> findAll() {
        List<BibleVersion> bibleVersion = null;

        try {
            SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
            String[] columns = new String[] {
                    "bible_version_id", "bible_version", "description", "bible_language_id", "is_downloaded", "is_active", "download_url"
            };
            String table = "bible_versions";
            String where = "";
            String[] wherearg = null;
            String groupby = null;
            String having = null;
            // Active versions come first, then downloaded ones. An inactive but downloaded row
            // therefore sorts after any active row.
            String orderby = "is_active DESC, is_downloaded DESC";
            Cursor cursor = db.query(
                    table, columns, where, wherearg, groupby, having, orderby);
            int count = cursor.getCount();
            // moveToFirst must run before the first read, and the loop advances once per pass, so
            // the number of rows read equals getCount.
            cursor.moveToFirst();
            if (count > 0) {
                bibleVersion = new ArrayList<BibleVersion>();
                for (int i = 0; i < count; i++) {
                    BibleVersion item = BibleVersionDAO.fromCursor(cursor);
                    bibleVersion.add(item);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        catch (RuntimeException e) {
            // A failure while opening or querying gives the same null as an empty table, so
            // callers cannot tell the two cases apart.
            bibleVersion = null;
        }

        return bibleVersion;
    }

    public static BibleVersion getBibleVersionById(int bibleVersionId) {
        BibleVersion bible = null;

        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String[] columns = new String[]{
                "bible_version_id", "bible_version", "description", "bible_language_id", "is_downloaded", "is_active", "download_url"
        };
        String table = "bible_versions";
        // The id is an int, so the concatenated filter is a numeric comparison, and limit 1
        // returns at most one row.
        String where = "bible_version_id=" + bibleVersionId;
        String limit = "1";
        Cursor cursor = db.query(
                table, columns, where, null, null, null, null, limit);
        int count = cursor.getCount();
        cursor.moveToFirst();
        if (count > 0) {
            bible = BibleVersionDAO.fromCursor(cursor);
        }
        cursor.close();

        return bible;
    }

    public static BibleVersion getBibleVersionByIdAndIsDownloaded(int bibleVersionId, boolean isDownloaded) {
        BibleVersion bible = null;

        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        String[] columns = new String[]{
                "bible_version_id", "bible_version", "description", "bible_language_id", "is_downloaded", "is_active", "download_url"
        };
        String table = "bible_versions";
        String where = "bible_version_id=? AND is_downloaded = ?";
        // The boolean becomes "1" or "0" to match the integer flags written by save and
        // updateDownloaded.
        String[] whereargs = new String[]{String.valueOf(bibleVersionId), isDownloaded ? "1" : "0"};
        String limit = "1";
        Cursor cursor = db.query(
                table, columns, where, whereargs, null, null, null, limit);
        int count = cursor.getCount();
        cursor.moveToFirst();
        if (count > 0) {
            bible = BibleVersionDAO.fromCursor(cursor);
        }
        cursor.close();

        return bible;
    }

    public static void save(BibleVersion bibleVersion) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        ContentValues values = new ContentValues();
        // An existing row keeps its stored is_downloaded and is_active values, and only a new row
        // takes those flags from the object. Changing them for an existing row has to go through
        // updateDownloaded and updateActive.
        BibleVersion oldItem = BibleVersionDAO.getBibleVersionById(bibleVersion.bible_version_id);
        if (oldItem != null) {
            values.put("bible_version", bibleVersion.bible_version);
            values.put("description", bibleVersion.description);
            values.put("bible_language_id", bibleVersion.bible_language_id);
            values.put("download_url", bibleVersion.download_url);
            db.update(
                    "bible_versions",
                    values,
                    "bible_version_id = ?",
                    new String[]{String.valueOf(bibleVersion.bible_version_id)}
            );
        } else {
            values.put("bible_version_id", bibleVersion.bible_version_id);
            values.put("bible_version", bibleVersion.bible_version);
            values.put("description", bibleVersion.description);
            values.put("bible_language_id", bibleVersion.bible_language_id);
            values.put("download_url", bibleVersion.download_url);
            values.put("is_downloaded", bibleVersion.is_downloaded ? 1 : 0);
            values.put("is_active", bibleVersion.is_active ? 1 : 0);
            db.insert(
                    "bible_versions",
                    null,
                    values
            );
        }

    }

    public static void updateActive(int bibleVersionId, boolean isActive) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        // An unknown id skips both updates, so no row changes.
        BibleVersion oldItem = BibleVersionDAO.getBibleVersionById(bibleVersionId);
        if (oldItem != null) {
            ContentValues values = new ContentValues();
            values.put("is_active", isActive ? 1 : 0);
            db.update(
                    "bible_versions",
                    values,
                    "bible_version_id = ?",
                    new String[]{String.valueOf(bibleVersionId)}
            );

            // Every other row gets the opposite flag. Activating id 3 sets it to 1 and all other
            // rows to 0, which leaves a single active version. Deactivating id 3 sets it to 0 and
            // every other row to 1.
            ContentValues other_values = new ContentValues();
            other_values.put("is_active", isActive ? 0 : 1);
            db.update(
                    "bible_versions",
                    other_values,
                    "bible_version_id <> ?",
                    new String[]{String.valueOf(bibleVersionId)}
            );
        }

    }

    public static void updateDownloaded(int bibleVersionId, boolean isDownlaoded) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        // Only an existing row changes; an unknown id is neither inserted nor reported.
        BibleVersion oldItem = BibleVersionDAO.getBibleVersionById(bibleVersionId);
        if (oldItem != null) {
            ContentValues values = new ContentValues();
            values.put("is_downloaded", isDownlaoded ? 1 : 0);
            db.update(
                    "bible_versions",
                    values,
                    "bible_version_id = ?",
                    new String[]{String.valueOf(bibleVersionId)}
            );
        }

    }
}
