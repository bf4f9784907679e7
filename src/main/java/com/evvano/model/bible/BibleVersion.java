/*
 * Plain record describing one Bible version, its language and its download and activation state.
 */
package com.evvano.model.bible;

public class BibleVersion {

	public int bible_version_id;

	public String bible_version;

	public String description;

	public int bible_language_id;

	public String content;

	public String download_url;

	public boolean is_downloaded;

	public boolean is_active;

	/**
	 * Sets only the identity fields, so content and download_url stay null and is_downloaded and
	 * is_active stay false.
	 */
	public BibleVersion(int bible_version_id, String bible_version, String description, int bible_language_id) {

		this.bible_version_id = bible_version_id;
		this.bible_version = bible_version;
		this.description = description;
		this.bible_language_id = bible_language_id;
	}

	public BibleVersion() {
	}
}
