/*
 * Builds the GET request for one user's bookmarks within a single Bible version. Both ids go in as
 * query parameters, and the request code is 10002.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetUserBookmarksConn extends BaseConnection {

    public static final int REQUEST_CODE = 10002;

    public int userId;
    public int bible_version_id;

    public GetUserBookmarksConn(Context context,
                                int userId,
                                int bible_version_id,
                                HttpConnListener listener) {
        super(context, CONN_METHOD.GET, listener);

        this.bible_version_id = bible_version_id;
        this.userId = userId;
    }

    @Override
    public String getConnectionUrl() {
        // Parameter order is user_id then bible_version_id; user 7 and version 3 give
        // ?user_id=7&bible_version_id=3.
        String url = "https://api.scripturehub.example/api/user_bookmark_get" + "?user_id=" + userId
                + "&bible_version_id=" + bible_version_id;
        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
