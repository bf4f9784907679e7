/*
 * Stores and queries bookmark rows in the bible_data table, each marked by bible_data_type 2,
 * through the shared EvvanoDatabaseHelper connection. insert replaces any bookmark of the same
 * version and book_chapter_verse, and both delete methods cascade to BibleBookmarkDetailDAO only
 * when a bookmark row was removed. Keyword search and its count build the same LIKE filter from
 * the current search_criteria setting, so results can be paged with findAllByKeyword and totalled
 * with findCountByKeyword. Sync support flips is_sync through updateSync and fetches rows still at
 * 0, and every read maps rows back through readBibleData.
 */
package com.evvano.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvano.android.Evvano;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleData;
import com.evvano.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BibleBookmarkDAO {

	/**
	 * Maps the current cursor row into a BibleData; the cursor must use the sixteen-column
	 * projection shared by the queries below, where index 14 is content_type (passed as the third
	 * constructor argument) and index 15 is is_sync stored as 1 or 0.
	 */
	public static BibleData readBibleData(Cursor cursor) {

		BibleData bibleData = new BibleData(cursor.getInt(0),
				cursor.getInt(1), cursor.getInt(14), cursor.getInt(2),
				cursor.getString(3), cursor.getString(4), cursor.getString(5),
				cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
				cursor.getString(9), cursor.getInt(10), cursor.getString(11),
				cursor.getString(12), cursor.getString(13));
		bibleData.isSync = (cursor.getInt(15) == 1);

		return bibleData;

	}

	public static void insert(BibleData model) {

		// Deleting first keeps this method from adding a second bookmark for the same version and
		// book_chapter_verse, so bookmarking a verse again replaces the row and gives it a new id.
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		// existing delete
		db.delete(
				"bible_data",
				"bible_data_type = ? AND bible_version_id = ? AND book_chapter_verse = ? ",
				new String[] { String.valueOf(2),
						String.valueOf(model.bible_version_id),
						String.valueOf(model.book_chapter_verse) });

		// insert
		ContentValues sql_param = new ContentValues();
		sql_param.put("bible_data_type", 2);
		sql_param.put("content_type", model.content_type);
		sql_param.put("book_number", model.book_number);
		sql_param.put("short_name", model.short_name);
		sql_param.put("name", model.name);
		sql_param.put("alias_name", model.alias_name);
		sql_param.put("bible_language_id", model.bible_language_id);
		sql_param.put("chapter_number", model.chapter_number);
		sql_param.put("verse_number", model.verse_number);
		sql_param.put("content", model.content);
		sql_param.put("bible_version_id", model.bible_version_id);
		sql_param.put("created", model.created);
		sql_param.put("book_chapter_verse", model.book_chapter_verse);
		sql_param.put("bookmark_color", model.bookmark_color);
		sql_param.put("is_sync", (model.isSync) ? 1 : 0);

		// db.insert returns the new row id, or -1 on failure, and it is written back into the
		// caller's model so it can serve as the bible_data_id of detail rows.
		model.id = (int) db.insert("bible_data", null, sql_param);

	}

	public static void delete(int id) {

		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		boolean isDeleted = (db
				.delete("bible_data",
						"bible_data_type = ? AND id = ?",
						new String[] {
								String.valueOf(2),
								String.valueOf(id) }) > 0);

		// Detail rows are removed only when a type 2 row with this id was deleted, so an id
		// belonging to another data type leaves details untouched.
		if (isDeleted) {
			BibleBookmarkDetailDAO.deleteByBibleDataId(id);
		}

	}

	public static void deleteAll(int bible_version_id) {

		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		boolean isDeleted = (db
				.delete("bible_data",
						"bible_data_type = ? AND bible_version_id = ?",
						new String[] {
								String.valueOf(2),
								String.valueOf(bible_version_id) }) > 0);

		// Cascades to every detail row of the version, but only if at least one bookmark of that
		// version was deleted.
		if (isDeleted) {
			BibleBookmarkDetailDAO.deleteAll(bible_version_id);
		}

	}

	public static List<BibleData> findAllByKeyword(String keyword,
			int bible_version_id, int page_number, int total_per_page,
			int sortOrder) {

		final SettingData settingData = Evvano.getSettings();
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		// escape single quotes for the SQL literal
		keyword = StringUtils.replaceAll(keyword, "'", "''");

		String where = "bible_data_type = ? ";
		where += " AND bible_version_id = ? ";

		// Criteria 0 matches content starting with the keyword, 1 anywhere, 2 as a word with a
		// space before and a space or period after, 3 at the end; any other value adds no keyword
		// filter at all.
		if (settingData.search_criteria == 0) {
			where += " AND content LIKE '" + keyword + "%'";

		} else if (settingData.search_criteria == 1) {
			where += " AND content LIKE '%" + keyword + "%'";

		} else if (settingData.search_criteria == 2) {
			where += " AND (content LIKE '% " + keyword + " %' OR content LIKE '% "
					+ keyword + ".%')";

		} else if (settingData.search_criteria == 3) {
			where += " AND content LIKE '%" + keyword + "'";

		}

		String order_by = null;

		// An unknown sortOrder leaves order_by null, so the query has no ORDER BY and row order is
		// left to SQLite.
		switch (sortOrder) {
		case 0:
			order_by = "created DESC";
			break;

		case 1:
			order_by = "created ASC";
			break;

		case 2:
			order_by = "book_number ASC, chapter_number ASC, verse_number ASC";
			break;

		case 3:
			order_by = "content ASC";
			break;
		}

		// page_number is 1-based: page 3 with 20 per page gives offset 40 and the clause "40,20",
		// which SQLite reads as skip 40 rows and return up to 20.
		int offset = (page_number - 1) * total_per_page;
		int limit = total_per_page;
		String limit_str = offset + "," + limit;

		Cursor cursor = db.query("bible_data", new String[] { "id",
				"bible_data_type", "book_number", "short_name", "name",
				"alias_name", "bible_language_id", "chapter_number",
				"verse_number", "content", "bible_version_id", "created",
				"book_chapter_verse", "bookmark_color", "content_type",
				"is_sync" }, where, new String[] {
				String.valueOf(2),
				String.valueOf(bible_version_id) }, null, null, order_by,
				limit_str);

		int size = cursor.getCount();
		cursor.moveToFirst();

		final List<BibleData> ls = new ArrayList<BibleData>();
		// With no matching rows the loop is skipped and an empty list is returned, never null.
		if (size > 0) {

			for (int i = 0; i < size; i++) {
				BibleData model = readBibleData(cursor);
				ls.add(model);

				cursor.moveToNext();
			}

		}

		cursor.close();

		return ls;
	}
	
	public static int findCountByKeyword(String keyword, int bible_version_id) {

		final SettingData settingData = Evvano.getSettings();
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		// escape single quotes for the SQL literal
		keyword = StringUtils.replaceAll(keyword, "'", "''");

		// This filter mirrors findAllByKeyword so the total matches the rows paging can reach;
		// change both together.
		String sql = "SELECT COUNT(*) AS total  FROM bible_data WHERE bible_data_type = ? AND bible_version_id = ?  ";

		if (settingData.search_criteria == 0) {
			sql += " AND content LIKE '" + keyword + "%'";

		} else if (settingData.search_criteria == 1) {
			sql += " AND content LIKE '%" + keyword + "%'";

		} else if (settingData.search_criteria == 2) {
			sql += " AND (content LIKE '% " + keyword + " %' OR content LIKE '% "
			        + keyword + ".%')";

		} else if (settingData.search_criteria == 3) {
			sql += " AND content LIKE '%" + keyword + "'";

		}

		Cursor cursor = db.rawQuery(sql, new String[] {
				String.valueOf(2),
				String.valueOf(bible_version_id) });

		int size = cursor.getCount();
		cursor.moveToFirst();

		int result = 0;
		// COUNT(*) without grouping yields one row even when nothing matches, so result holds 0 in
		// that case.
		if (size > 0) {
			result = cursor.getInt(0);
		}

		cursor.close();

		return result;
	}

	public static void updateSync(int id, boolean isSync) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getWritableDatabase();

		ContentValues sql_param = new ContentValues();
		sql_param.put("is_sync", (isSync) ? 1 : 0);

		// Only the id is matched, not bible_data_type, so this updates any bible_data row with
		// that id.
		db.update("bible_data", sql_param, "id = ?",
				new String[] { String.valueOf(id) });
	}

	public static BibleData findUnsync(int bible_version_id) {
		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		// The limit "1" with no order returns any one unsynced bookmark of the version; the loop
		// runs at most once and result stays null when nothing is pending.
		Cursor cursor = db.query("bible_data", new String[] { "id",
				"bible_data_type", "book_number", "short_name", "name",
				"alias_name", "bible_language_id", "chapter_number",
				"verse_number", "content", "bible_version_id", "created",
				"book_chapter_verse", "bookmark_color", "content_type",
				"is_sync" },
				"bible_data_type = ?  AND bible_version_id = ? AND is_sync = 0",
				new String[] { String.valueOf(2),
						String.valueOf(bible_version_id) }, null, null, null,
				"1");

		int size = cursor.getCount();
		cursor.moveToFirst();

		BibleData result = null;
		if (size > 0) {

			for (int i = 0; i < size; i++) {
				result = readBibleData(cursor);
				cursor.moveToNext();
			}

		}

		cursor.close();

		return result;

	}

	public static List<BibleData> findAllUnsync(int bible_version_id) {

		SQLiteDatabase db = EvvanoDatabaseHelper.getHelper()
				.getReadableDatabase();

		// Same filter as findUnsync without a limit, giving every pending bookmark of the version
		// in no set order.
		Cursor cursor = db.query("bible_data", new String[] { "id",
				"bible_data_type", "book_number", "short_name", "name",
				"alias_name", "bible_language_id", "chapter_number",
				"verse_number", "content", "bible_version_id", "created",
				"book_chapter_verse", "bookmark_color", "content_type",
				"is_sync" },
				"bible_data_type = ?  AND bible_version_id = ? AND is_sync = 0",
				new String[] { String.valueOf(2),
						String.valueOf(bible_version_id) }, null, null, null, null);

		int size = cursor.getCount();
		cursor.moveToFirst();

		final List<BibleData> ls = new ArrayList<BibleData>();
		if (size > 0) {

			for (int i = 0; i < size; i++) {
				BibleData model = readBibleData(cursor);
				ls.add(model);

				cursor.moveToNext();
			}

		}

		cursor.close();

		return ls;

	}

}
