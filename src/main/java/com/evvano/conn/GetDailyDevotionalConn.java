/*
 * Builds the GET request for a page of daily devotionals in one Bible language. The language id,
 * page and page size become query parameters, and the request is tagged with code 1.
 */
package com.evvano.conn;

import android.content.Context;

import com.evvano.listener.HttpConnListener;

public class GetDailyDevotionalConn extends BaseConnection {

    /**
     * GetDailyDevotionalDetailConn also returns 1, so a listener serving both must tell their
     * responses apart by other means.
     */
    public static final int REQUEST_CODE = 1;

    public int bibleLanguageId;
    public int pageNumber;
    public int limit;

    public GetDailyDevotionalConn(Context context,
                                  int bibleLanguageId,
                                  int pageNumber,
                                  int limit,
                                  HttpConnListener listener)
    {
        super(context, CONN_METHOD.GET, listener);

        this.bibleLanguageId = bibleLanguageId;
        this.pageNumber = pageNumber;
        this.limit = limit;
    }

    @Override
    public String getConnectionUrl() {
        // All three values are ints and need no encoding; language 2, page 3 and limit 10 give
        // ?bible_language_id=2&page=3&limit=10.
        String url = "https://api.scripturehub.example/api/daily_devotional"
                + "?bible_language_id=" + bibleLanguageId
                +"&page=" + pageNumber
                +"&limit=" + limit;
        return url;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
