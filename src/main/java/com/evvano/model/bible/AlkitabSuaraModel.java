/*
 * Plain data holder tying a book and chapter of one Bible version to a stream URL.
 */
package com.evvano.model.bible;

public class AlkitabSuaraModel {

	public int book_number;

	public int chapter_number;

	public String stream_url;

	public int bible_version_id;
}
