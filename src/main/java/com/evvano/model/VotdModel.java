/*
 * Holds a verse, its content, a publish date and a language id, defaulting to empty strings and 0.
 * The no-argument constructor keeps those defaults; the other constructor may store nulls.
 */
package com.evvano.model;

public class VotdModel {

	public String verse ="";
	public String content ="";
	public String publish_date ="";
	public int bible_language_id = 0;
	
	public VotdModel(String verse, String content, String publish_date,
			int bible_language_id) {
		super();
		this.verse = verse;
		this.content = content;
		this.publish_date = publish_date;
		this.bible_language_id = bible_language_id;
	}

	public VotdModel() {
		super();
	}

	
	
}
