/*
 * Holds a user's account and profile fields and lets Android pass them between components as a
 * Parcel. writeToParcel and the Parcel constructor handle the ten fields in the same fixed order,
 * ints and strings interleaved, because Parcel data has no field names; a new field must go at the
 * same position in both. CREATOR sends unparcelling to the Parcel constructor.
 */
package com.evvano.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {
    public int user_id;
    public String name;
    public String username;
    public String password;
    public String address;
    public String mobile_number;
    public String birthday;
    public int gender_id;
    public String fb_userid;
    public String picture_url;

    public UserModel() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is user_id, name, username, password, address, mobile_number, birthday,
        // gender_id, fb_userid, picture_url; reading in any other order shifts values into the
        // wrong fields.
        dest.writeInt(user_id);
        dest.writeString(name);
        dest.writeString(username);
        dest.writeString(password);

        dest.writeString(address);
        dest.writeString(mobile_number);
        dest.writeString(birthday);
        dest.writeInt(gender_id);

        dest.writeString(fb_userid);
        dest.writeString(picture_url);
    }

    /**
     * createFromParcel builds each user through the Parcel constructor; newArray returns an array
     * of null entries.
     */
    public static final Creator<UserModel> CREATOR =
            new Creator<UserModel>() {
                public UserModel createFromParcel(Parcel in) {
                    return new UserModel(in);
                }

                public UserModel[] newArray(int size) {
                    return new UserModel[size];
                }
            };

    public UserModel(Parcel in) {
        user_id = in.readInt();
        name = in.readString();
        username = in.readString();
        password = in.readString();

        address = in.readString();
        mobile_number = in.readString();
        birthday = in.readString();
        gender_id = in.readInt();

        fb_userid = in.readString();
        picture_url = in.readString();
    }
}
