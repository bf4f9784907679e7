/*
 * Loads the app's settings from the default SharedPreferences into public fields and writes them
 * back. The constructor calls read, so a new instance already holds the stored values, or the
 * defaults given in read for keys that were never written. Callers then change fields and call
 * save to persist them. Several numeric settings keep both a string and an int field: read parses
 * the string into the int, while save writes only the string, so the string form is what survives
 * a reload.
 */
package com.evvano.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evvano.android.Evvano;
import com.evvano.android.R;

public class SettingData {
	/**
	 * Needed by read and save to reach the default preferences; the object holds it for its whole
	 * lifetime.
	 */
	public final Context context;
	/**
	 * Loaded from the app_theme_new key, but save writes that key from Evvano.THEME rather than
	 * from this field.
	 */
	public int theme;
	public int bible_version_id;
	/**
	 * Always rebuilt by read from bible_version_id, so after a reload the int decides this value.
	 */
	public String str_bible_version_id;
	public int bible_language_id;
	public String str_bible_language_id;
	/**
	 * For paging_size and the other int/string pairs below, change the str_ field to persist a new
	 * value. The int is refreshed only by the next read.
	 */
	public int paging_size;
	public String str_paging_size;
	public int history_size;
	public String str_history_size;
	public String font_size;
	public int search_criteria;
	public String str_search_criteria;
	public int sort_criteria;
	public String str_sort_criteria;
	
	public int song_type_id;
	public int song_chapter;
	public boolean song_tip_show;
	public boolean song_tip_alkitabsuara;
	
	public boolean rate_show;
	public boolean donate_show;
	
	public int launch_count;
	public long date_firstlaunch;
	
	public boolean isCheckUpdate;
	public boolean isNeedUpgrade;
	public boolean isRateAlready;
	public boolean isShowRate;
	
	public String downloadUrl;
	public String downloadVersion;	
	
	public boolean isFirstLaunch;
	
	public int devotional_size;
	public String str_devotional_size;
	public int bookmark_size;
	public String str_bookmark_size;
	
	public long LAST_FETCH_DAILY_DEVOTIONAL_DATA;
	public long LAST_FETCH_VOTD_DATA;
	public String ADMOB_BANNER_AD_UNIT_ID;
	
	public int 		user_id;
	
	public String 	username;
	public String 	name;
	public String 	mobile_phone;
	public String 	address;
	public String 	picture_remote;
	public String 	picture_local;
	public boolean 	picture_uploaded;
	public String	username_push;	
	
	public String fb_userid;	
	public String birthday;	
	public int		gender_id;

	public boolean old_testament_selection;
	public boolean new_testament_selection;
	
	public long lastCheckBibleVersion;
	
	public boolean is_notification_devotional;
	public boolean is_notification_votd;	
	
	public boolean is_night_view;
	
	public boolean is_term_of_use_accepted;

	public SettingData(final Context context) {
		this.context = context;
		this.read();
	}
	
	public void read() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Each getter must match the type the key was saved with; SharedPreferences throws
		// ClassCastException when the stored type differs.
		theme = pref.getInt("app_theme_new", R.style.ThemeLight);
		bible_version_id = pref.getInt("bible_version_id", 1);
		str_bible_version_id = String.valueOf(bible_version_id);
		
		// The language id is stored as a string, even though save derives it from the int field.
		str_bible_language_id = pref.getString("bible_language_id", "1");
		// Integer.parseInt throws NumberFormatException if the stored string is not a plain
		// integer. That aborts read, and when read runs from the constructor, it aborts
		// construction too.
		bible_language_id = Integer.parseInt(str_bible_language_id);
		
		str_paging_size = pref.getString("str_paging_size", "10");
		// With no stored value, the default "10" parses to a paging_size of 10.
		paging_size = Integer.parseInt(str_paging_size);
		
		str_history_size = pref.getString("str_history_size", "10");
		history_size = Integer.parseInt(str_history_size);
		
		// Kept only as a string; no int form is parsed.
		font_size = pref.getString("font_size", "14");
		
		str_search_criteria = pref.getString("str_search_criteria", "1");
		search_criteria = Integer.parseInt(str_search_criteria);
		
		str_sort_criteria = pref.getString("str_sort_criteria", "0");
		sort_criteria = Integer.parseInt(str_sort_criteria);
		
		str_bookmark_size = pref.getString("str_bookmark_size", "10");
		bookmark_size = Integer.parseInt(str_bookmark_size);
		
		str_devotional_size = pref.getString("str_devotional_size", "10");
		devotional_size = Integer.parseInt(str_devotional_size);
		
		song_type_id = pref.getInt("song_type_id", 0);
		song_chapter = pref.getInt("song_chapter", 1);
		song_tip_show = pref.getBoolean("song_tip_show", true);
		song_tip_alkitabsuara = pref.getBoolean("song_tip_alkitabsuara", true);
		
		rate_show = pref.getBoolean("rate_show", true);
		donate_show = pref.getBoolean("donate_show", true);
		launch_count  = pref.getInt("launch_count", 0);
		// Stays 0 until a value has been saved under this key.
		date_firstlaunch = pref.getLong("date_firstlaunch", 0);
		
		LAST_FETCH_DAILY_DEVOTIONAL_DATA = pref.getLong("LAST_FETCH_DAILY_DEVOTIONAL_DATA", 0);
		LAST_FETCH_VOTD_DATA = pref.getLong("LAST_FETCH_VOTD_DATA", 0);
		ADMOB_BANNER_AD_UNIT_ID = pref.getString("ADMOB_BANNER_AD_UNIT_ID", "ca-app-pub-0000000000000000/0000000000");
		
