/*
 * Defines the app's single SQLite database: its file name, schema version and table names, plus
 * the DDL that builds every table and index. Callers reach it through getHelper, which lazily
 * creates one shared instance. SQLiteOpenHelper then runs onCreate when the database file does not
 * exist yet, and onUpgrade when the stored version is lower than DATABASE_VERSION, on the first
 * getReadableDatabase or getWritableDatabase call. onUpgrade drops and rebuilds only some of the
 * tables and leaves the rest with their rows in place, so a schema change has to be made in both
 * methods.
 */
package com.evvano.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvano.android.Evvano;

public class EvvanoDatabaseHelper extends SQLiteOpenHelper {

	// database
	protected final static String DATABASE_NAME = "evvano_db";
	/**
	 * Raising this number makes every installed database older than it go through onUpgrade on
	 * next open. Setting it lower than a device's stored version makes SQLiteOpenHelper call
	 * onDowngrade instead, and this class does not override that method.
	 */
	protected static final int DATABASE_VERSION = 31;

	// table names
	protected static final String BIBLELANGUAGE_TABLE = "bible_languages";
	protected static final String BIBLEVERSION_TABLE = "bible_versions";
	protected static final String BIBLEBOOK_TABLE = "bible_books";
	protected static final String BIBLECONTENT_TABLE = "bible_contents";
	protected static final String SETTINGS_TABLE = "settings";
	protected static final String DEVOTIONAL_TABLE = "daily_devotional";
	protected static final String BIBLE_DATA_TABLE = "bible_data";
	protected static final String SONG_TYPE_TABLE = "song_types";
	protected static final String SONG_TABLE = "songs";
	protected static final String VOTD_TABLE = "votd";
	protected static final String BIBLE_DATA_DETAIL_TABLE = "bible_data_detail";
	/**
	 * These two names are public, unlike the other table names, so code outside this package can
	 * use them.
	 */
	public static final String NOTIFICATION_TABLE = "notifications";
	public static final String SHERMON_NOTE_TABLE = "shermon_note";

	/**
	 * Stored by the constructor for later use by this helper.
	 */
	protected Context context;
	/**
	 * Set lazily by getHelper. It is public and static, so code outside this class can also read
	 * or replace the shared instance.
	 */
	public static EvvanoDatabaseHelper instance;

	public EvvanoDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Synchronized, so threads that race on the first call still end up sharing one instance. It
	 * is built on the application context, which lives as long as the process. If construction
	 * throws, the exception is swallowed and null is returned; a later call tries again.
	 */
	public static synchronized EvvanoDatabaseHelper getHelper() {

		if (instance == null) {
			try {
				instance = new EvvanoDatabaseHelper(Evvano.getInstance()
						.getApplicationContext());
			} catch (Exception ex) {
			}
		}

		return instance;
	}

