/*
 * Requests deletion of one note for a user as a POST with both ids in the query string. It passes
 * no listener and changes no local data, so the reply is not handled here.
 */
package com.evvano.conn;

import android.content.Context;

public class PostUserShermonNoteDeleteConn extends BaseConnection {

    public int shermonNoteId;
    public int userId;

    public static final int REQUEST_CODE = 10009;

    public PostUserShermonNoteDeleteConn(Context context,
                                         int userId,
                                         int shermonNoteId) {
        super(context, CONN_METHOD.POST, null);

        this.shermonNoteId = shermonNoteId;
        this.userId = userId;
    }

    @Override
    public String getConnectionUrl() {
        // User 7 and note 42 produce "?user_id=7&shermon_note_id=42"; both are ints, so nothing
        // needs encoding.
        String url = "https://api.service.example/shermon/delete?user_id=" + this.userId;

        url += "&shermon_note_id=" + this.shermonNoteId;

        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
