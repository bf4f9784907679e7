/*
 * Keeps string settings as key and value rows in the settings SQLite table. getSettings returns
 * the stored value, or an empty string when the key is missing or its value is null. saveSettings
 * tries an update first and inserts a row only when no existing row matched.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SettingDAO {
    public static String getSettings(String name) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getReadableDatabase();
        Cursor cursor = db.query("settings",
                new String[] {"setting_value"},
                "setting_key = ?",
                new String[] {name},
                null,
                null,
                null);
        int count = cursor.getCount();
        cursor.moveToFirst();
        String result = "";
        if (count > 0 && cursor.getString(0) != null) {
            result = cursor.getString(0);
        }
        cursor.close();
        return result;
    }

    public static boolean saveSettings(String key, String value) {
        SQLiteDatabase db = EvvanoDatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("setting_value", value);
        int saved = db.update("settings", values, "setting_key = ?", new String[] {key});
        if (saved > 0) {
            return true;
        }
        else {
            values.put("setting_key", key);
            long status = db.insert("settings", null, values);
            // insert returns the new row id, or -1 on failure, so any positive id counts as saved.
            return status > 0;
        }
    }
}