	/**
	 * Runs once, inside a transaction opened by SQLiteOpenHelper, when no database file exists,
	 * and builds all thirteen tables. Every statement uses IF NOT EXISTS, so running it over an
	 * existing schema leaves the current tables and data untouched.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// bible language table
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ BIBLELANGUAGE_TABLE
				+ " ( "
				+ "bible_language_id INTEGER PRIMARY KEY, "
				+ "bible_language_code TEXT, "
				+ "bible_language TEXT "
				+ ");");

		// settings table
		db.execSQL("create table if not exists " + SETTINGS_TABLE + " ( "
				+ "setting_key text primary key, "
				+ "setting_value text"
				+ ");");

		// bible version table
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ BIBLEVERSION_TABLE
				+ " ( "
				+ "bible_version_id INTEGER, "
				+ "bible_version TEXT, "
				+ "description TEXT, "
				+ "download_url TEXT, "
				+ "is_downloaded INTEGER, "
				+ "is_active INTEGER, "
				+ "bible_language_id integer "
				+ ");");

		// bible_versions has no primary key, so this index is what speeds lookups by version id,
		// and it does not stop the same id being stored twice.
		db.execSQL("CREATE INDEX IF NOT EXISTS bible_version_idx1 ON "
				+ BIBLEVERSION_TABLE + " (bible_version_id ASC)");
		// bible book table
		db.execSQL("create table if not exists "
				+ BIBLEBOOK_TABLE
				+ " ( "
				+ "book_number INTEGER, "
				+ "name TEXT, "
				+ "short_name TEXT, "
				+ "alias_name TEXT, bible_version_id INTEGER," +

				"bible_language_id INTEGER "
				+ ");");

		// Leads with book_number, so a lookup by book_number and bible_version_id only narrows by
		// book_number through this index, because bible_language_id sits between the two columns.
		db.execSQL("CREATE INDEX IF NOT EXISTS bible_books_idx1 ON "
				+ BIBLEBOOK_TABLE
				+ " (book_number ASC, bible_language_id ASC, bible_version_id ASC)");

		// Serves queries that filter by language and then version, such as listing the books of
		// one version.
		db.execSQL("CREATE INDEX IF NOT EXISTS bible_books_idx2 ON "
				+ BIBLEBOOK_TABLE + " (bible_language_id ASC, bible_version_id ASC)");

		// bible content table
		db.execSQL("create table if not exists " + BIBLECONTENT_TABLE + " ( "
				+ "id INTEGER, " + "content_type INTEGER, "
				+ "book_number INTEGER, " + "chapter_number INTEGER, "
				+ "verse_number INTEGER, " + "content TEXT, " + "bible_version_id INTEGER"
				+ ")");

		// The first index serves whole-chapter reads (book, chapter, version); the second adds
		// verse_number so that a single verse can also be found through the index.
		db.execSQL("CREATE INDEX IF NOT EXISTS bible_contents_idx1 ON "
				+ BIBLECONTENT_TABLE
				+ " (book_number ASC, chapter_number ASC, bible_version_id ASC)");
		db.execSQL("CREATE INDEX IF NOT EXISTS bible_contents_idx2 ON "
				+ BIBLECONTENT_TABLE
				+ " (book_number ASC, chapter_number ASC, verse_number ASC, bible_version_id ASC)");

		// devotional table
		db.execSQL("create table if not exists "
				+ DEVOTIONAL_TABLE
				+ " ( "
				+ "daily_devotional_id INTEGER PRIMARY KEY, "
				+ "bible_language_id INTEGER, "
				+ "title TEXT, "
				+ "content TEXT, "
				+ "poem TEXT, "
				+ "thought TEXT, "
				+ "link TEXT, "
				+ "nats TEXT, "
				+ "bible_nats TEXT, "
				+ "bible_read TEXT, "
				+ "bible_year TEXT, "
				+ "source TEXT, "
				+ "author TEXT, "
				+ "publish_date TEXT, "
				+ "created TEXT, "
				+ "is_like INTEGER, "
				+ "count_like INTEGER, "
				+ "count_comment INTEGER" + ")");

		// Descending on publish_date to match listing devotionals newest first.
		db.execSQL("CREATE INDEX IF NOT EXISTS daily_devotional_idx1 ON "
				+ DEVOTIONAL_TABLE + " (publish_date DESC)");

		// bible data
		db.execSQL("create table if not exists "
				+ BIBLE_DATA_TABLE
				+ " ( "
				+ "id INTEGER PRIMARY KEY, "
				+ "bible_data_type INTEGER, "
				+ "content_type INTEGER, "
				+ "book_number INTEGER, "
				+ "short_name TEXT, "
				+ "name TEXT, "
				+ "alias_name TEXT, "
				+ "bible_language_id INTEGER, "
				+ "chapter_number INTEGER, "
				+ "verse_number INTEGER, "
				+ "book_chapter_verse TEXT, "
				+ "content TEXT, "
				+ "bookmark_color TEXT, "
				+ "bible_version_id INTEGER, " + "is_sync INTEGER, "
				+ "created TEXT" + ")");

		// Each of these indexes matches one way bible_data is read: by data type, newest created
		// first, by chapter, by single verse, by is_sync flag, and below by version plus the
		// book_chapter_verse text.
		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx1 ON "
				+ BIBLE_DATA_TABLE + " (bible_data_type ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx2 ON "
				+ BIBLE_DATA_TABLE + " (created DESC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx3 ON "
				+ BIBLE_DATA_TABLE
				+ " (book_number ASC, chapter_number ASC, bible_version_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx4 ON "
				+ BIBLE_DATA_TABLE
				+ " (book_number ASC, chapter_number ASC, verse_number ASC, bible_version_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx5 ON "
				+ BIBLE_DATA_TABLE + " (is_sync ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx6 ON "
				+ BIBLE_DATA_TABLE + " (bible_version_id ASC, book_chapter_verse ASC)");

		// song types table
		db.execSQL("create table if not exists "
				+ SONG_TYPE_TABLE
				+ " ( "
				+ "id INTEGER PRIMARY KEY, "
				+ "song_type TEXT, "
				+ "short_song_type TEXT, "
				+ "song_language_id INTEGER"
				+ ")");

		// Song types are looked up per language, hence the index on song_language_id alone.
		db.execSQL("CREATE INDEX IF NOT EXISTS song_types_idx1 ON "
				+ SONG_TYPE_TABLE + " (song_language_id ASC)");

		// song table
		db.execSQL("create table if not exists "
				+ SONG_TABLE
				+ " ( "
				+ "id INTEGER PRIMARY KEY, "
				+ "song_type_id INTEGER, "
				+ "title TEXT, "
				+ "chapter INTEGER, "
				+ "lyric TEXT, "
				+ "reference TEXT, "
				+ "midi_url TEXT, "
				+ "song_language_id INTEGER"
				+ ")");

		// Songs are indexed for filtering by type, sorting or searching by title, and lookup by
		// chapter number.
		db.execSQL("CREATE INDEX IF NOT EXISTS songs_idx1 ON "
				+ SONG_TABLE + " (song_type_id ASC)");
		db.execSQL("CREATE INDEX IF NOT EXISTS songs_idx2 ON "
				+ SONG_TABLE + " (title ASC)");
		db.execSQL("CREATE INDEX IF NOT EXISTS songs_idx3 ON "
				+ SONG_TABLE + " (chapter ASC)");

		// votd table
		db.execSQL("create table if not exists " +
				VOTD_TABLE + " ( " +
				"verse TEXT PRIMARY KEY, " +
				"content TEXT, " +
				"publish_date TEXT, "+
				"bible_language_id INTEGER" +
				")");

		// verse is the primary key, so votd holds at most one row per verse text; the indexes
		// serve filtering by language and ordering by publish date.
		db.execSQL("CREATE INDEX IF NOT EXISTS votd_idx1 ON "
				+ VOTD_TABLE + " (bible_language_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS votd_idx2 ON "
				+ VOTD_TABLE + " (publish_date ASC)");

		// bible data detail
		db.execSQL("create table if not exists "
				+ BIBLE_DATA_DETAIL_TABLE
				+ " ( "
				+ "id INTEGER PRIMARY KEY, "
				+ "bible_data_id INTEGER, "
				+ "book_number INTEGER, "
				+ "chapter_number INTEGER, "
				+ "verse_number INTEGER, "
				+ "bible_version_id INTEGER, "
				+ "bookmark_color TEXT, "
				+ "created TEXT" + ")");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx1 ON "
				+ BIBLE_DATA_TABLE + " (bible_data_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx2 ON "
				+ BIBLE_DATA_TABLE
				+ " (book_number ASC, chapter_number ASC, bible_version_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx3 ON "
				+ BIBLE_DATA_TABLE
				+ " (book_number ASC, chapter_number ASC, verse_number ASC, bible_version_id ASC)");

		// notifications table
		db.execSQL("CREATE TABLE IF NOT EXISTS " + NOTIFICATION_TABLE + " ( " +
				"title TEXT, "+
				"message TEXT, "+
				"content TEXT, "+
				"username TEXT, "+
				"message_id INTEGER, " +
				"status_read INTEGER, "+
				"timestamp INTEGER"+
				");");

		// shermon note table
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SHERMON_NOTE_TABLE + " ( " +
		
				"shermon_note_local_id INTEGER PRIMARY KEY, "+
				"shermon_note_id INTEGER, "+
				"user_id INTEGER, "+
				"username TEXT, "+
				"name TEXT, "+
				"picture_url TEXT, "+
				"title TEXT, "+
				"reference TEXT, "+
				"content TEXT, "+
				"content_type INTEGER, "+
				"created TEXT, "+
				"count_like INTEGER, "+
				"count_comment INTEGER, "+
				"is_sync INTEGER"+
		");");
	}

	/**
	 * Runs the same drop-and-recreate steps whatever oldVersion and newVersion are, so every
	 * upgrade discards all rows in votd, bible_data, bible_data_detail, bible_versions,
	 * notifications, daily_devotional, shermon_note, song_types and songs. bible_languages,
	 * settings, bible_books and bible_contents are not touched here: they keep their data, and any
	 * change to their definitions in onCreate never reaches an upgraded device. SQLiteOpenHelper
	 * runs this inside a transaction, so if one statement throws, the whole upgrade is rolled back
	 * and the stored version stays unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// The indexes are dropped before their table, then the table is recreated with the same
		// definition that onCreate uses and its indexes are rebuilt. After the DROP, the IF NOT
		// EXISTS clauses always create.
		db.execSQL("DROP INDEX IF EXISTS votd_idx1");
		db.execSQL("DROP INDEX IF EXISTS votd_idx2");
		db.execSQL("DROP TABLE IF EXISTS " + VOTD_TABLE);
		// votd table
		db.execSQL("create table if not exists " +
				VOTD_TABLE + " ( " +
				"verse TEXT PRIMARY KEY, " +
				"content TEXT, " +
				"publish_date TEXT, "+
				"bible_language_id INTEGER" +
				")");

		db.execSQL("CREATE INDEX IF NOT EXISTS votd_idx1 ON "
				+ VOTD_TABLE + " (bible_language_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS votd_idx2 ON "
				+ VOTD_TABLE + " (publish_date ASC)");


		// bible data
		db.execSQL("DROP INDEX IF EXISTS bible_data_idx1");
		// The six index names match the ones onCreate puts on bible_data, so this clears all of
		// them before the table itself goes.
		db.execSQL("DROP INDEX IF EXISTS bible_data_idx2");
		db.execSQL("DROP INDEX IF EXISTS bible_data_idx3");
		db.execSQL("DROP INDEX IF EXISTS bible_data_idx4");
		db.execSQL("DROP INDEX IF EXISTS bible_data_idx5");
		db.execSQL("DROP INDEX IF EXISTS bible_data_idx6");
		// Drops every saved bible_data row, so anything stored only locally in it is lost on
		// upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + BIBLE_DATA_TABLE);
		// bible data
		db.execSQL("create table if not exists "
				+ BIBLE_DATA_TABLE
				+ " ( "
				+ "id INTEGER PRIMARY KEY, "
				+ "bible_data_type INTEGER, "
				+ "content_type INTEGER, "
				+ "book_number INTEGER, "
				+ "short_name TEXT, "
				+ "name TEXT, "
				+ "alias_name TEXT, "
				+ "bible_language_id INTEGER, "
				+ "chapter_number INTEGER, "
				+ "verse_number INTEGER, "
				+ "book_chapter_verse TEXT, "
				+ "content TEXT, "
				+ "bookmark_color TEXT, "
				+ "bible_version_id INTEGER, " + "is_sync INTEGER, "
				+ "created TEXT" + ")");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx1 ON "
				+ BIBLE_DATA_TABLE + " (bible_data_type ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx2 ON "
				+ BIBLE_DATA_TABLE + " (created DESC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx3 ON "
				+ BIBLE_DATA_TABLE
				+ " (book_number ASC, chapter_number ASC, bible_version_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx4 ON "
				+ BIBLE_DATA_TABLE
				+ " (book_number ASC, chapter_number ASC, verse_number ASC, bible_version_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx5 ON "
				+ BIBLE_DATA_TABLE + " (is_sync ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx6 ON "
				+ BIBLE_DATA_TABLE + " (bible_version_id ASC, book_chapter_verse ASC)");


		db.execSQL("DROP INDEX IF EXISTS bible_data_detail_idx1");
		db.execSQL("DROP INDEX IF EXISTS bible_data_detail_idx2");
		db.execSQL("DROP INDEX IF EXISTS bible_data_detail_idx3");
		db.execSQL("DROP TABLE IF EXISTS " + BIBLE_DATA_DETAIL_TABLE);

		// bible data detail
		db.execSQL("create table if not exists "
				+ BIBLE_DATA_DETAIL_TABLE
				+ " ( "
				+ "id INTEGER PRIMARY KEY, "
				+ "bible_data_id INTEGER, "
				+ "book_number INTEGER, "
				+ "chapter_number INTEGER, "
				+ "verse_number INTEGER, "
				+ "bible_version_id INTEGER, "
				+ "bookmark_color TEXT, "
				+ "created TEXT" + ")");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx1 ON "
				+ BIBLE_DATA_TABLE + " (bible_data_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx2 ON "
				+ BIBLE_DATA_TABLE
				+ " (book_number ASC, chapter_number ASC, bible_version_id ASC)");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_data_idx3 ON "
				+ BIBLE_DATA_TABLE
				+ " (book_number ASC, chapter_number ASC, verse_number ASC, bible_version_id ASC)");

		// bible version table
		db.execSQL("DROP INDEX IF EXISTS bible_versions_idx1");
		// Downloaded-version records are wiped here as well, so after an upgrade the version list
		// starts empty until it is filled again.
		db.execSQL("DROP TABLE IF EXISTS " + BIBLEVERSION_TABLE);

		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ BIBLEVERSION_TABLE
				+ " ( "
				+ "bible_version_id INTEGER, "
				+ "bible_version TEXT, "
				+ "description TEXT, "
				+ "download_url TEXT, "
				+ "is_downloaded INTEGER, "
				+ "is_active INTEGER, "
				+ "bible_language_id integer "
				+ ");");

		db.execSQL("CREATE INDEX IF NOT EXISTS bible_version_idx1 ON "
				+ BIBLEVERSION_TABLE + " (bible_version_id ASC)");

		// notifications table
		db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION_TABLE);
		// Recreated without any index, the same as in onCreate.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + NOTIFICATION_TABLE + " ( " +
				"title TEXT, "+
				"message TEXT, "+
				"content TEXT, "+
				"username TEXT, "+
				"message_id INTEGER, " +
				"status_read INTEGER, "+
				"timestamp INTEGER"+
				");");

		db.execSQL("DROP INDEX IF EXISTS daily_devotional_idx1");
		// Devotionals are dropped along with their publish_date index and rebuilt empty.
		db.execSQL("DROP TABLE IF EXISTS " + DEVOTIONAL_TABLE);

		//devotional table
		db.execSQL("create table if not exists "
				+ DEVOTIONAL_TABLE
				+ " ( "
				+ "daily_devotional_id INTEGER PRIMARY KEY, "
				+ "bible_language_id INTEGER, "
				+ "title TEXT, "
				+ "content TEXT, "
				+ "poem TEXT, "
				+ "thought TEXT, "
				+ "link TEXT, "
				+ "nats TEXT, "
				+ "bible_nats TEXT, "
				+ "bible_read TEXT, "
				+ "bible_year TEXT, "
				+ "source TEXT, "
				+ "author TEXT, "
				+ "publish_date TEXT, "
				+ "created TEXT, "
				+ "is_like INTEGER, "
				+ "count_like INTEGER, "
				+ "count_comment INTEGER" + ")");

		db.execSQL("CREATE INDEX IF NOT EXISTS daily_devotional_idx1 ON "
				+ DEVOTIONAL_TABLE + " (publish_date DESC)");

		// shermon note table
		db.execSQL("DROP TABLE IF EXISTS " + SHERMON_NOTE_TABLE);
		// Same definition as in onCreate; shermon_note_local_id as INTEGER PRIMARY KEY is the
		// rowid, so rows inserted without it get a fresh local id.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SHERMON_NOTE_TABLE + " ( " +
				"shermon_note_local_id INTEGER PRIMARY KEY, "+
				"shermon_note_id INTEGER, "+
				"user_id INTEGER, "+
				"username TEXT, "+
				"name TEXT, "+
				"picture_url TEXT, "+
				"title TEXT, "+
				"reference TEXT, "+
				"content TEXT, "+
				"content_type INTEGER, "+
				"created TEXT, "+
				"count_like INTEGER, "+
				"count_comment INTEGER, "+
				"is_sync INTEGER"+
				");");

		db.execSQL("DROP INDEX IF EXISTS song_types_idx1");
		// Song types and songs are rebuilt last, each with the same indexes that onCreate gives
		// it.
		db.execSQL("DROP TABLE IF EXISTS " + SONG_TYPE_TABLE);

		// song types table
		db.execSQL("create table if not exists "
				+ SONG_TYPE_TABLE
				+ " ( "
				+ "id INTEGER PRIMARY KEY, "
				+ "song_type TEXT, "
				+ "short_song_type TEXT, "
				+ "song_language_id INTEGER"
				+ ")");

		db.execSQL("CREATE INDEX IF NOT EXISTS song_types_idx1 ON "
				+ SONG_TYPE_TABLE + " (song_language_id ASC)");


		db.execSQL("DROP INDEX IF EXISTS songs_idx1");
		db.execSQL("DROP INDEX IF EXISTS songs_idx2");
		db.execSQL("DROP INDEX IF EXISTS songs_idx3");
		// All three song indexes are dropped by name before the table, matching the three that are
		// recreated below.
		db.execSQL("DROP TABLE IF EXISTS " + SONG_TABLE);

		db.execSQL("create table if not exists "
				+ SONG_TABLE
				+ " ( "
				+ "id INTEGER PRIMARY KEY, "
				+ "song_type_id INTEGER, "
				+ "title TEXT, "
				+ "chapter INTEGER, "
				+ "lyric TEXT, "
				+ "reference TEXT, "
				+ "midi_url TEXT, "
				+ "song_language_id INTEGER"
				+ ")");

		db.execSQL("CREATE INDEX IF NOT EXISTS songs_idx1 ON "
				+ SONG_TABLE + " (song_type_id ASC)");
		db.execSQL("CREATE INDEX IF NOT EXISTS songs_idx2 ON "
				+ SONG_TABLE + " (title ASC)");
		db.execSQL("CREATE INDEX IF NOT EXISTS songs_idx3 ON "
				+ SONG_TABLE + " (chapter ASC)");

	}

}
