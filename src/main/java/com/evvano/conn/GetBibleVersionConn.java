/*
 * Requests the list of Bible versions with a plain GET; the base class delivers the body or any
 * exception to the listener under request code 300.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetBibleVersionConn extends BaseConnection {
    public static final int REQUEST_CODE = 300;

    public GetBibleVersionConn(Context context, HttpConnListener listener) {
        super(context, CONN_METHOD.GET, listener);
    }

    @Override
    public String getConnectionUrl() {
        return "https://api.bible-reader.example/api/bible_version";
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
