/*
 * Asks the server to delete one user bookmark, identified by user id, language, version and
 * book_chapter_verse in the query string. A null listener goes to BaseConnection and no local data
 * is touched, so the reply is not acted on here.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.model.bible.BibleData;

public class PostUserBookmarkRemoveConn extends BaseConnection {

    public BibleData data;
    public int userId;

    public static final int REQUEST_CODE = 10001;

    public PostUserBookmarkRemoveConn(Context context, int userId, BibleData data) {
        super(context, CONN_METHOD.POST, null);

        this.data = data;
        this.userId = userId;
    }

    @Override
    public String getConnectionUrl() {
        // Only these four values identify the bookmark on the server; color and the separate book,
        // chapter and verse numbers are not sent.
        String url = "https://api.service.example/api/user_bookmark_delete?user_id=" + this.userId;

        url += "&bible_language_id=" + this.data.bible_language_id;
        url += "&bible_version_id=" + this.data.bible_version_id;
        url += "&book_chapter_verse=" + this.data.book_chapter_verse;

        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
