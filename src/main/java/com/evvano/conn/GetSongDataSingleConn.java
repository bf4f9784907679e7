/*
 * Builds the request for one song's data: it is sent with the POST method but carries songId in
 * the query string, under request code 2.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetSongDataSingleConn extends BaseConnection {

    public static final int REQUEST_CODE = 2;

    public int songId;

    public GetSongDataSingleConn(Context context, int songId, HttpConnListener listener) {

        super(context, CONN_METHOD.POST, listener);
        this.songId = songId;
    }

    @Override
    public String getConnectionUrl() {

        // For songId 42 the query is ?song_id=42.
        String url = "https://api.scripturehub.example/api/song_data" + "?song_id=" + songId;
        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