		isCheckUpdate = pref.getBoolean("isCheckUpdate", false);
		isNeedUpgrade = pref.getBoolean("isNeedUpgrade", false);
		isRateAlready = pref.getBoolean("isRateAlready", false);
		isShowRate = pref.getBoolean("isShowRate", false);
		downloadUrl = pref.getString("downloadUrl", "");
		downloadVersion = pref.getString("downloadVersion", "");

		// Defaults to true, so it reads as true until some caller sets it to false and calls save.
		isFirstLaunch = pref.getBoolean("isFirstLaunch", true);
	
		user_id = pref.getInt("user_id", 0);
		username = pref.getString("username", "");
		name = pref.getString("name", "");
		mobile_phone = pref.getString("mobile_phone", "");
		address = pref.getString("address", "");
		picture_remote = pref.getString("picture_remote", "");
		picture_local = pref.getString("picture_local", "");
		picture_uploaded = pref.getBoolean("picture_uploaded", false);
		
		birthday = pref.getString("birthday", "");
		gender_id = pref.getInt("gender_id", 0);
		fb_userid = pref.getString("fb_userid", "");
		username_push = pref.getString("username_push", "");
		
		// Both testament selections default to true when never saved.
		old_testament_selection = pref.getBoolean("old_testament_selection", true);
		new_testament_selection = pref.getBoolean("new_testament_selection", true);
		
		lastCheckBibleVersion = pref.getLong("lastCheckBibleVersion", 0);
		
		// Both notification flags default to on.
		is_notification_devotional = pref.getBoolean("is_notification_devotional", true);
		is_notification_votd = pref.getBoolean("is_notification_votd", true);		

		is_night_view = pref.getBoolean("is_night_view", false);
		is_term_of_use_accepted = pref.getBoolean("is_term_of_use_accepted", false);
	}
	
	public final void save() {
		// Starts a batch of edits; nothing is stored until commit at the end.
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		
		editor.putInt("app_theme_new", Evvano.THEME);
		// Stored under a key that read never loads; read takes the version from bible_version_id
		// instead.
		editor.putString("str_bible_version_id", str_bible_version_id);
		editor.putInt("bible_version_id", bible_version_id);
		// Refreshes the string from the int before writing, so for language the int field wins,
		// unlike the paging and size pairs.
		this.str_bible_language_id = String.valueOf(bible_language_id);
		editor.putString("bible_language_id", str_bible_language_id);
		// Only the str_ forms of these settings are written; their int fields are not saved.
		editor.putString("str_paging_size", str_paging_size);
		editor.putString("str_history_size", str_history_size);
		editor.putString("font_size", font_size);
		editor.putString("str_search_criteria", str_search_criteria);
		editor.putString("str_sort_criteria", str_sort_criteria);
		editor.putString("str_bookmark_size", str_bookmark_size);
		editor.putString("str_devotional_size", str_devotional_size);

		editor.putInt("song_type_id", song_type_id);
		editor.putInt("song_chapter", song_chapter);
		editor.putBoolean("song_tip_show", song_tip_show);
		editor.putBoolean("song_tip_alkitabsuara", song_tip_alkitabsuara);
		
		editor.putBoolean("rate_show", rate_show);
		editor.putBoolean("donate_show", donate_show);
		editor.putInt("launch_count", launch_count);
		editor.putLong("date_firstlaunch", date_firstlaunch);
		
		editor.putLong("LAST_FETCH_DAILY_DEVOTIONAL_DATA", LAST_FETCH_DAILY_DEVOTIONAL_DATA);
		editor.putLong("LAST_FETCH_VOTD_DATA", LAST_FETCH_VOTD_DATA);
		editor.putString("ADMOB_BANNER_AD_UNIT_ID", ADMOB_BANNER_AD_UNIT_ID);
		
		editor.putBoolean("isCheckUpdate", isCheckUpdate);
		editor.putBoolean("isNeedUpgrade", isNeedUpgrade);
		editor.putBoolean("isRateAlready", isRateAlready);
		editor.putBoolean("isShowRate", isShowRate);
		editor.putString("downloadUrl", downloadUrl);
		editor.putString("downloadVersion", downloadVersion);
		
		editor.putBoolean("isFirstLaunch", isFirstLaunch);
		
		editor.putInt("user_id", user_id);
		editor.putString("username", username);
		editor.putString("name", name);
		editor.putString("mobile_phone", mobile_phone);
		editor.putString("address", address);
		editor.putString("picture_remote", picture_remote);
		editor.putString("picture_local", picture_local);
		editor.putBoolean("picture_uploaded", picture_uploaded);

		editor.putString("username_push", username_push);
		editor.putString("fb_userid", fb_userid);
		editor.putString("birthday", birthday);
		editor.putInt("gender_id", gender_id);
		
		editor.putBoolean("old_testament_selection", old_testament_selection);
		editor.putBoolean("new_testament_selection", new_testament_selection);
		
		editor.putLong("lastCheckBibleVersion", lastCheckBibleVersion);
		
		editor.putBoolean("is_notification_devotional", is_notification_devotional);
		editor.putBoolean("is_notification_votd", is_notification_votd);		

		editor.putBoolean("is_night_view", is_night_view);
		editor.putBoolean("is_term_of_use_accepted", is_term_of_use_accepted);
		// commit writes synchronously on the calling thread, blocking until the preferences file
		// is updated.
		editor.commit();
	}

}
