/*
 * One piece of Bible text located by book, chapter and verse in a version, with a flag computed
 * once from its content.
 */
package com.evvano.model.bible;

public class BibleContent {

	public int id;

	public int content_type;

	public int book_number;

	public int chapter_number;

	public int verse_number;

	public String content;

	public int bible_version_id;

	/**
	 * Final and set only in the constructors, so assigning content later never updates this flag.
	 */
	public final boolean hasStyle;

	/**
	 * Leaves hasStyle false for good, even if content is filled in afterwards.
	 */
	public BibleContent() {

		hasStyle = false;
	}

	/**
	 * Content must be non-null, because indexOf is called on it before the constructor returns.
	 */
	public BibleContent(int id, int content_type, int book_number, int chapter_number, int verse_number, String content, int bible_version_id) {

		this.id = id;
		this.content_type = content_type;
		this.book_number = book_number;
		this.chapter_number = chapter_number;
		this.verse_number = verse_number;
		this.content = content;
		this.bible_version_id = bible_version_id;

		// "@@" marks styled content
		if (this.content.indexOf("@@") >= 0)
			hasStyle = true;
		else
			hasStyle = false;
	}

	public boolean isHasStyle() {

		return hasStyle;
	}
}
