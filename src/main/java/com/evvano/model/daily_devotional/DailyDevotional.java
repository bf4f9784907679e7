/*
 * Parcelable record for one daily devotional, holding its text sections, Bible reading references,
 * attribution, dates and like and comment counters. writeToParcel and the Parcel constructor
 * handle the same eighteen fields in the same order. Because there are no per-field tags, the two
 * lists must change together.
 */
package com.evvano.model.daily_devotional;

import android.os.Parcel;
import android.os.Parcelable;

public class DailyDevotional implements Parcelable {

	public int daily_devotional_id;

	public int bible_language_id;

	public String title;

	public String content;

	public String nats;

	public String poem;

	public String thought;

	public String link;

	public String bible_nats;

	public String bible_read;

	public String bible_year;

	public String source;

	public String author;

	public String publish_date;

	public String created;

	public int count_like;

	public int count_comment;

	public int is_like;

	public DailyDevotional() {
	}

	/**
	 * Creates instances from a parcel through the Parcel constructor below.
	 */
	public static final Creator<DailyDevotional> CREATOR = new Creator<DailyDevotional>() {
		@Override
		public DailyDevotional createFromParcel(Parcel in) {
			return new DailyDevotional(in);
		}

		@Override
		public DailyDevotional[] newArray(int size) {
			return new DailyDevotional[size];
		}
	};

	/**
	 * Writes the two ints, then fifteen strings, then three ints, and the constructor reads them
	 * in that order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(this.daily_devotional_id);
		dest.writeInt(this.bible_language_id);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.nats);
		dest.writeString(this.poem);
		dest.writeString(this.thought);
		dest.writeString(this.link);
		dest.writeString(this.bible_nats);
		dest.writeString(this.bible_read);
		dest.writeString(this.bible_year);
		dest.writeString(this.source);
		dest.writeString(this.author);
		dest.writeString(this.publish_date);
		dest.writeString(this.created);
		dest.writeInt(this.count_like);
		dest.writeInt(this.count_comment);
		dest.writeInt(this.is_like);
	}

	/**
	 * If a string were added to writeToParcel but not here, every later read would shift, for
	 * example author would be read into publish_date.
	 */
	public DailyDevotional(Parcel in) {

		daily_devotional_id = in.readInt();
		bible_language_id = in.readInt();
		title = in.readString();
		content = in.readString();
		nats = in.readString();
		poem = in.readString();
		thought = in.readString();
		link = in.readString();
		bible_nats = in.readString();
		bible_read = in.readString();
		bible_year = in.readString();
		source = in.readString();
		author = in.readString();
		publish_date = in.readString();
		created = in.readString();
		count_like = in.readInt();
		count_comment = in.readInt();
		is_like = in.readInt();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors.
		return 0;
	}
}
