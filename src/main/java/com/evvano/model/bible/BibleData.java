/*
 * Flattened record that merges book names, verse text and bookmark details (creation time,
 * reference string, color, client id, sync flag) into one object. The full constructor derives
 * isHasStyle from the content, using the same "@@" check as BibleContent.
 */
package com.evvano.model.bible;

public class BibleData {

	public int id;
	public int bible_data_type;
	public int content_type;
	public int book_number;
	public String name;
	public String short_name;
	public String alias_name;
	public int bible_language_id;
	public int chapter_number;
	public int verse_number;
	public int bible_version_id;
	public String content;
	public String created;
	public String book_chapter_verse;
	public String bookmark_color;

	/**
	 * Starts false in both constructors, so any selection state has to be set after construction.
	 */
	public boolean isSelected = false;
	/**
	 * Unlike BibleContent, this field is mutable and stays false when the no-arg constructor is
	 * used.
	 */
	public boolean isHasStyle;

	public int user_bookmark_id_client;
	public boolean isSync;

	public BibleData() {
	}

	/**
	 * As in BibleBook, short_name comes before name here, and content must be non-null for the
	 * style check below.
	 */
	public BibleData(
			int id,
			int bible_data_type,
			int content_type,
			int book_number,
			String short_name,
			String name,
			String alias_name,
			int bible_language_id,
			int chapter_number,
			int verse_number,
			String content,
			int bible_version_id, String created, String book_chapter_verse, String bookmark_color) {

		this.id = id;
		this.bible_data_type = bible_data_type;
		this.content_type = content_type;
		this.book_number = book_number;
		this.name = name;
		this.short_name = short_name;
		this.alias_name = alias_name;
		this.bible_language_id = bible_language_id;
		this.chapter_number = chapter_number;
		this.verse_number = verse_number;
		this.bible_version_id = bible_version_id;
		this.content = content;
		this.created = created;
		this.book_chapter_verse = book_chapter_verse;
		this.bookmark_color = bookmark_color;

		this.isSelected = false;

		// For example, content "In the @@beginning" sets the flag to true, while "In the
		// beginning" leaves it false.
		if (this.content.indexOf("@@") >= 0)
			isHasStyle = true;
		else
			isHasStyle = false;
	}
}
