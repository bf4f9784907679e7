/*
 * Plain record for one Bible book, identified by book number within a language and version, with
 * full, short and alias names.
 */
package com.evvano.model.bible;

import com.google.gson.annotations.SerializedName;

public class BibleBook {

	public int book_number;

	/**
	 * Gson maps this field to the JSON key "book_name", so the Java name and the wire name differ.
	 */
	@SerializedName("book_name")
	public String name;

	public String short_name;

	public String alias_name;

	public int bible_language_id;

	public int bible_version_id;

	public BibleBook() {
	}

	/**
	 * Parameter order puts short_name before name, unlike the field order, so positional callers
	 * must pass the short name second.
	 */
	public BibleBook(int book_number, String short_name, String name, String alias_name, int bible_language_id, int bible_version_id) {

		this.book_number = book_number;
		this.name = name;
		this.short_name = short_name;
		this.alias_name = alias_name;
		this.bible_language_id = bible_language_id;
		this.bible_version_id = bible_version_id;
	}
}
