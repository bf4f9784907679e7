/*
 * Plain record pairing a Bible language id with its code and display name.
 */
package com.evvano.model.bible;

public class BibleLanguage {

	public int bible_language_id;

	public String bible_language_code;

	public String bible_language;

	/**
	 * Sets every field; the no-arg constructor leaves the strings null and the id 0.
	 */
	public BibleLanguage(int bible_language_id, String bible_language_code, String bible_language) {

		this.bible_language_id = bible_language_id;
		this.bible_language_code = bible_language_code;
		this.bible_language = bible_language;
	}

	public BibleLanguage() {
	}
}
