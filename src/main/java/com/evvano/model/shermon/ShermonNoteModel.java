/*
 * Holds one shermon note with its author details, content, counters and sync flag, and lets
 * Android pass it between components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, since Parcel values carry no names, and CREATOR
 * routes unparcelling to that constructor. The references array is never written; it is rebuilt
 * from reference_list on reading, so a note built with the no-arg constructor keeps references
 * null until code sets it. hashCode mixes every field except formatted_created and references.
 */
package com.evvano.model.shermon;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvano.utils.StringUtils;

import unnamed.ChapterUrlBuilder;

public class ShermonNoteModel implements Parcelable {
    public int shermon_note_local_id;
    public int shermon_note_id;
    public int user_id;
    public String name;
    public String username;
    public String picture_url;
    public String title;
    public String content;
    public int content_type;
    public String created;
    public String formatted_created;
    public String reference_list;
    public String[] references;

    public int count_like;
    public int count_comment;
    public int is_flagged;

    public boolean is_sync;

    public ShermonNoteModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        String username = this.username;
        String name = this.name;
        String picture_url = this.picture_url;
        String reference_list = this.reference_list;
        String title = this.title;
        String content = this.content;
        String created = this.created;
        // Nulls become empty strings before mixing, so a null field and an empty one give the same
        // hash.
        if (username == null) {
            username = "";
        }
        if (name == null) {
            name = "";
        }
        if (picture_url == null) {
            picture_url = "";
        }
        if (reference_list == null) {
            reference_list = "";
        }
        if (title == null) {
            title = "";
        }
        if (content == null) {
            content = "";
        }
        if (created == null) {
            created = "";
        }
        // Each int step multiplies by 37 and adds the field; with all three ids at 0 the value
        // runs 1, 37, 1369, 50653 before the strings are mixed in.
        int hashCode = 1;
        hashCode = 37 * hashCode + shermon_note_local_id;
        hashCode = 37 * hashCode + shermon_note_id;
        hashCode = 37 * hashCode + user_id;

        // The running value is multiplied by 37 only before mixing username; the following calls
        // pass it through unchanged.
        hashCode = ChapterUrlBuilder.combineHash(username, 37 * hashCode, 37);
        hashCode = ChapterUrlBuilder.combineHash(name, hashCode, 37);
        hashCode = ChapterUrlBuilder.combineHash(picture_url, hashCode, 37);
        hashCode = ChapterUrlBuilder.combineHash(reference_list, hashCode, 37);
        hashCode = ChapterUrlBuilder.combineHash(title, hashCode, 37);
        // content_type is added to the mixed value rather than folded in with a multiply; the next
        // step scales the whole sum by 37 before mixing created, and count_like is added the same
        // way.
        hashCode = ChapterUrlBuilder.combineHash(content, hashCode, 37) + content_type;

        hashCode = ChapterUrlBuilder.combineHash(created, 37 * hashCode, 37) + count_like;
        hashCode = 37 * hashCode + count_comment;

        hashCode = 37 * hashCode + is_flagged;
        hashCode = 37 * hashCode + (is_sync ? 1 : 0);
        return hashCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shermon_note_local_id);
        dest.writeInt(shermon_note_id);
        dest.writeInt(user_id);

        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(picture_url);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(content_type);
        dest.writeString(created);
        dest.writeString(formatted_created);
        dest.writeString(reference_list);

        dest.writeInt(count_like);
        dest.writeInt(count_comment);
        // is_sync is written before is_flagged, the reverse of the field declarations; the Parcel
        // constructor reads them in this same order.
        dest.writeInt((is_sync) ? 1 : 0);
        dest.writeInt(is_flagged);
    }

    /**
     * Android uses this to rebuild notes from a Parcel; newArray returns an array of null entries.
     */
    public static final Creator<ShermonNoteModel> CREATOR =
            new Creator<ShermonNoteModel>() {
                public ShermonNoteModel createFromParcel(Parcel in) {
                    return new ShermonNoteModel(in);
                }

                public ShermonNoteModel[] newArray(int size) {
                    return new ShermonNoteModel[size];
                }
            };

    public ShermonNoteModel(Parcel in) {
        shermon_note_local_id = in.readInt();
        shermon_note_id = in.readInt();
        user_id = in.readInt();

        username = in.readString();
        name = in.readString();
        picture_url = in.readString();
        title = in.readString();
        content = in.readString();
        content_type = in.readInt();

        created = in.readString();
        formatted_created = in.readString();
        reference_list = in.readString();

        count_like = in.readInt();
        count_comment = in.readInt();
        // Only exactly 1 maps to true, so any other stored int reads back as false.
        is_sync = (in.readInt() == 1);
        is_flagged = in.readInt();

        // A null reference_list gives an empty array instead of being split on newlines.
        if (reference_list != null) {
            references = StringUtils.split(reference_list, "\n");
        } else {
            references = new String[]{};
        }
    }
}
