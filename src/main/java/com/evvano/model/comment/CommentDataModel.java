/*
 * Parcelable comment record that carries a tree of replies in its reply array. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor must read them back in exactly
 * that order. Each reply is itself written and read through the same two methods, so nested
 * replies are rebuilt recursively to any depth. The comment_table field selects what a comment
 * belongs to, using the SHERMON_NOTE_COMMENT and DEVOTIONAL_COMMENT codes.
 */
package com.evvano.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentDataModel implements Parcelable {

	public int id;

	public int user_id;

	public String username;

	public String name;

	public String picture_url;

	public String comment;

	public int bible_language_id;

	public String comment_table;

	/**
	 * Code stored in comment_table to tag a comment on a sermon note.
	 */
	public static final String SHERMON_NOTE_COMMENT = "SN";

	public int reference_id;

	public int count_like;

	public int count_dislike;

	public int count_flagged;

	public String created;

	public String publish_date;

	public int timestamp;

	public int is_publish;

	public int is_flagged;

	public int reply_count;

	public int comment_depth;

	public int parent_id;

	/**
	 * Each element is a CommentDataModel, parceled through the same writeToParcel and constructor
	 * pair.
	 */
	public CommentDataModel[] reply;

	/**
	 * Not written to the parcel, so after a round trip it is false again.
	 */
	public boolean is_collapse = false;

	public CommentDataModel() {
	}

	/**
	 * Rebuilds instances through the Parcel constructor, which must mirror writeToParcel.
	 */
	public static final Creator<CommentDataModel> CREATOR = new Creator<CommentDataModel>() {
		@Override
		public CommentDataModel createFromParcel(Parcel in) {
			return new CommentDataModel(in);
		}

		@Override
		public CommentDataModel[] newArray(int size) {
			return new CommentDataModel[size];
		}
	};

	/**
	 * The write order here defines the read order in the Parcel constructor, so adding or moving a
	 * field means changing both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(this.id);
		dest.writeInt(this.user_id);
		dest.writeString(this.username);
		dest.writeString(this.name);
		dest.writeString(this.picture_url);
		dest.writeString(this.comment);
		dest.writeInt(this.bible_language_id);
		dest.writeString(this.comment_table);
		dest.writeInt(this.reference_id);
		dest.writeInt(this.count_like);
		dest.writeInt(this.count_dislike);
		dest.writeInt(this.count_flagged);
		dest.writeString(this.created);
		dest.writeString(this.publish_date);
		dest.writeInt(this.timestamp);
		dest.writeInt(this.is_publish);
		dest.writeInt(this.is_flagged);
		dest.writeInt(this.reply_count);
		dest.writeInt(this.comment_depth);
		dest.writeInt(this.parent_id);

		// Replaces a null reply with an empty array, which changes this object itself, so reply is
		// non-null after any write.
		if (this.reply == null)
			this.reply = new CommentDataModel[0];

		dest.writeParcelableArray(this.reply, flags);
	}

	/**
	 * Reads the values in the same order writeToParcel wrote them; a mismatch would shift every
	 * later value.
	 */
	public CommentDataModel(Parcel in) {

		this.id = in.readInt();
		this.user_id = in.readInt();
		this.username = in.readString();
		this.name = in.readString();
		this.picture_url = in.readString();
		this.comment = in.readString();
		this.bible_language_id = in.readInt();
		this.comment_table = in.readString();
		this.reference_id = in.readInt();
		this.count_like = in.readInt();
		this.count_dislike = in.readInt();
		this.count_flagged = in.readInt();
		this.created = in.readString();
		this.publish_date = in.readString();
		this.timestamp = in.readInt();
		this.is_publish = in.readInt();
		this.is_flagged = in.readInt();
		this.reply_count = in.readInt();
		this.comment_depth = in.readInt();
		this.parent_id = in.readInt();

		// Passes this class's loader so the nested CREATOR can be found for each reply.
		final Parcelable[] tmpReply = in.readParcelableArray(CommentDataModel.class.getClassLoader());

		if (tmpReply != null) {

			this.reply = new CommentDataModel[tmpReply.length];

			// Copies the Parcelable[] into a typed array, and every element must be a
			// CommentDataModel for the store to succeed.
			System.arraycopy(tmpReply, 0, this.reply, 0, tmpReply.length);
		}
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * Code stored in comment_table to tag a comment on a daily devotional.
	 */
	public static final String DEVOTIONAL_COMMENT = "DD";
}
