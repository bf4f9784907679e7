/*
 * Builds the GET request for a page from the votd endpoint in one Bible language. Its fields are
 * final, so each instance describes one fixed request, tagged with code 400.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetVotdConn extends BaseConnection {

    public static final int REQUEST_CODE = 400;

    public final int bibleLanguageId;
    public final int page;
    public final int limit;

    public GetVotdConn(Context context,
                       int bibleLanguageId,
                       int page,
                       int limit,
                       HttpConnListener listener)
    {
        super(context, CONN_METHOD.GET, listener);

        this.bibleLanguageId = bibleLanguageId;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public String getConnectionUrl() {
        // Example: language 1, page 0 and limit 5 give ?bible_language_id=1&page=0&limit=5.
        String url = "https://api.scripturehub.example/api/votd"
                + "?bible_language_id=" + bibleLanguageId
                + "&page=" + page
                + "&limit=" + limit;
        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
