/*
 * Stores received push notifications in the notifications SQLite table and answers list and count
 * queries about them. findCountExist and updateRead identify a notification by title, message,
 * message_id and username together, while delete matches on title, message and timestamp. insert
 * stamps each row with the current time and marks it unread. The reads then filter on that
 * timestamp: 90 days for the list and 7 days for the counts.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.model.PushDataResponseModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationDAO {
    public static void delete(String title, String message, long timestamp) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        db.delete(
                "notifications", "title = ? AND message = ? AND timestamp = ?",
                new String[]{title, message, String.valueOf(timestamp)});
    }

    public static void deleteAll() {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        db.delete(
                "notifications", null, null);
    }

    public static List<PushDataResponseModel> findAll3MonthAbove() {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();

        // This column order must match the positional getters in the loop below.
        String[] columns = new String[] {"title", "message", "message_id", "username", "status_read", "timestamp", "content"};
        String table = "notifications";
        // Ninety days is 7,776,000,000 ms, which is beyond int range, so the L suffix keeps the
        // product a long.
        long timestamp = System.currentTimeMillis() - (86400000L * 90);
        String where = "timestamp > ?";
        String[] wherearg = new String[] {String.valueOf(timestamp)};
        String orderby = "timestamp DESC";
        Cursor cursor = db.query(
                table, columns, where, wherearg, null, null, orderby);
        int count = cursor.getCount();
        cursor.moveToFirst();
        // With no matching rows the result is an empty list, not null.
        List<PushDataResponseModel> notifications = new ArrayList<PushDataResponseModel>();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                PushDataResponseModel item = new PushDataResponseModel();
                item.title = cursor.getString(0);
                item.message = cursor.getString(1);
                item.message_id = cursor.getInt(2);
                item.username = cursor.getString(3);
                item.status_read = cursor.getInt(4);
                item.timestamp = cursor.getLong(5);
                item.content = cursor.getString(6);
                notifications.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return notifications;
    }

    public static int findCount() {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();

        String[] columns = new String[] {"title", "message", "message_id", "username", "status_read", "timestamp", "content"};
        String table = "notifications";
        // Seven days is 604,800,000 ms, which fits in an int, so the product stays correct before
        // it is subtracted from the long time.
        long timestamp = System.currentTimeMillis() - (86400000 * 7);
        String where = "timestamp > ?";
        String[] wherearg = new String[] {String.valueOf(timestamp)};
        Cursor cursor = db.query(
                table, columns, where, wherearg, null, null, null);
        // Only the row count is used, so the column list does not affect the result.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static int findCountExist(String title, String message, int messageId, String username) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();

        String[] columns = new String[] {"title", "message", "message_id", "username", "status_read", "timestamp", "content"};
        String table = "notifications";
        String where = "title = ? AND message = ? AND message_id = ? AND username = ?";
        // Counts the rows with this exact combination of four fields; 0 means none is stored.
        String[] wherearg = new String[] {title, message, String.valueOf(messageId), username};
        Cursor cursor = db.query(
                table, columns, where, wherearg, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static int findCountUnread() {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();

        String[] columns = new String[] {"title", "message", "message_id", "username", "status_read", "timestamp", "content"};
        String table = "notifications";
        long timestamp = System.currentTimeMillis() - (86400000 * 7);
        // Unread means status_read is 0, the value that insert gives every new row.
        String where = "timestamp > ? AND status_read = 0";
        String[] wherearg = new String[] {String.valueOf(timestamp)};
        Cursor cursor = db.query(
                table, columns, where, wherearg, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static void insert(PushDataResponseModel item) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("title", item.title);
        values.put("message", item.message);
        values.put("content", item.content);
        values.put("message_id", item.message_id);
        // The stored timestamp is the local insert time, not item.timestamp. A later delete
        // therefore needs the timestamp read back from the row.
        values.put("timestamp", System.currentTimeMillis());
        values.put("username", item.username);
        values.put("status_read", 0);
        db.insert(
                "notifications",
                null,
                values
        );
    }

    /**
     * Changes status_read on every row matching the four identifying fields, so duplicate copies
     * change together. The item's timestamp plays no part in the match.
     */
    public static void updateRead(PushDataResponseModel item, int statusRead) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("status_read", statusRead);
        db.update(
                "notifications",
                values,
                "title = ? AND message = ? AND message_id = ? AND username = ?",
                new String[]{item.title, item.message, String.valueOf(item.message_id), item.username});
    }
}
