/*
 * Carries a push message payload that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the nine fields in the same order and with
 * the same types. CREATOR is what the framework calls to rebuild an instance from a Parcel. The
 * int constants fall into the ranges 1000–1003, 2000–2001 and 10000–10012.
 */
package com.evvano.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushDataResponseModel implements Parcelable {

	public static final int DOWNLOAD_NEW_VERSION_FORCE	        = 1000;
	public static final int DOWNLOAD_NEW_VERSION				= 1001;
	public static final int CANCEL_NEW_VERSION					= 1002;
	public static final int RESET_HOME_SECTION				    = 1003;
	
	public static final int MESSAGE_PROFILE_UPDATE				= 10000;
	public static final int MESSAGE_SYNC_BOOKMARK				= 10001;
	public static final int MESSAGE_RELOAD_DAILY_DEVOTIONAL	    = 10002;
	public static final int MESSAGE_RELOAD_VOTD				    = 10003;
	
	public static final int MESSAGE_NEW_BOOKMARK	    		= 10004;
	public static final int MESSAGE_NEW_DAILY_DEVOTIONAL		= 10005;
	public static final int MESSAGE_NEW_VOTD				    = 10006;
	public static final int MESSAGE_SET_FONT			        = 10007;
	public static final int MESSAGE_SET_LANGUAGE			    = 10008;
	
	public static final int MESSAGE_CHANGE_NOTIFICATION         = 10009;
	public static final int MESSAGE_RELOAD_SHERMON_NOTE_PRIVATE = 10010; 
	public static final int MESSAGE_RELOAD_SHERMON_NOTE_PUBLIC  = 10011;
	public static final int MESSAGE_RELOAD_SHERMON_NOTE_LOCAL_ONLY  = 10012;
	
	
	
	public static final int NOTIFICATION_PLAIN_TEXT         = 2000;
	public static final int NOTIFICATION_HTML_TEXT          = 2001;
	
	/**
	 * message_id, status_read and timestamp start at 0. The seven-argument constructor leaves
	 * status_read and timestamp at 0, yet both still travel through the parcel.
	 */
	public int message_id = 0;
	public String title;
	public String image_url;
	public String message;
	public String content;
	public String data;
	public String username;
	public int status_read = 0;
	public long timestamp = 0;
	
	public PushDataResponseModel(int message_id, String title, String image_url, String message,String content, String data, String username) {
		super();
		this.message_id = message_id;
		this.title = title;
		this.image_url = image_url;
		this.message = message;
		this.content = content;
		this.data = data;
		this.username = username;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    dest.writeInt(message_id);
	    dest.writeString(title);
	    dest.writeString(image_url);
	    dest.writeString(message);
	    dest.writeString(content);
	    dest.writeString(data);
	    dest.writeString(username);
	    dest.writeInt(status_read);
	    dest.writeLong(timestamp);
	}

	@Override
	public int describeContents() {
		return 0;
	}
		
	/**
	 * Reads back in exactly writeToParcel's order: an int, six strings, an int, then a long.
	 */
	public PushDataResponseModel(Parcel in){
		super();
	    this.message_id = in.readInt();
	    this.title = in.readString();
	    this.image_url = in.readString();
	    this.message = in.readString();
	    this.content = in.readString();
	    this.data = in.readString();
	    this.username = in.readString();
	    this.status_read = in.readInt();
	    this.timestamp = in.readLong();
	}

	public static final Parcelable.Creator<PushDataResponseModel> CREATOR = new Parcelable.Creator<PushDataResponseModel>() {
	    public PushDataResponseModel createFromParcel(Parcel in) {
	        return new PushDataResponseModel(in);    
	    }

	    // Returns an array of nulls of the given size for the framework to fill.
	    public PushDataResponseModel[] newArray(int size) {
	        return new PushDataResponseModel[size];
	    }
	};

	public PushDataResponseModel() {
		super();
	}

}
