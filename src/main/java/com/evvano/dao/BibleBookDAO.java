/*
 * Static helpers that read and write rows of the bible_books table through the shared
 * EvvanoDatabaseHelper singleton, each call fetching its own readable or writable database. Every
 * query selects the same six columns in the same order, because fromCursor maps the current cursor
 * row to a BibleBook by position. Lookups are scoped to one Bible version id; the single-row
 * finders return null when nothing matches and findAll returns an empty list.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.model.bible.BibleBook;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BibleBookDAO {

	/**
	 * Reads by column index, not by name, so it only works on a cursor whose projection is
	 * book_number, short_name, name, alias_name, bible_language_id, bible_version_id in that order
	 * and which is already positioned on a row.
	 */
	public static BibleBook fromCursor(Cursor cursor) {
		return new BibleBook(
				cursor.getInt(0),
				cursor.getString(1),
				cursor.getString(2),
				cursor.getString(3),
				cursor.getInt(4),
				cursor.getInt(5)
		);
	}

	/**
	 * Removes every book row of the given version; when the version has no rows nothing is
	 * deleted.
	 */
	public static void deleteAll(int version_Id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		db.delete(EvvanoDatabaseHelper.BIBLEBOOK_TABLE,
				"bible_version_id = ?", new String[] { String.valueOf(version_Id) });
	}

	public static List<BibleBook> findAll(int version_Id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();
		Cursor cur = db.query(EvvanoDatabaseHelper.BIBLEBOOK_TABLE,
				new String[] { "book_number", "short_name", "name",
						"alias_name", "bible_language_id", "bible_version_id" }, "bible_version_id = ?",
				new String[] { String.valueOf(version_Id) }, null, null, null);

		// The loop is driven by this count rather than by the result of moveToNext; with zero rows
		// it is skipped and the empty list is returned.
		int count = cur.getCount();
		cur.moveToFirst();

		List<BibleBook> rs = new ArrayList<BibleBook>();

		if (count > 0) {

			for (int i = 0; i < count; i++) {
				rs.add(BibleBookDAO.fromCursor(cur));
				cur.moveToNext();
			}
		}

		cur.close();

		return rs;

	}

	/**
	 * Case-insensitive match against name, short_name or alias_name: the argument is lowercased
	 * with the device locale and each column with SQL lower(). The trailing "1" limits the result
	 * to one row, so with several matches SQLite picks which one comes back. A null name throws
	 * NullPointerException at toLowerCase.
	 */
	public static BibleBook findByNameAndVersionId(String nameNoSpace, int versionId) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		nameNoSpace = nameNoSpace.toLowerCase(Locale.getDefault());

		Cursor cur = db.query(EvvanoDatabaseHelper.BIBLEBOOK_TABLE,
				new String[] { "book_number", "short_name", "name",
						"alias_name", "bible_language_id", "bible_version_id" },
				"bible_version_id = ? AND (lower(name)=? OR lower(short_name)=? OR lower(alias_name) = ?)",
				new String[] { String.valueOf(versionId), nameNoSpace, nameNoSpace, nameNoSpace }, null, null, null,
				"1");

		int count = cur.getCount();
		cur.moveToFirst();

		BibleBook rs = null;

		if (count > 0) {
			rs = BibleBookDAO.fromCursor(cur);
		}

		cur.close();

		return rs;

	}

	/**
	 * Exact match on book number and version; returns null when that version has no such book.
	 */
	public static BibleBook getBibleBookByBookNumber(int bookNo, int version_Id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		Cursor cur = db.query(EvvanoDatabaseHelper.BIBLEBOOK_TABLE, new String[] {
						"book_number", "short_name", "name", "alias_name", "bible_language_id", "bible_version_id" },
				"book_number=? AND bible_version_id = ?", new String[] { String.valueOf(bookNo), String.valueOf(version_Id)},
				null, null, null, "1");

		int count = cur.getCount();
		cur.moveToFirst();

		BibleBook rs = null;

		if (count > 0) {
			rs = BibleBookDAO.fromCursor(cur);
		}

		cur.close();

		return rs;
	}

	/**
	 * Same conditions as findByNameAndVersionId in a different order, so both return the same book
	 * for the same input.
	 */
	public static BibleBook getBookByName(String name, int version_Id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		name = name.toLowerCase(Locale.getDefault());

		Cursor cur = db.query(EvvanoDatabaseHelper.BIBLEBOOK_TABLE,
				new String[] { "book_number", "short_name", "name",
						"alias_name", "bible_language_id", "bible_version_id" },

				"(lower(name)=? OR lower(short_name)=? OR lower(alias_name) = ?)  AND bible_version_id = ? ",
				new String[] { name, name, name, String.valueOf(version_Id) },
				null, null, null, "1");

		int count = cur.getCount();
		cur.moveToFirst();

		BibleBook rs = null;

		if (count > 0) {
			rs = BibleBookDAO.fromCursor(cur);
		}

		cur.close();

		return rs;
	}

	/**
	 * bible_books has no primary key or unique constraint, so inserting the same book twice leaves
	 * two rows for it.
	 */
	public static void insert(BibleBook item) {

		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("book_number", item.book_number);
		cv.put("short_name", item.short_name);
		cv.put("name", item.name);
		cv.put("alias_name", item.alias_name);
		cv.put("bible_language_id", item.bible_language_id);
		cv.put("bible_version_id", item.bible_version_id);

		db.insert(EvvanoDatabaseHelper.BIBLEBOOK_TABLE, null, cv);

	}

}
